/*
 * Binds each of the user's listed entries to a row, filling product, business, amount and scope
 * texts and loading a rounded logo. The scope and business views are hidden whenever their text is
 * empty. The status line depends on isCheck: "0" shows a pending review label with a wait icon in
 * amber. Any other value, including null, shows a published label with a success icon in green.
 */
package com.mitazo.geniedata.ui.mine_stock;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetUserSharesListResponseBean;
import com.mitazo.geniedata.util.DensityUtils;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class MineStockAdapter extends CommonBaseAdapter<GetUserSharesListResponseBean.ListBean> {

    public MineStockAdapter() {
        super(R.layout.mine_stock_item);
    }

    @Override
    protected void convert(CommonViewHolder holder, GetUserSharesListResponseBean.ListBean item) {
        holder
                .setText(R.id.product_title, item.getProduct())
                .setText(R.id.product_content, item.getBusiness())
                .setText(R.id.product_desc, item.getAmount())
                .setText(R.id.product_tag, item.getScope())
                .setGone(R.id.product_tag, TextUtils.isEmpty(item.getScope()))
                .setGone(R.id.product_content, TextUtils.isEmpty(item.getBusiness()));
        GlideUtils.loadCornerImage(getContext(), item.getIcon(), (ImageView) holder.getView(R.id.product_logo), 6);
        TextView statusTv = holder.getView(R.id.stock_item_status);
        if (TextUtils.equals(item.getIsCheck(), "0")) {//待审核
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.entrust_wait);
            // Drawables passed to setCompoundDrawables draw only within bounds set beforehand, so
            // the icon is sized here to 12dp square, converted to pixels.
            drawable.setBounds(0, 0, DensityUtils.dip2px(getContext(), 12), DensityUtils.dip2px(getContext(), 12));
            statusTv.setCompoundDrawables(drawable, null, null, null);
            statusTv.setText("审核中");
            statusTv.setTextColor(Color.parseColor("#E6A23C"));
        } else {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.entrust_success);
            drawable.setBounds(0, 0, DensityUtils.dip2px(getContext(), 12), DensityUtils.dip2px(getContext(), 12));
            statusTv.setCompoundDrawables(drawable, null, null, null);
            statusTv.setText("发布成功");
            statusTv.setTextColor(Color.parseColor("#67C23A"));
        }
    }
}
