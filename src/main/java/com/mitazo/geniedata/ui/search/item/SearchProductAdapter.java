/*
 * Binds one product search result per row in the track_item layout: a corner-rounded icon, the
 * product name and business text with the keywords highlighted, a scope tag and the track button
 * label.
 */
package com.mitazo.geniedata.ui.search.item;

import android.text.TextUtils;
import android.widget.ImageView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.SearchListResponseBean;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.util.TextColorUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class SearchProductAdapter extends CommonBaseAdapter<SearchListResponseBean.ProductBean.ListBean> {

    private String keywords;

    public SearchProductAdapter(String keywords) {
        super(R.layout.track_item);
        this.keywords = keywords;
    }

    @Override
    protected void convert(CommonViewHolder helper, SearchListResponseBean.ProductBean.ListBean item) {
        ImageView view = helper.getView(R.id.track_logo);
        // The icon is loaded through GlideUtils with a corner value of 6.
        GlideUtils.loadCornerImage(getContext(), item.getIcon(), view, 6);
        // The scope tag is hidden when the scope is null or empty. The track button shows its
        // tracked label only when isTrack is 1, which is the flag the presenter flips after a
        // successful toggle.
        helper.setText(R.id.track_title, TextColorUtils.getTextHighLight(getContext(), keywords,item.getProduct()))
                .setText(R.id.track_tag, item.getScope())
                .setGone(R.id.track_tag, TextUtils.isEmpty(item.getScope()))
                .setText(R.id.track_content, TextColorUtils.getTextHighLight(getContext(), keywords,item.getBusiness()))
                .setText(R.id.track_follow, item.getIsTrack() == 1 ? "已自选" : "+ 自选");
    }
}
