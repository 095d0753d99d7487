/*
 * Renders each track news entry as one similar_news_item row in the list that the presenter uses
 * for the news title.
 */
package com.mitazo.geniedata.ui.field_detail.child;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetTrackNewsListResponseBean;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class FieldNewsAdapter extends CommonBaseAdapter<GetTrackNewsListResponseBean.ListBean> {

    public FieldNewsAdapter() {
        super(R.layout.similar_news_item);
    }

    @Override
    protected void convert(CommonViewHolder helper, GetTrackNewsListResponseBean.ListBean item) {
        // Source and time are joined with a single space into the type view. setGone with true
        // marks the separate date view as gone, so the time appears only in the joined text.
        helper.setText(R.id.news_item_title,item.getTitle())
        .setText(R.id.news_item_type,item.getNewsSource()+" "+item.getNewsTime())
        .setGone(R.id.news_item_date,true);
    }
}
