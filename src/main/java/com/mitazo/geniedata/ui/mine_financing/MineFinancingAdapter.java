/*
 * Binds each financing entry to a list row: text comes straight from the entry, the logo loads
 * through GlideUtils, and the status label and icon depend on the entry's check flag.
 */
package com.mitazo.geniedata.ui.mine_financing;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetUserFinancingListResponseBean;
import com.mitazo.geniedata.util.DensityUtils;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class MineFinancingAdapter extends CommonBaseAdapter<GetUserFinancingListResponseBean.ListBean> {

    public MineFinancingAdapter() {
        super(R.layout.mine_financing_item);
    }

    @Override
    protected void convert(CommonViewHolder holder, GetUserFinancingListResponseBean.ListBean item) {
        // The tag is hidden when scope is null or empty; the content line joins round and amount
        // with a space, so round A and amount 5M show as A 5M.
        holder.setText(R.id.product_title, item.getProduct())
                .setText(R.id.product_content, item.getRound() + " " + item.getAmount())
                .setText(R.id.product_tag, item.getScope())
                .setGone(R.id.product_tag, TextUtils.isEmpty(item.getScope()));
        ImageView productLogoIv = (ImageView) holder.getView(R.id.product_logo);
        GlideUtils.loadCornerImage(getContext(), item.getIcon(),
                productLogoIv, 6);
        TextView statusTv = (TextView) holder.getView(R.id.stock_item_status);
        // TextUtils.equals accepts null, so only an isCheck of exactly 0 shows the under-review
        // label; null or any other value gets the published label.
        if (TextUtils.equals(item.getIsCheck(), "0")) {
            Drawable submit = ContextCompat.getDrawable(getContext(), R.mipmap.entrust_wait);
            // setCompoundDrawables draws the drawable at its existing bounds, so they are set here
            // to 12dp square, converted to pixels.
            submit.setBounds(0, 0, DensityUtils.dip2px(getContext(), 12.0F), DensityUtils.dip2px(getContext(), 12.0F));
            statusTv.setCompoundDrawables(submit, null, null, null);
            statusTv.setText("审核中");
            statusTv.setTextColor(Color.parseColor("#E6A23C"));
        } else {
            Drawable submit = ContextCompat.getDrawable(getContext(), R.mipmap.entrust_success);
            submit.setBounds(0, 0, DensityUtils.dip2px(getContext(), 12.0F), DensityUtils.dip2px(getContext(), 12.0F));
            statusTv.setCompoundDrawables(submit, null, null, null);
            statusTv.setText("发布成功");
            statusTv.setTextColor(Color.parseColor("#67C23A"));
        }
    }
}
