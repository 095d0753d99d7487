/*
 * Fills each row of the push list from a GetPushListResponseBean.ListBean, writing its title and
 * its time string into the row's message_title and message_time views.
 */
package com.mitazo.geniedata.ui.mine_push;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetPushListResponseBean;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class MinePushAdapter extends CommonBaseAdapter<GetPushListResponseBean.ListBean>{
    public MinePushAdapter() {
        super(R.layout.mine_push_item);
    }

    @Override
    protected void convert(CommonViewHolder holder, GetPushListResponseBean.ListBean headlineListBean) {
        // setText returns the holder, so the two writes can be chained.
        holder.setText(R.id.message_title, headlineListBean.getTitle())
                .setText(R.id.message_time, headlineListBean.getTimeStr());
    }

}
