/*
 * Binds followed-feed entries to one of two row layouts chosen by item type: type 0 is an investor
 * card and type 1 is a news card. For news cards it builds a cover view sized to the number of
 * cover images and swaps it into a container, then fills the shared title, logo and tag fields. It
 * also rebuilds a row of tappable related-object tags. Recycled holders keep the children added on
 * an earlier bind, so both dynamic containers are cleared before being filled.
 */
package com.mitazo.geniedata.ui.main.home.follow;

import android.graphics.drawable.Drawable;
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
import com.mitazo.geniedata.data.bean.response.GetFollowNewsResponseBean;
import com.mitazo.geniedata.ui.main.home.ThreeImageAdapter;
import com.mitazo.geniedata.util.DensityUtils;
import com.mitazo.geniedata.util.DetailUtils;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.view.CommonMultiItemAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.noober.background.drawable.DrawableCreator;

/**
 * Item type keys must match what each list entry returns from getItemType, because convert
 * switches on the same 0 and 1 values registered here.
 */
public class HomeFollowAdapter extends CommonMultiItemAdapter<GetFollowNewsResponseBean.ListBean> {
    public HomeFollowAdapter() {
        addItemType(0, R.layout.home_investor_item);
        addItemType(1, R.layout.track_news_item);
    }

    /**
     * Runs for every bind, including rebinds of recycled holders, so every field that varies per
     * item is set again here rather than only when a holder is created.
     */
    @Override
    protected void convert(CommonViewHolder helper, GetFollowNewsResponseBean.ListBean item) {
        switch (item.getItemType()) {
            case 0:
                ImageView investorLogo = helper.getView(R.id.investor_logo);
                GlideUtils.loadCircleImage(getContext(), item.getIcon(), investorLogo);
                // Up to two type tags are shown, and any beyond the second are ignored. With an
                // empty typeArr both tags are hidden. With ["A"], only the first tag shows "A".
                // With ["A","B","C"], the tags show "A" and "B".
                helper.setText(R.id.investor_title, item.getName())
                        .setText(R.id.investor_tag, item.getTypeArr().size() > 0 ? item.getTypeArr().get(0) : "")
                        .setGone(R.id.investor_tag, item.getTypeArr().size() == 0)
                        .setText(R.id.investor_second_tag, item.getTypeArr().size() > 1 ? item.getTypeArr().get(1) : "")
                        .setGone(R.id.investor_second_tag, item.getTypeArr().size() < 2)
                        .setText(R.id.investor_content, item.getDesc())
                        .setText(R.id.investor_follow, TextUtils.equals(item.getIsFollow(), "1") ? "已关注" : "+ 关注");
                break;

            case 1:
                helper.setText(R.id.product_title, item.getName())
                        .setText(R.id.product_time, item.getNewsTime())
                        .setText(R.id.product_content, item.getNarrate());
                LinearLayout frameLayout = helper.getView(R.id.track_item_linear);
                View view;
                // Cover layout choice: if coverWidth is "1" and there is at least one cover, the
                // big single-image layout is used. Otherwise the cover count decides: 1 gives the
                // one-image layout and 3 gives the three-column grid. Counts of 0, 2 or 4 and more
                // fall to the no-image layout, so with two covers no image is shown.
                if (TextUtils.equals(item.getCoverWidth(), "1") && item.getCoverIconArr().size() > 0) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.recommend_big_item, null);
                    ImageView ivImage = view.findViewById(R.id.recommend_image);
                    GlideUtils.loadCornerImage(getContext(), item.getCoverIconArr().get(0), ivImage, 6);
                } else {
                    switch (item.getCoverIconArr().size()) {
                        case 1:
                            view = LayoutInflater.from(getContext()).inflate(R.layout.recommend_one_item, null);
                            // The one-image layout is shared with other screens, so its left close
                            // control is hidden for this feed.
                            view.findViewById(R.id.recommend_close_left).setVisibility(View.GONE);
                            ImageView ivImage = view.findViewById(R.id.recommend_image);
                            GlideUtils.loadCornerImage(getContext(), item.getCoverIconArr().get(0), ivImage, 6);
                            break;

                        case 3:
                            view = LayoutInflater.from(getContext()).inflate(R.layout.recommend_three_item, null);
                            RecyclerView recyclerView = view.findViewById(R.id.recommend_image);
                            //纵向瀑布流布局
                            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                            //设置布局管理器
                            recyclerView.setLayoutManager(staggeredGridLayoutManager);
                            ThreeImageAdapter adapter = new ThreeImageAdapter();
                            // The grid adapter receives the item's cover list directly, and the
                            // three-span layout manager places up to three images per row.
                            adapter.setNewInstance(item.getCoverIconArr());
                            recyclerView.setAdapter(adapter);
                            break;

                        default:
                            view = LayoutInflater.from(getContext()).inflate(R.layout.recommend_zero_item, null);
                            break;

                    }
                }
                // Each chosen layout is inflated fresh with no parent. It is given a white
                // background and then replaces whatever view an earlier bind left in the
                // container.
                view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                frameLayout.removeAllViews();
                frameLayout.addView(view);
                // All four cover layouts must contain these ids; a layout missing any of them
                // would make the following calls fail.
                TextView title = view.findViewById(R.id.recommend_title);
                TextView type = view.findViewById(R.id.recommend_type);
                TextView top = view.findViewById(R.id.recommend_top);
                ImageView close = view.findViewById(R.id.recommend_close);
                title.setText(item.getTitle());
                // Titles of items already read ("1") use the muted text_color_3, and all others
                // use text_color_1.
                title.setTextColor(ContextCompat.getColor(getContext(), TextUtils.equals(item.getIsRead(), "1") ? R.color.text_color_3 : R.color.text_color_1));
                type.setVisibility(View.GONE);
                top.setVisibility(View.GONE);
                close.setVisibility(View.GONE);
                title.setText(item.getTitle());
                // The logo gets a rounded, filled background so the circular icon sits on a pill
                // shape even before or without a loaded image.
                Drawable drawable = new DrawableCreator.Builder()
                        .setCornersRadius(DensityUtils.dip2px(getContext(), 40))
                        .setStrokeWidth(DensityUtils.dip2px(getContext(), 0.5f))
                        .setSolidColor(ContextCompat.getColor(getContext(), R.color.color_e))
                        .build();
                ImageView logo = helper.getView(R.id.product_logo);
                logo.setBackground(drawable);
                GlideUtils.loadCircleImage(getContext(), item.getNameIcon(), logo);
                FlexboxLayout flexboxLayout = helper.getView(R.id.track_item_flex);
                flexboxLayout.removeAllViews();
                // One tag per related entry is appended after clearing, so a rebind never
                // duplicates tags from a previous item.
                if (item.getRelateArr().size() > 0) {
                    for (GetFollowNewsResponseBean.ListBean.RelateArrBean relateArrBean : item.getRelateArr()) {
                        flexboxLayout.addView(getChildView(relateArrBean));
                    }
                }
                break;

            default:
                break;
        }

    }

    /**
     * Inflates one tag without a parent and wires its click to open the detail screen for that
     * related object's type and ticket.
     */
    private View getChildView(GetFollowNewsResponseBean.ListBean.RelateArrBean relateArrBean) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.track_flex_item, null);
        TextView tag = itemView.findViewById(R.id.tag_item);
        tag.setText(relateArrBean.getObject());
        tag.setOnClickListener(v -> DetailUtils.toDetail(getContext(), relateArrBean.getObjectType(), relateArrBean.getObjectTicket()));
        return itemView;
    }
}
