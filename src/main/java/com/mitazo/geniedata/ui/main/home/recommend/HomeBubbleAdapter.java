/*
 * Binds each bubble entry to the home_bubble_item layout, filling its icon, title and content from
 * the bean.
 */
package com.mitazo.geniedata.ui.main.home.recommend;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

/**
 * 气泡adapter
 */
public class HomeBubbleAdapter extends CommonBaseAdapter<HomeBubbleBean> {

    public HomeBubbleAdapter() {
        super(R.layout.home_bubble_item);
    }

    @Override
    protected void convert(CommonViewHolder helper, HomeBubbleBean item) {
        // The icon is set from a resource id held on the bean, not loaded from a URL.
        helper.setImageResource(R.id.bubble_icon, item.getImgId())
            .setText(R.id.bubble_title, item.getTitle())
            .setText(R.id.bubble_content, item.getContent());
    }
}
