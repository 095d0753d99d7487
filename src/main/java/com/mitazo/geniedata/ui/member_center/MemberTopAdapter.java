/*
 * Binds each MemberTopBean to a row by setting its title text and an image from its resource id;
 * setText returns the holder, so the calls chain.
 */
package com.mitazo.geniedata.ui.member_center;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class MemberTopAdapter extends CommonBaseAdapter<MemberTopBean> {

    public MemberTopAdapter() {
        super(R.layout.member_top_item);
    }

    @Override
    protected void convert(CommonViewHolder commonViewHolder, MemberTopBean memberTopBean) {
        commonViewHolder.setText(R.id.top_tv, memberTopBean.getTitle())
                .setImageResource(R.id.top_img, memberTopBean.getImgId());
    }
}
