/*
 * Binds tracking entries in one of two layouts chosen by each item's type: type 0 shows a tracked
 * product with its logo, scope tag, business text and follow label, and type 1 shows a news entry.
 * For news, convert builds a cover block from one of four recommendation layouts, picked by the
 * cover width flag and the number of cover images, swaps it into the item's container, then fills
 * the related-object tags, each of which opens a detail screen through getChildView.
 */
package com.mitazo.geniedata.ui.main.track;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetTrackNewsResponseBean;
import com.mitazo.geniedata.ui.main.home.ThreeImageAdapter;
import com.mitazo.geniedata.util.DetailUtils;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.view.CommonMultiItemAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;
import com.google.android.flexbox.FlexboxLayout;

public class TrackAdapter extends CommonMultiItemAdapter<GetTrackNewsResponseBean.ListBean> {
    public TrackAdapter() {
        // Types 0 and 1 are the only values convert switches on, so an item with any other type
        // gets nothing bound.
        addItemType(0, R.layout.track_item);
        addItemType(1, R.layout.track_news_item);
    }

    @Override
    protected void convert(CommonViewHolder holder, GetTrackNewsResponseBean.ListBean item) {
        switch (item.getItemType()) {
            case 0:
                ImageView logo = holder.getView(R.id.track_logo);
                GlideUtils.loadCornerImage(getContext(), item.getIcon(), logo, 6);
                // The scope tag is hidden when the scope is null or empty, and the follow label
                // shows the tracked text only when followState is exactly 1.
                holder.setText(R.id.track_title, item.getProduct())
                        .setText(R.id.track_tag, item.getScope())
                        .setGone(R.id.track_tag, TextUtils.isEmpty(item.getScope()))
                        .setText(R.id.track_content, item.getBusiness())
                        .setText(R.id.track_follow, item.getFollowState() == 1 ? "已追踪" : "+ 追踪")
                ;
                break;
            case 1:
                holder.setText(R.id.product_title, item.getName())
                        .setText(R.id.product_time, item.getNewsTime())
                        .setText(R.id.product_content, item.getNarrate());
                LinearLayout threeLayout = holder.getView(R.id.track_item_linear);
                View inflate;
                // A cover width of "1" with at least one image wins over the count and shows only
                // the first image in the big layout; otherwise the count decides, e.g. 1 image
                // gives the single layout, 3 give a three-column grid, and 0, 2 or 4 give the
                // layout without images. The cover list must not be null, since its size is read
                // on every path.
                if (TextUtils.equals(item.getCoverWidth(), "1") && item.getCoverIconArr().size() > 0) {
                    inflate = LayoutInflater.from(getContext()).inflate(R.layout.recommend_big_item, null);
                    ImageView newImage = inflate.findViewById(R.id.recommend_image);
                    GlideUtils.loadCornerImage(getContext(),
                            item.getCoverIconArr().get(0),
                            newImage,
                            2);
                } else {
                    switch (item.getCoverIconArr().size()) {
                        case 1:
                            inflate = LayoutInflater.from(getContext()).inflate(R.layout.recommend_one_item, null);
                            View left = inflate.findViewById(R.id.recommend_close_left);
                            left.setVisibility(View.GONE);
                            ImageView image = inflate.findViewById(R.id.recommend_image);
                            GlideUtils.loadCornerImage(getContext(),
                                    item.getCoverIconArr().get(0),
                                    image,
                                    2);
                            break;
                        case 3:
                            inflate = LayoutInflater.from(getContext()).inflate(R.layout.recommend_three_item, null);
                            RecyclerView recyclerView = inflate.findViewById(R.id.recommend_image);
                            // The nested list gets a new layout manager and ThreeImageAdapter on
                            // each bind because the cover view itself is newly inflated every
                            // time.
                            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, RecyclerView.VERTICAL));
                            ThreeImageAdapter imageAdapter = new ThreeImageAdapter();
                            imageAdapter.setNewInstance(item.getCoverIconArr());
                            recyclerView.setAdapter(imageAdapter);
                            break;
                        default:
                            inflate = LayoutInflater.from(getContext()).inflate(R.layout.recommend_zero_item, null);
                            break;
                    }
                }
                inflate.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                // Holders are recycled, so without clearing first each rebind would stack another
                // cover block under the old one.
                threeLayout.removeAllViews();
                threeLayout.addView(inflate);

                // These ids are looked up in whichever layout was inflated, so every
                // recommendation layout must contain all of them plus recommend_bottom, or the
                // calls below fail with a null pointer.
                TextView title = inflate.findViewById(R.id.recommend_title);
                TextView type = inflate.findViewById(R.id.recommend_type);
                TextView recommendTop = inflate.findViewById(R.id.recommend_top);
                ImageView close = inflate.findViewById(R.id.recommend_close);

                LinearLayout bottom = inflate.findViewById(R.id.recommend_bottom);
                bottom.setVisibility(View.GONE);
                title.setText(item.getTitle());
                // A null or any value other than "1" counts as unread and gets text_color_1.
                title.setTextColor(ContextCompat.getColor(getContext(),
                        TextUtils.equals(item.getIsRead(), "1") ? R.color.text_color_3 : R.color.text_color_1));
                type.setVisibility(View.GONE);
                recommendTop.setVisibility(View.GONE);
                close.setVisibility(View.GONE);
                title.setText(item.getTitle());

                ImageView logo1 = holder.getView(R.id.product_logo);
                GlideUtils.loadCornerImage(getContext(), item.getNameIcon(), logo1, 6);
                FlexboxLayout flexboxLayout = holder.getView(R.id.track_item_flex);
                // Removing old tags keeps a recycled holder from showing the previous item's
                // related objects.
                flexboxLayout.removeAllViews();
                if (item.getRelateArr().size() > 0)
                    for (GetTrackNewsResponseBean.ListBean.RelateArrBean relateArr : item.getRelateArr()) {
                        flexboxLayout.addView(getChildView(relateArr));
                    }

                break;
        }

    }

    /**
     * Inflates one tag showing the related object's name; a tap passes the object's type and
     * ticket to DetailUtils.toDetail.
     */
    private View getChildView(GetTrackNewsResponseBean.ListBean.RelateArrBean iconArrBean) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.track_flex_item, null);
        TextView textView = inflate.findViewById(R.id.tag_item);
        textView.setText(iconArrBean.getObject());
        textView.setOnClickListener(v -> {
            DetailUtils.toDetail(getContext(), iconArrBean.getObjectType(), iconArrBean.getObjectTicket());
        });
        return inflate;
    }
}
