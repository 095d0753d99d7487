/*
 * Fills each home_product_item row from an item-list entry, showing investTime as the time. The
 * description line is hidden when it would have nothing to show, and the icon is loaded with
 * rounded corners.
 */
package com.mitazo.geniedata.ui.main.home.common;

import android.text.TextUtils;
import android.widget.ImageView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetItemListResponseBean;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class HomeProductAdapter extends CommonBaseAdapter<GetItemListResponseBean.ListBean> {
    public HomeProductAdapter() {
        super(R.layout.home_product_item);
    }

    @Override
    protected void convert(CommonViewHolder helper, GetItemListResponseBean.ListBean item) {
        // product_desc is passed to setGone with true only when round, money and investorStr are
        // all empty. If any of them has text, the line shows all three joined by two spaces.
        helper.setText(R.id.product_title, item.getProduct())
                .setText(R.id.product_tag, item.getScope())
                .setGone(R.id.product_tag, TextUtils.isEmpty(item.getScope()))
                .setText(R.id.product_time, item.getInvestTime())
                .setText(R.id.product_content, item.getBusiness())
                .setGone(R.id.product_desc, (TextUtils.isEmpty(item.getRound()) && TextUtils.isEmpty(item.getMoney()) && TextUtils.isEmpty(item.getInvestorStr())))
                .setText(R.id.product_desc, item.getRound() + "  " + item.getMoney() + "  " + item.getInvestorStr());
        ImageView logo = helper.getView(R.id.product_logo);
        GlideUtils.loadCornerImage(getContext(), item.getIcon(), logo, 6);
    }
}
