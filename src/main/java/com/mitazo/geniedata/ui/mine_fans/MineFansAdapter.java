/*
 * Renders each fan as a row of the home_investor_item layout. convert loads the icon as a circular
 * image through GlideUtils, sets the name, and hides the tag and follow views.
 */
package com.mitazo.geniedata.ui.mine_fans;

import android.widget.ImageView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetUserFansResponseBean;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class MineFansAdapter extends CommonBaseAdapter<GetUserFansResponseBean.ListBean> {

    public MineFansAdapter() {
        super(R.layout.home_investor_item);
    }

    @Override
    protected void convert(CommonViewHolder helper, GetUserFansResponseBean.ListBean item) {
        ImageView investorLogoView = helper.getView(R.id.investor_logo);
        GlideUtils.loadCircleImage(getContext(),item.getIcon(),investorLogoView);
        // Hides the tag and follow views of the reused item layout, so each row shows only the
        // avatar and name.
        helper.setText(R.id.investor_title,item.getName())
                        .setGone(R.id.investor_tag, true)
                        .setGone(R.id.investor_follow,true);
    }
}
