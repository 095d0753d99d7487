/*
 * Binds one report search result per row in the home_report_item layout: the title with the search
 * keywords highlighted.
 */
package com.mitazo.geniedata.ui.search.item;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.SearchListResponseBean;
import com.mitazo.geniedata.util.TextColorUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class SearchReportAdapter extends CommonBaseAdapter<SearchListResponseBean.ReportBean.ListBeanXXX> {

    private String keywords;

    public SearchReportAdapter(String keywords) {
        super(R.layout.home_report_item);
        this.keywords = keywords;
    }

    @Override
    protected void convert(CommonViewHolder helper, SearchListResponseBean.ReportBean.ListBeanXXX item) {
        // The second line is the report date and the report type, joined by two spaces.
        helper.setText(R.id.report_title, TextColorUtils.getTextHighLight(getContext(), keywords,item.getTitle()))
                .setText(R.id.report_time, item.getReportDate() + "  " + item.getReportType());
    }
}
