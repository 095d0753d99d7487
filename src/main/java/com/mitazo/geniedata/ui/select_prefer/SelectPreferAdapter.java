/*
 * Binds each preference entry to a grid cell: it loads the icon into a custom Glide target, draws
 * a rounded outline on the cell when the entry is selected, and sets the check mark to match. The
 * target is stored in the image view's tag, so a recycled cell can cancel its earlier load before
 * it starts a new one.
 */
package com.mitazo.geniedata.ui.select_prefer;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetPreferDataResponseBean;
import com.mitazo.geniedata.util.DensityUtils;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;
import com.noober.background.drawable.DrawableCreator;

public class SelectPreferAdapter extends CommonBaseAdapter<GetPreferDataResponseBean.ListBean> {
    public SelectPreferAdapter() {
        super(R.layout.select_prefer_item);
    }

    @Override
    protected void convert(CommonViewHolder helper, GetPreferDataResponseBean.ListBean item) {
        ImageView imageView = helper.getView(R.id.prefer_item_iv);
        ConstraintLayout itemLayout = helper.getView(R.id.prefer_item_cl);
        // The tag, keyed by the image view's own id, holds the target from this cell's last bind.
        // Clearing it stops a slower, older load from painting another entry's icon into this
        // reused cell.
        Object previousTarget = imageView.getTag(R.id.prefer_item_iv);
        if (previousTarget instanceof CustomTarget) {
            Glide.with(getContext()).clear((CustomTarget<?>) previousTarget);
        }
        // A CustomTarget is used instead of into(imageView) so the request object can be kept in
        // the tag and cleared later. Its callbacks set the drawable by hand: the resource on
        // success, the placeholder when cleared, and the error drawable on failure.
        CustomTarget<Drawable> target = Glide.with(getContext())
                .load(item.getIcon())
                .centerCrop()
                .apply(GlideUtils.initOptions(new RoundedCorners(DensityUtils.dip2px(getContext(), 4.5f))))
                .skipMemoryCache(GlideUtils.isSkipMemoryCache())
                .transition(DrawableTransitionOptions.withCrossFade())
                .error(GlideUtils.getErrorImage())
                .placeholder(GlideUtils.getPlaceholder())
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        imageView.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        imageView.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        imageView.setImageDrawable(errorDrawable);
                    }
                });
        imageView.setTag(R.id.prefer_item_iv, target);
        Drawable drawable = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtils.dip2px(getContext(), 7))
                .setStrokeWidth(DensityUtils.dip2px(getContext(), 1))
                .setStrokeColor(ContextCompat.getColor(getContext(), R.color.text_tag_color))
                .build();
        // Only isSelect equal to 1 counts as selected. Any other value, such as 0, removes the
        // background, so there is no outline.
        itemLayout.setBackground(item.getIsSelect() != 1 ? null : drawable);

        // The check icon follows the same isSelect == 1 rule as the outline, so the two always
        // agree.
        helper.setText(R.id.prefer_item_bottom, item.getTag())
                .setImageResource(R.id.prefer_item_check, item.getIsSelect() == 1 ? R.mipmap.prefer_sel : R.mipmap.prefer_nor);
    }
}
