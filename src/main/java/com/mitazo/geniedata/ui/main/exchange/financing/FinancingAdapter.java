/*
 * Binds each financing listing to one row: product name, business text, a scope tag, a needs line
 * built from round and amount, and a logo with rounded corners.
 */
package com.mitazo.geniedata.ui.main.exchange.financing;

import android.text.TextUtils;
import android.widget.ImageView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetFinancingListResponseBean;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class FinancingAdapter extends CommonBaseAdapter<GetFinancingListResponseBean.ListBean> {

    public FinancingAdapter() {
        super(R.layout.financing_item);
    }

    @Override
    protected void convert(CommonViewHolder helper, GetFinancingListResponseBean.ListBean item) {
        // The tag is hidden when scope is null or empty, so rows without a scope show no blank
        // label. Round "A" and amount "500" give the fixed prefix followed by "A 500"; a null
        // round or amount prints as the text null.
        helper.setText(R.id.product_title, item.getProduct())
                .setText(R.id.product_content, item.getBusiness())
                .setText(R.id.product_tag, item.getScope())
                .setText(R.id.product_finance, "融资需求：" + item.getRound() + " " + item.getAmount())
                .setGone(R.id.product_tag, TextUtils.isEmpty(item.getScope()));
        ImageView imageView = helper.getView(R.id.product_logo);
        GlideUtils.loadCornerImage(getContext(), item.getIcon(), imageView, 6);
    }
}
