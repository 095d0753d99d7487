/*
 * Binds each news entry into a similar_news_item row by writing its title, source and time into
 * three text views; the row layout is fixed in the constructor.
 */
package com.mitazo.geniedata.ui.similar_news;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetItemNewsResponseBean;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class SimilarNewsAdapter extends CommonBaseAdapter<GetItemNewsResponseBean.ListBean> {

    public SimilarNewsAdapter() {
        super(R.layout.similar_news_item);
    }

    @Override
    protected void convert(CommonViewHolder helper, GetItemNewsResponseBean.ListBean item) {
        helper.setText(R.id.news_item_title, item.getTitle())
                .setText(R.id.news_item_type, item.getNewsSource())
                .setText(R.id.news_item_date, item.getNewsTime());
    }
}
