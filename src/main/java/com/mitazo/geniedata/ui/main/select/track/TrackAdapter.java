/*
 * Binds the track feed into two row layouts chosen by each entry's item type. Type 0 is a product
 * row with logo, scope tag, funding summary and a follow label. Type 1 is a news row that swaps in
 * a cover block picked by how many cover images the entry has, plus a strip of related-object tags
 * that open their detail screens through DetailUtils. The constructor registers both layouts, and
 * convert fills whichever one the recycled holder carries. Views built during a bind are removed
 * from their containers first, so a reused row never keeps children from an earlier entry.
 */
package com.mitazo.geniedata.ui.main.select.track;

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

    /**
     * Maps type key 0 to the product row and 1 to the news row; convert handles only these two
     * keys, and any other type falls to its empty default branch.
     */
    public TrackAdapter() {
        addItemType(0, R.layout.track_item);
        addItemType(1, R.layout.track_news_item);
    }

    @Override
    protected void convert(CommonViewHolder helper, GetTrackNewsResponseBean.ListBean item) {
        switch (item.getItemType()) {
            case 0:
                ImageView logo = helper.getView(R.id.track_logo);
                GlideUtils.loadCornerImage(getContext(), item.getIcon(), logo, 6);
                // The scope tag is hidden when scope is empty. The content line shows business
                // when round is empty; otherwise it joins round, money and investTime with single
                // spaces, so round "A" gives "A <money> <investTime>". The follow label depends
                // only on whether followState equals 1.
                helper.setText(R.id.track_title, item.getProduct())
                        .setText(R.id.track_tag, item.getScope())
                        .setGone(R.id.track_tag, TextUtils.isEmpty(item.getScope()))
                        .setText(R.id.track_content, TextUtils.isEmpty(item.getRound()) ? item.getBusiness() : item.getRound() + " " + item.getMoney() + " " + item.getInvestTime())
                        .setText(R.id.track_follow, item.getFollowState() == 1 ? "已自选" : "+ 自选");
                break;
            case 1:
                // News rows rebuild their cover block on every bind, because a recycled holder may
                // have shown an entry with a different cover count.
                helper.setText(R.id.product_title, item.getName()).setText(R.id.product_time, item.getNewsTime()).setText(R.id.product_content, item.getNarrate());
                LinearLayout relativeLayout = helper.getView(R.id.track_item_linear);
                View itemView;
                // The wide single-image layout is used only when coverWidth is "1" and at least
                // one cover exists; the first cover is loaded with a corner value of 2.
                if (TextUtils.equals(item.getCoverWidth(), "1") && item.getCoverIconArr().size() > 0) {
                    itemView = LayoutInflater.from(getContext()).inflate(R.layout.recommend_big_item, null);
                    ImageView imageView = itemView.findViewById(R.id.recommend_image);
                    GlideUtils.loadCornerImage(getContext(), item.getCoverIconArr().get(0), imageView, 2);
                } else {
                    // Only counts 0, 1 and 3 have dedicated layouts. Two covers, or four or more,
                    // fall to the no-image layout, so for example two covers show no picture at
                    // all.
                    switch (item.getCoverIconArr().size()) {
                        case 0:
                            itemView = LayoutInflater.from(getContext()).inflate(R.layout.recommend_zero_item, null);
                            break;
                        case 1:
                            itemView = LayoutInflater.from(getContext()).inflate(R.layout.recommend_one_item, null);
                            // The single-image layout's left close button is hidden for this row.
                            itemView.findViewById(R.id.recommend_close_left).setVisibility(View.GONE);
                            ImageView imageView = itemView.findViewById(R.id.recommend_image);
                            GlideUtils.loadCornerImage(getContext(), item.getCoverIconArr().get(0), imageView, 2);
                            break;
                        case 3:
                            itemView = LayoutInflater.from(getContext()).inflate(R.layout.recommend_three_item, null);
                            RecyclerView recyclerView = itemView.findViewById(R.id.recommend_image);
                            // Three columns let the three covers sit side by side in one row of
                            // the nested list.
                            StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(gridLayoutManager);
                            ThreeImageAdapter threeImageAdapter = new ThreeImageAdapter();
                            threeImageAdapter.setNewInstance(item.getCoverIconArr());
                            recyclerView.setAdapter(threeImageAdapter);
                            break;
                        default:
                            itemView = LayoutInflater.from(getContext()).inflate(R.layout.recommend_zero_item, null);
                            break;
                    }
                }
                itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                // Clears the previous bind's cover block before adding the new one, so exactly one
                // block is shown.
                relativeLayout.removeAllViews();
                relativeLayout.addView(itemView);
                // These lookups need every recommend_* layout above to contain all five ids,
                // because each result is used below without a null check.
                TextView recommendTitle = itemView.findViewById(R.id.recommend_title);
                TextView recommendType = itemView.findViewById(R.id.recommend_type);
                TextView recommendTop = itemView.findViewById(R.id.recommend_top);
                ImageView close = itemView.findViewById(R.id.recommend_close);
                LinearLayout bottomLinear = itemView.findViewById(R.id.recommend_bottom);
                bottomLinear.setVisibility(View.GONE);
                recommendTitle.setText(item.getTitle());
                // Entries whose isRead is "1" use text_color_3 for the title; any other value uses
                // text_color_1.
                recommendTitle.setTextColor(ContextCompat.getColor(getContext(), TextUtils.equals(item.getIsRead(), "1") ? R.color.text_color_3 : R.color.text_color_1));
                recommendType.setVisibility(View.GONE);
                recommendTop.setVisibility(View.GONE);
                close.setVisibility(View.GONE);
                recommendTitle.setText(item.getTitle());

                ImageView headIcon = helper.getView(R.id.product_logo);
                GlideUtils.loadCornerImage(getContext(), item.getNameIcon(), headIcon, 6);

                FlexboxLayout flexboxLayout = helper.getView(R.id.track_item_flex);
                // Clears tags from the previous bind. Tags are then added in relate-array order,
                // and an empty array leaves the strip empty.
                flexboxLayout.removeAllViews();
                if (item.getRelateArr().size() > 0) {
                    for (GetTrackNewsResponseBean.ListBean.RelateArrBean arrBean : item.getRelateArr()) {
                        flexboxLayout.addView(getChildView(arrBean));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Inflates one tag view per related object, shows its object text, and on click opens that
     * object's detail screen by its objectType and objectTicket.
     */
    private View getChildView(GetTrackNewsResponseBean.ListBean.RelateArrBean relateArrBean) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.track_flex_item, null);
        TextView textView = inflate.findViewById(R.id.tag_item);
        textView.setText(relateArrBean.getObject());
        textView.setOnClickListener(v -> DetailUtils.toDetail(getContext(), relateArrBean.getObjectType(), relateArrBean.getObjectTicket()));
        return inflate;
    }
}
