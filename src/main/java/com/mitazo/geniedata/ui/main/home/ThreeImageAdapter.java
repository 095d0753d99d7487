/*
 * Binds image URLs into a row of image items, loading each with GlideUtils and setting margins by
 * position so neighbouring images are separated.
 */
package com.mitazo.geniedata.ui.main.home;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.util.DensityUtils;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class ThreeImageAdapter extends CommonBaseAdapter<String> {

    public ThreeImageAdapter() {
        super(R.layout.three_image_item);
    }

    @Override
    protected void convert(CommonViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.three_image);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();

        // Position 0 gets a 3dp right margin, position 2 a 3dp left margin, and every other
        // position none, leaving 3dp gaps around the middle image of a three-image row; both
        // margins are set in each case because recycled views keep earlier params.
        int position = helper.getBindingAdapterPosition();
        switch (position) {
            case 0:
                layoutParams.rightMargin = DensityUtils.dip2px(getContext(), 3);
                layoutParams.leftMargin = 0;
                break;
            default:
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
                break;
            case 2:
                layoutParams.leftMargin = DensityUtils.dip2px(getContext(), 3);
                layoutParams.rightMargin = 0;
                break;
        }
        imageView.setLayoutParams(layoutParams);
        GlideUtils.loadImage(getContext(), item, imageView);
    }
}
