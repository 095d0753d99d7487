/*
 * Binds each entry of the common-list response to the home_product_item layout, filling in the
 * title, tag, time, content, description and logo image.
 */
package com.mitazo.geniedata.ui.together_detail;

import android.text.TextUtils;
import android.widget.ImageView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetCommonListResponseBean;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class TogetherDetailAdapter extends CommonBaseAdapter<GetCommonListResponseBean.ListBean> {

    public TogetherDetailAdapter() {
        super(R.layout.home_product_item);
    }

    @Override
    protected void convert(CommonViewHolder helper, GetCommonListResponseBean.ListBean item) {
        // The tag view is hidden when scope is empty. The description is hidden only when both
        // round and money are empty; otherwise it shows round, two spaces, then money, so round
        // "A" with empty money reads "A  ".
        helper.setText(R.id.product_title,item.getProduct()).setText(R.id.product_tag,item.getScope())
                .setGone(R.id.product_tag,TextUtils.isEmpty(item.getScope()))
                .setText(R.id.product_time,item.getInvestTime())
                .setText(R.id.product_content,item.getBusiness())
                .setGone(R.id.product_desc,TextUtils.isEmpty(item.getRound()) && TextUtils.isEmpty(item.getMoney()))
                .setText(R.id.product_desc,item.getRound()+"  "+item.getMoney());
        ImageView logoView = helper.getView(R.id.product_logo);
        GlideUtils.loadCornerImage(getContext(),item.getIcon(),logoView,6);
    }
}
