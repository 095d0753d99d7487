/*
 * Binds each ranking list entry to one row of the ranking_child_item layout, filling the title,
 * date and name text views from the entry's tag, creation time and source. The row click behaviour
 * is attached by RankingChildPresenterImpl, not here.
 */
package com.mitazo.geniedata.ui.ranking.child;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetRankingListResponseBean;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class RankingChildAdapter extends CommonBaseAdapter<GetRankingListResponseBean.ListBean> {
    public RankingChildAdapter() {
        super(R.layout.ranking_child_item);
    }

    @Override
    protected void convert(CommonViewHolder holder, GetRankingListResponseBean.ListBean item) {
        holder.setText(R.id.ranking_title, item.getTag())
                .setText(R.id.ranking_date, item.getCreateTime())
                .setText(R.id.ranking_name, item.getSource());
    }

}
