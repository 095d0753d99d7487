/*
 * Renders the home recommendation feed with a row layout picked by each item's integer type. The
 * constructor maps types 0 to 5 to layouts, and convert switches on the same type to fill that
 * layout. Types 0 to 3 are news rows with a title coloured by read state and a meta line; types 4
 * and 5 share the stock layout. Images load through GlideUtils, and the type-3 row hosts its own
 * nested image adapter.
 */
package com.mitazo.geniedata.ui.main.home.recommend;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetNewsDataResponseBean;
import com.mitazo.geniedata.ui.main.home.ThreeImageAdapter;
import com.mitazo.geniedata.util.DensityUtils;
import com.mitazo.geniedata.util.DetailUtils;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.view.CommonMultiItemAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;
import com.noober.background.drawable.DrawableCreator;

/**
 * 首页推荐适配器
 */
public class HomeRecommendAdapter extends CommonMultiItemAdapter<GetNewsDataResponseBean.ListBean> {

    /**
     * The type keys registered here must match the cases in convert, so adding a case needs a
     * matching addItemType call. Types 4 and 5 share stock_item and are told apart only inside
     * convert.
     */
    public HomeRecommendAdapter() {
        addItemType(0, R.layout.recommend_big_item);
        addItemType(1, R.layout.recommend_zero_item);
        addItemType(2, R.layout.recommend_one_item);
        addItemType(3, R.layout.recommend_three_item);
        addItemType(4, R.layout.stock_item);
        addItemType(5, R.layout.stock_item);
    }

