/*
 * Binds each feedback entry to a feed_back_item row: title from its description, an icon, and a
 * status line with a time. When the entry has images, the first one is loaded centred inside the
 * icon view. Otherwise a default icon is cropped with 6 dp rounded corners. Status codes 1 and 2
 * show a pending label in orange with the feedback time. Codes 3 and 4 show a fixed label in green
 * with the handling time.
 */
package com.mitazo.geniedata.ui.feed_back;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetFeedbackListResponseBean;
import com.mitazo.geniedata.util.DensityUtils;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class FeedBackAdapter extends CommonBaseAdapter<GetFeedbackListResponseBean.ListBean> {

    public FeedBackAdapter() {
        super(R.layout.feed_back_item);
    }

    @Override
    protected void convert(CommonViewHolder helper, GetFeedbackListResponseBean.ListBean item) {
        helper.setText(R.id.feed_item_title, item.getDesc());
        ImageView iconView = (ImageView) helper.getView(R.id.feed_item_icon);
        TextView contentView = (TextView) helper.getView(R.id.feed_item_content);
        TextView statusView = (TextView) helper.getView(R.id.feed_item_status);

        // getImg must be non-null here; an empty list falls through to the default icon.
        if (item.getImg().size() > 0){
            // Only the first image is shown, and a failed load shows the shared error image.
            Glide.with(getContext())
                    .load(item.getImg().get(0))
                    .centerInside()
                    .skipMemoryCache(GlideUtils.isSkipMemoryCache())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .error(GlideUtils.getErrorImage())
                    .placeholder(GlideUtils.getPlaceholder())
                    .into(iconView);
        }else {
            Glide.with(getContext())
                    .load(R.mipmap.default_icon)
                    .centerCrop()
                    .apply(GlideUtils.initOptions(new RoundedCorners(DensityUtils.dip2px(getContext(),6f))))
                    .skipMemoryCache(GlideUtils.isSkipMemoryCache())
                    .placeholder(GlideUtils.getPlaceholder())
                    .into(iconView);
        }

        // A null status throws in a String switch. Any code other than 1 to 4 matches no case, so
        // the status and content views are left as they were.
        switch (item.getStatus()) {
            case "1":
            case "2":
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.entrust_wait);
                // setCompoundDrawables draws the drawable at its bounds, so they must be set
                // first; here both sides are 12 dp converted to pixels.
                drawable.setBounds(0,0,DensityUtils.dip2px(getContext(),12f),DensityUtils.dip2px(getContext(),12f));
                statusView.setCompoundDrawables(drawable, null, null, null);
                statusView.setText("等处理");
                statusView.setTextColor(Color.parseColor("#E6A23C"));
                contentView.setText("反馈时间 " + item.getVisitDate());
                break;
            case "3":
            case "4":
                Drawable drawable1 = ContextCompat.getDrawable(getContext(), R.mipmap.entrust_success);
                drawable1.setBounds(0,0,DensityUtils.dip2px(getContext(),12f),DensityUtils.dip2px(getContext(),12f));
                statusView.setCompoundDrawables(drawable1, null, null, null);
                statusView.setText("已修复");
                statusView.setTextColor(Color.parseColor("#67C23A"));
                // Fixed entries show the handling time instead of the feedback time shown for
                // pending ones.
                contentView.setText("处理时间 " + item.getDealTime());
                break;
        }
    }
}
