/*
 * Binds MineToolBean cells in the mine grids. Icon, title and red dot come from each bean, while
 * the title colour comes from the constructor flag, so one adapter class serves both grids.
 */
package com.mitazo.geniedata.ui.main.mine;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

/**
 * 我的页宫格（会员权益 / 常用工具）
 */
public class MineToolAdapter extends CommonBaseAdapter<MineToolBean> {
    private boolean isTool;

    /**
     * @param isTool true 常用工具（深色文字），false 会员卡片内的权益（金色文字）
     */
    public MineToolAdapter(boolean isTool) {
        super(R.layout.mine_tool_item);
        this.isTool = isTool;
    }

    @Override
    protected void convert(CommonViewHolder holder, MineToolBean item) {
        holder.setImageResource(R.id.mine_tool_icon, item.getImgId())
                .setText(R.id.mine_tool_title, item.getTitle())
                .setTextColor(R.id.mine_tool_title, isTool ? ContextCompat.getColor(getContext(), R.color.text_color_1) : Color.parseColor("#65430B"))
                .setGone(R.id.mine_tool_red, !item.isShowRed());
    }
}
