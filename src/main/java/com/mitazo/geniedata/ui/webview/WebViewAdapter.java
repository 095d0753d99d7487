/*
 * Binds each related-news bean to the news_item row layout, giving the logo a rounded outlined
 * background under a circular image and giving the row a background shape chosen by the location
 * field. The subtitle text depends on the bean's type string, and the location must be set before
 * rows are bound for it to affect their shape.
 */
package com.mitazo.geniedata.ui.webview;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetNewsRelatedResponseBean;
import com.mitazo.geniedata.util.DensityUtils;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;
import com.noober.background.drawable.DrawableCreator;

public class WebViewAdapter extends CommonBaseAdapter<GetNewsRelatedResponseBean> {
    /**
     * Starts at 1, so rows get the first of the two background shapes until setLocation passes
     * zero or a negative value.
     */
    private int location = 1;

    public WebViewAdapter() {
        super(R.layout.news_item);
    }

    @Override
    protected void convert(CommonViewHolder helper, GetNewsRelatedResponseBean item) {
        helper.setText(R.id.news_title, item.getName());
        TextView newsContent = helper.getView(R.id.news_content);

        ImageView logo = helper.getView(R.id.news_logo);
        Drawable drawable1 = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtils.dip2px(getContext(), 40))
                .setStrokeColor(ContextCompat.getColor(getContext(), R.color.color_e))
                .setStrokeWidth(DensityUtils.dip2px(getContext(), 0.5f))
                .build();
        logo.setBackground(drawable1);
        GlideUtils.loadCircleImage(getContext(), item.getIcon(), logo);

        // Positive location rounds the first and third radius arguments by 40dp, otherwise the
        // second and fourth, giving mirrored row shapes.
        Drawable drawable = location > 0 ?
                new DrawableCreator.Builder()
                        .setCornersRadius(DensityUtils.dip2px(getContext(), 40), 0,
                                DensityUtils.dip2px(getContext(), 40), 0)
                        .setStrokeWidth(DensityUtils.dip2px(getContext(), 0.5f))
                        .setSolidColor(ContextCompat.getColor(getContext(), R.color.white))
                        .build() :
                new DrawableCreator.Builder()
                        .setCornersRadius(0, DensityUtils.dip2px(getContext(), 40), 0,
                                DensityUtils.dip2px(getContext(), 40))
                        .setStrokeWidth(DensityUtils.dip2px(getContext(), 0.5f))
                        .setSolidColor(ContextCompat.getColor(getContext(), R.color.white))
                        .build();
        helper.itemView.setBackground(drawable);


        // Any type other than "1", "2" or "3" leaves news_content with whatever text the view
        // holder held before.
        switch (item.getType()) {
            case "1":
                newsContent.setText(item.getBusiness());
                break;
            case "2":
                // The " | " separator is added only when both parts are non-empty, so region "A"
                // with an empty city shows just "A".
                newsContent.setText(item.getRegion() +
                        ((TextUtils.isEmpty(item.getRegion()) || TextUtils.isEmpty(item.getCity())) ? "" : " | ") + item.getCity());
                break;
            case "3":
                newsContent.setText(item.getCompany() +
                        ((TextUtils.isEmpty(item.getCompany()) || TextUtils.isEmpty(item.getPersonType())) ? "" : " | ") +
                        item.getPersonType());
                break;
        }
    }

    /**
     * Only rows bound after this call use the new value.
     */
    public void setLocation(int location) {
        this.location = location;
    }
}
