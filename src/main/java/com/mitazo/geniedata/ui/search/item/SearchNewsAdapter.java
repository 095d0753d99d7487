/*
 * Binds one news search result per row: the title with the search keywords highlighted, then the
 * source and the time, using the similar_news_item layout.
 */
package com.mitazo.geniedata.ui.search.item;

import android.widget.TextView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.SearchListResponseBean;
import com.mitazo.geniedata.util.TextColorUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class SearchNewsAdapter extends CommonBaseAdapter<SearchListResponseBean.NewsBean.ListBeanXX> {

    private String keywords;

    public SearchNewsAdapter(String keywords) {
        super(R.layout.similar_news_item);
        this.keywords = keywords;
    }

    @Override
    protected void convert(CommonViewHolder helper, SearchListResponseBean.NewsBean.ListBeanXX item) {
        // Highlighting uses the keywords passed in at construction. The title view is then forced
        // to a single line after its text is set.
        helper.setText(R.id.news_item_title, TextColorUtils.getTextHighLight(getContext(), keywords,item.getTitle()))
                .setText(R.id.news_item_type, item.getNewsSource())
                .setText(R.id.news_item_date, item.getNewsTime());
        ((TextView) helper.getView(R.id.news_item_title)).setSingleLine(true);
    }
}
