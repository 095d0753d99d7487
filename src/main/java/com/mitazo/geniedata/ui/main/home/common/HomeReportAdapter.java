/*
 * Fills each home_report_item row from a report list entry: the title, and a second line that
 * joins report date, report type and industry with two spaces each.
 */
package com.mitazo.geniedata.ui.main.home.common;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetReportListResponseBean;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class HomeReportAdapter extends CommonBaseAdapter<GetReportListResponseBean.ListBean> {
    public HomeReportAdapter() {
        super(R.layout.home_report_item);
    }

    @Override
    protected void convert(CommonViewHolder helper, GetReportListResponseBean.ListBean item) {
        helper.setText(R.id.report_title, item.getTitle())
                .setText(R.id.report_time, item.getReportDate() + "  " + item.getReportType() + "  " + item.getIndustry());
    }
}