    @Override
    protected void convert(CommonViewHolder holder, GetNewsDataResponseBean.ListBean item) {
        switch (item.getItemType()) {
            case 0:
                ImageView view = holder.getView(R.id.recommend_image);
                // Only the first cover URL is shown, so the list must hold at least one entry or
                // get(0) throws.
                GlideUtils.loadImage(getContext(), item.getCoverIconArr().get(0), view);

                // The close control's gone flag is true for pinned items, that is when isTop
                // equals "1".
                holder.setGone(R.id.recommend_close, TextUtils.equals(item.getIsTop(), "1"));

                // Read items (isRead "1") get text_color_3 and others text_color_1. The meta line
                // joins the author, or the source when the author is empty, then three spaces,
                // then the hits with " 热度  " unless hits is "0", then the time string unless
                // pinned. For example, empty author, source S, hits 12, not pinned and time T give
                // "S   12 热度  T".
                holder.setText(R.id.recommend_title, item.getTitle())
                        .setTextColor(R.id.recommend_title, ContextCompat.getColor(getContext(),
                                TextUtils.equals(item.getIsRead(), "1") ? R.color.text_color_3 : R.color.text_color_1))
                        .setText(R.id.recommend_type, (TextUtils.isEmpty(item.getNewsAuthor()) ? item.getNewsSource() : item.getNewsAuthor()) + "   " +
                                (TextUtils.equals(item.getHits(), "0") ? "" :
                                (item.getHits() + " 热度  ")) + (TextUtils.equals(item.getIsTop(), "1") ? "" : item.getTimeStr()))
                        .setGone(R.id.recommend_top, TextUtils.equals(item.getIsTop(), "0"));
                break;
            // Uses the same title, colour and meta-line rules as type 0, but sets no image and no
            // close control.
            case 1:
                holder.setText(R.id.recommend_title, item.getTitle())
                        .setTextColor(R.id.recommend_title, ContextCompat.getColor(getContext(),
                                TextUtils.equals(item.getIsRead(), "1") ? R.color.text_color_3 : R.color.text_color_1))
                        .setText(R.id.recommend_type, (TextUtils.isEmpty(item.getNewsAuthor()) ? item.getNewsSource() : item.getNewsAuthor()) + "   " +
                                (TextUtils.equals(item.getHits(), "0") ? "" :
                                (item.getHits() + " 热度  ")) + (TextUtils.equals(item.getIsTop(), "1") ? "" : item.getTimeStr()))
                        .setGone(R.id.recommend_top, TextUtils.equals(item.getIsTop(), "0"));
                break;
            case 2:
                TextView textView = holder.getView(R.id.recommend_title);

                // Only unpinned items show a close control, and which of the two is shown depends
                // on how many lines the title wraps to.
                if (TextUtils.equals(item.getIsTop(), "0")) {
                    // post defers the check until after layout, so getLineCount reflects the title
                    // set further down. Checked at once, it could read the recycled row's old
                    // count or zero.
                    textView.post(() -> {
                        // A three-line title shows recommend_close and hides the left one, while
                        // any other count shows recommend_close_left. The isTop test inside is
                        // always false here, so the chosen control becomes visible.
                        if (textView.getLineCount() == 3) {
                            holder.setGone(R.id.recommend_close, TextUtils.equals(item.getIsTop(), "1"))
                                    .setGone(R.id.recommend_close_left, true);
                        } else {
                            holder.setGone(R.id.recommend_close_left, TextUtils.equals(item.getIsTop(), "1"))
                                    .setGone(R.id.recommend_close, true);
                        }
                    });
                } else {
                    // Pinned items hide both close controls.
                    holder.setGone(R.id.recommend_close, true)
                            .setGone(R.id.recommend_close_left, true);
                }

                ImageView imageView = holder.getView(R.id.recommend_image);
                GlideUtils.loadImage(getContext(), item.getCoverIconArr().get(0), imageView);

                holder.setText(R.id.recommend_title, item.getTitle())
                        .setTextColor(R.id.recommend_title, ContextCompat.getColor(getContext(),
                                TextUtils.equals(item.getIsRead(), "1") ? R.color.text_color_3 : R.color.text_color_1))
                        .setText(R.id.recommend_type, (TextUtils.isEmpty(item.getNewsAuthor()) ? item.getNewsSource() : item.getNewsAuthor()) + "   " +
                                (TextUtils.equals(item.getHits(), "0") ? "" :
                                        (item.getHits() + " 热度  ")) + (TextUtils.equals(item.getIsTop(), "1") ? "" : item.getTimeStr()))
                        .setGone(R.id.recommend_top, TextUtils.equals(item.getIsTop(), "0"));
                break;
            case 3:
                // The image area is a nested RecyclerView laid out as a three-column vertical
                // staggered grid. A new layout manager and adapter are set on every bind,
                // replacing whatever the recycled row held.
                RecyclerView recyclerView = holder.getView(R.id.recommend_image);
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                ThreeImageAdapter adapter = new ThreeImageAdapter();
                // Tapping any of the images opens the detail page for this item, using its article
                // id and invest sign.
                adapter.setOnItemClickListener((adapter1, view1, position) -> DetailUtils.toNewsDetail(getContext(), item.getArticleId(), item.getInvestSign()));
                adapter.setNewInstance(item.getCoverIconArr());
                recyclerView.setAdapter(adapter);

                holder.setGone(R.id.recommend_close, TextUtils.equals(item.getIsTop(), "1"));

                holder.setText(R.id.recommend_title, item.getTitle())
                        .setTextColor(R.id.recommend_title, ContextCompat.getColor(getContext(),
                                TextUtils.equals(item.getIsRead(), "1") ? R.color.text_color_3 : R.color.text_color_1))
                        .setText(R.id.recommend_type, (TextUtils.isEmpty(item.getNewsAuthor()) ? item.getNewsSource() : item.getNewsAuthor()) + "   " +
                                (TextUtils.equals(item.getHits(), "0") ? "" :
                                (item.getHits() + " 热度  ")) + (TextUtils.equals(item.getIsTop(), "1") ? "" : item.getTimeStr()))
                        .setGone(R.id.recommend_top, TextUtils.equals(item.getIsTop(), "0"));
                break;
            // In stock rows, type 4 is labelled 推荐在融, and type 5 is labelled 推荐老股 with
            // product_is_finance marked gone. The tag background is a solid tag_bg_color_1
            // drawable with a 1dp corner radius, built anew on each bind.
            case 4:
            case 5:
                //标签设置背景
                Drawable drawable =
                        new DrawableCreator.Builder()
                                .setSolidColor(ContextCompat.getColor(getContext(), R.color.tag_bg_color_1))
                                .setCornersRadius(DensityUtils.dip2px(getContext(), 1))
                                .build();
                ((TextView) holder.getView(R.id.product_tag)).setBackground(drawable);

                //设置文本内容
                holder.setText(R.id.product_title, item.getProduct())
                        .setText(R.id.product_content, item.getBusiness())

                        .setText(R.id.product_account, item.getRound() + "   " + item.getAmount())
                        .setTextColor(R.id.product_account, ContextCompat.getColor(getContext(), R.color.text_color_blue))

                        .setText(R.id.product_tag, item.getScope())
                        .setTextColor(R.id.product_tag, ContextCompat.getColor(getContext(), R.color.text_color_blue))

                        .setText(R.id.product_type, item.getItemType() == 4 ? "推荐在融" : "推荐老股")
                        .setGone(R.id.product_is_finance, item.getItemType() == 5);

                // The logo loads with a corner value of 6, unlike the plain loads used for the
                // news covers.
                ImageView logo = holder.getView(R.id.product_logo);
                GlideUtils.loadCornerImage(getContext(), item.getIcon(), logo, 6);
                break;
            // Types outside 0 to 5 only get the close control's pinned-state flag set; nothing
            // else in the row is filled.
            default:
                holder.setGone(R.id.recommend_close, TextUtils.equals(item.getIsTop(), "1"));
                break;
        }
    }
}
