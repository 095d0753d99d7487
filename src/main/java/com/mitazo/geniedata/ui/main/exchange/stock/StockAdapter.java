/*
 * Shows share-sale list entries as rows of a list built on CommonBaseAdapter, with every row using
 * the stock_item layout. For each entry, convert fills four text views from the bean's product,
 * business, amount and scope values, hides the type and close views, then loads the entry's icon
 * into the logo view.
 */
package com.mitazo.geniedata.ui.main.exchange.stock;

import android.widget.ImageView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetSharesSaleListResponseBean;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class StockAdapter extends CommonBaseAdapter<GetSharesSaleListResponseBean.ListBean> {
    public StockAdapter() {
        super(R.layout.stock_item);
    }

    @Override
    protected void convert(CommonViewHolder helper, GetSharesSaleListResponseBean.ListBean resultsBean) {
        helper.setText(R.id.product_title, resultsBean.getProduct())
                .setText(R.id.product_content, resultsBean.getBusiness())
                .setText(R.id.product_account, resultsBean.getAmount())
                .setText(R.id.product_tag, resultsBean.getScope())
                .setVisible(R.id.product_type, false)
                .setVisible(R.id.recommend_close, false)
        ;
        ImageView logo = helper.getView(R.id.product_logo);
        // The icon is loaded through GlideUtils with a corner value of 6 and the adapter's
        // context.
        GlideUtils.loadCornerImage(getContext(), resultsBean.getIcon(), logo, 6);

    }
}
