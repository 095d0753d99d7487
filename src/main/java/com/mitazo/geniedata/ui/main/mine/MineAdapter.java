/*
 * Binds each MineBean to one mine_item row, setting the title and right-side value text and hiding
 * the icon when the bean's icon is -1.
 */
package com.mitazo.geniedata.ui.main.mine;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

/**
 * 设置列表 adapter
 */
public class MineAdapter extends CommonBaseAdapter<MineBean> {

    public MineAdapter() {
        super(R.layout.mine_item);
    }

    @Override
    protected void convert(CommonViewHolder holder, MineBean item) {
        holder.setGone(R.id.mine_item_icon, item.getIcon() == -1)
                .setText(R.id.mine_item_title, item.getTitle())
                .setText(R.id.mine_item_value, item.getValue());
        // -1 is the no-icon marker, never a drawable, so it is not passed to setImageResource.
        if (item.getIcon() != -1) {
            holder.setImageResource(R.id.mine_item_icon, item.getIcon());
        }
    }
}
