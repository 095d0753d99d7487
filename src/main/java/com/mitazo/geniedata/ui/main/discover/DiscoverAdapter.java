/*
 * Grid adapter for the discover page: each DiscoverBean is bound into the discover_item layout,
 * with its title going to the text view and its icon to the image view.
 */
package com.mitazo.geniedata.ui.main.discover;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

/**
 * 功能：发现页Adapter
 */
public class DiscoverAdapter extends CommonBaseAdapter<DiscoverBean> {

    public DiscoverAdapter() {
        super(R.layout.discover_item);
    }

    @Override
    protected void convert(CommonViewHolder holder, DiscoverBean discoverBean) {
        holder.setText(R.id.discover_text,discoverBean.getTitle()).
                setImageResource(R.id.discover_icon,discoverBean.getIcon());
    }

}
