/*
 * Binds a list of image strings loaded by Glide, where the final row acts as the add cell. Earlier
 * rows show their image and delete control, and the last row shows only the add control.
 */
package com.mitazo.geniedata.ui.add_feed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class AddFeedAdapter extends CommonBaseAdapter<String> {
    public AddFeedAdapter() {
        super(R.layout.add_feed_item);
    }

    @Override
    protected void convert(CommonViewHolder commonViewHolder, String s) {
        ImageView imageView = commonViewHolder.getView(R.id.feed_item_icon);

        //设置几个控件的显示状态
        boolean isLast = commonViewHolder.getBindingAdapterPosition() == getData().size() - 1;
        commonViewHolder
                .setVisible(R.id.feed_item_del, !isLast)
                .setGone(R.id.feed_item_add,!isLast)
                .setGone(R.id.feed_item_icon,isLast);

        if (!isLast){
            Glide.with(getContext())
                    .load(s)
                    .centerInside()
                    .skipMemoryCache(GlideUtils.isSkipMemoryCache())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .error(GlideUtils.getErrorImage())
                    .placeholder(GlideUtils.getPlaceholder())
                    .into(imageView);
        }

    }
}
