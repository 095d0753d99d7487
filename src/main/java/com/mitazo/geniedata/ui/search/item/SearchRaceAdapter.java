/*
 * Binds one tag search result per row in the search_race_item layout: the tag with the keywords
 * highlighted, and a line built from the product count.
 */
package com.mitazo.geniedata.ui.search.item;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.SearchListResponseBean;
import com.mitazo.geniedata.util.TextColorUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class SearchRaceAdapter extends CommonBaseAdapter<SearchListResponseBean.TagBean.ListBeanXXXX> {
    private String keywords;

    public SearchRaceAdapter(String keywords) {
        super(R.layout.search_race_item);
        this.keywords = keywords;
    }

    @Override
    protected void convert(CommonViewHolder helper, SearchListResponseBean.TagBean.ListBeanXXXX item) {
        // The second line joins fixed text with getProductCount, and the row reuses the
        // report_title and report_time view ids.
        helper.setText(R.id.report_title, TextColorUtils.getTextHighLight(getContext(), keywords,item.getTag()))
                .setText(R.id.report_time, "精选了" + item.getProductCount() + "个项目");
    }
}
