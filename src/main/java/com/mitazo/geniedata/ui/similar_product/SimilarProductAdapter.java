/*
 * Binds related-product entries into rows showing name, region tag, business text and a
 * round/money/time line, and loads the icon with a corner value of 6. A constructor flag picks a
 * bottom-line drawable or plain white as every row's background.
 */
package com.mitazo.geniedata.ui.similar_product;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetRelatedProductResponseBean;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class SimilarProductAdapter extends CommonBaseAdapter<GetRelatedProductResponseBean.ListBean> {

    /**
     * 是否显示底部
     */
    private boolean isShowBottom;

    public SimilarProductAdapter(boolean isShowBottom) {
        super(R.layout.similar_product_item);
        this.isShowBottom = isShowBottom;
    }

    @Override
    protected void convert(CommonViewHolder helper, GetRelatedProductResponseBean.ListBean item) {
        helper.setText(R.id.product_title, item.getProduct())
                .setText(R.id.product_tag, item.getRegion())
                .setGone(R.id.product_tag, TextUtils.isEmpty(item.getRegion()))
                .setText(R.id.product_content, item.getBusiness())
                .setGone(R.id.product_desc, TextUtils.isEmpty(item.getRound()) && TextUtils.isEmpty(item.getMoney()))
                .setText(R.id.product_desc, item.getRound() + "  " + item.getMoney() + "  " + item.getInvestTime());

        ConstraintLayout linearLayout = helper.getView(R.id.product_ll);
        if (isShowBottom) {
            linearLayout.setBackgroundResource(R.drawable.bottom_line_color);
        } else {
            linearLayout.setBackgroundResource(R.color.white);
        }

        ImageView imageView = helper.getView(R.id.product_logo);
        GlideUtils.loadCornerImage(getContext(), item.getIcon(), imageView, 6);
    }
}
