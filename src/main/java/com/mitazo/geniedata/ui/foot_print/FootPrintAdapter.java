/*
 * Binds browsing-history items to one of four row layouts chosen by the item's type code. The
 * constructor registers each code with its layout, and convert fills that layout's views from the
 * item, loading icons through GlideUtils. The same codes pick the detail screen in
 * FootPrintPresenterImpl and are sent with delete requests, so they must stay in step with the
 * server's item types.
 */
package com.mitazo.geniedata.ui.foot_print;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetFootPrintResponseBean;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.view.CommonMultiItemAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

/**
 * 功    能：浏览足迹adapter
 */
public class FootPrintAdapter extends CommonMultiItemAdapter<GetFootPrintResponseBean.ListBean> {

    /**
     * Type codes 1 to 4 map to the product, agency, investor and news-style layouts; an item with
     * any other type has no registered layout here.
     */
    public FootPrintAdapter() {
        addItemType(1, R.layout.common_product_item);
        addItemType(2, R.layout.home_agency_item);
        addItemType(3, R.layout.home_investor_item);
        addItemType(4, R.layout.recommend_one_item);
    }

    @Override
    protected void convert(CommonViewHolder helper, GetFootPrintResponseBean.ListBean item) {
        ImageView iv;
        // A type outside 1 to 4 matches no case, so nothing is bound for that row.
        switch (item.getItemType()) {
            case 1:
                // The scope tag is hidden whenever scope is null or empty, so a product without a
                // scope shows only name, business text and logo.
                helper.setText(R.id.similar_product_title, item.getName())
                        .setText(R.id.similar_product_tag, item.getScope())
                        .setGone(R.id.similar_product_tag, TextUtils.isEmpty(item.getScope()))
                        .setText(R.id.similar_product_content, item.getBusiness());
                iv = helper.getView(R.id.similar_product_logo);
                // Logo loaded with rounded corners, 6 being passed as the corner radius.
                GlideUtils.loadCornerImage(getContext(), item.getObjectIcon(), iv, 6);
                break;
            case 2:
                // The agency row hides the invest control and prefixes the scope text with a fixed
                // label.
                helper.setText(R.id.agency_title, item.getName())
                        .setVisible(R.id.agency_invest, false)
                        .setText(R.id.agency_content, "主投领域：" + item.getScopeStr())
                        .setText(R.id.agency_desc, item.getDesc());
                iv = helper.getView(R.id.agency_logo);
                GlideUtils.loadImage(getContext(), item.getObjectIcon(), iv);
                break;
            case 3:
                iv = helper.getView(R.id.investor_logo);
                GlideUtils.loadCircleImage(getContext(), item.getObjectIcon(), iv);
                // The first two entries of typeArr fill the two tags, and each tag is hidden when
                // its entry is missing: with one entry the first tag shows and the second is gone.
                // Company and position are joined by " | " only when both are non-empty, so
                // "company A" and "manager" give "company A | manager". The follow button is
                // always hidden in this list.
                helper.setText(R.id.investor_title, item.getName())
                        .setText(R.id.investor_tag, item.getTypeArr().size() > 0 ? item.getTypeArr().get(0) : "")
                        .setGone(R.id.investor_tag, item.getTypeArr().size() == 0)
                        .setText(R.id.investor_second_tag, item.getTypeArr().size() > 1 ? item.getTypeArr().get(1) : "")
                        .setGone(R.id.investor_second_tag, item.getTypeArr().size() < 2)
                        .setText(R.id.investor_content, item.getCompany() + (TextUtils.isEmpty(item.getCompany())
                                || TextUtils.isEmpty(item.getPosition()) ? "" : " | ") + item.getPosition())
                        .setGone(R.id.investor_follow, true);
                break;
            case 4:
                // News rows show source and time separated by three spaces, hide the top, close
                // and close-left controls, and set the title colour explicitly. The cover image is
                // hidden when the item has no cover icon.
                helper.setText(R.id.recommend_title, item.getTitle())
                        .setText(R.id.recommend_type, item.getNewsSource() + "   " + item.getTimeStr())
                        .setGone(R.id.recommend_top, true)
                        .setTextColor(R.id.recommend_title, ContextCompat.getColor(getContext(), R.color.text_color_1))
                        .setGone(R.id.recommend_close, true)
                        .setGone(R.id.recommend_close_left, true)
                        .setGone(R.id.recommend_image, TextUtils.isEmpty(item.getCoverIcon()));

                iv = helper.getView(R.id.recommend_image);
                GlideUtils.loadCornerImage(getContext(), item.getCoverIcon(), iv, 6);
                break;
        }
    }
}
