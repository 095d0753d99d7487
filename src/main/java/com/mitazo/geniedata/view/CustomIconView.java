/*
 * Shows a small icon as either a remote image or, when no image URL is set, the first character of
 * a text on a randomly colored rounded tile. Callers chain setIconIv, setText and setIconType,
 * then call show, which reads the stored fields and decides which of the two child views is
 * visible. Nothing is drawn by the setters, so values set after show take effect only on the next
 * show.
 */
package com.mitazo.geniedata.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.util.DensityUtils;
import com.mitazo.geniedata.util.GlideUtils;
import com.noober.background.drawable.DrawableCreator;

import java.util.Random;

public class CustomIconView extends LinearLayout {
    /**
     * Read from resources during field initialization, before the constructor body runs; show
     * indexes it with nextInt(10), so the array must hold at least ten colors or show throws.
     */
    int[] colors = getResources().getIntArray(R.array.round_color);
    private String icon;
    private String text;
    private ImageView iconIv;
    private TextView iconTv;
    private IconType mIconType = IconType.ICON_TYPE_DEFAULT;


    public CustomIconView(@NonNull Context context) {
        this(context, null);
    }

    public CustomIconView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomIconView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CustomIconView(@NonNull Context context, @Nullable AttributeSet attrs,
                          int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Passing this as root attaches the layout to this view, so the returned view is this
        // layout and the two lookups find its children.
        View rootView = inflate(context, R.layout.custom_icom_item, this);
        iconIv = (ImageView) rootView.findViewById(R.id.custom_icon_iv);
        iconTv = (TextView) rootView.findViewById(R.id.custom_icon_tv);

    }

    public CustomIconView setIconIv(String icon) {
        this.icon = icon;
        return this;
    }

    public CustomIconView setText(String text) {
        this.text = text;
        return this;
    }

    public CustomIconView setIconType(IconType iconType) {
        mIconType = iconType;
        return this;
    }

    /**
     * A non-empty icon wins over the text and loads with the chosen shape plus a matching
     * placeholder background. Otherwise a non-empty text shows its first character. With both
     * empty, the image view is still shown and the empty icon is passed to the loader without a
     * background.
     */
    public void show() {
        if (!TextUtils.isEmpty(icon)) {
            iconIv.setVisibility(VISIBLE);
            iconTv.setVisibility(GONE);
            switch (mIconType) {
                case ICON_TYPE_DEFAULT:
                    GlideUtils.loadImage(icon, iconIv);
                    iconIv.setBackgroundResource(R.drawable.fillbackground_icon);
                    break;
                case ICON_TYPE_CORNER:
                    GlideUtils.loadCornerImage(getContext(), icon, iconIv, 2);
                    iconIv.setBackgroundResource(R.drawable.fillbackground_icon);
                    break;
                case ICON_TYPE_CIRCLE:
                    GlideUtils.loadCircleImage(getContext(), icon, iconIv);
                    iconIv.setBackgroundResource(R.drawable.fillbackground_icon_circle);
                    break;
            }
        } else if (!TextUtils.isEmpty(text)) {
            iconIv.setVisibility(GONE);
            iconTv.setVisibility(VISIBLE);
            // Length is at least one here, because TextUtils.isEmpty has already excluded null and
            // empty text.
            iconTv.setText(text.substring(0, 1));
            // A new Random on each call picks one of the first ten colors, so the same text can
            // get a different tile color every time show runs; the 2dp corner radius is converted
            // to pixels.
            Drawable drawable = new DrawableCreator.Builder()
                    .setSolidColor(colors[new Random().nextInt(10)]).setCornersRadius(DensityUtils.dip2px(getContext(), 2)).build();
            iconTv.setBackground(drawable);
        } else {
            iconIv.setVisibility(VISIBLE);
            iconTv.setVisibility(GONE);
            switch (mIconType) {
                case ICON_TYPE_DEFAULT:
                    GlideUtils.loadImage(icon, iconIv);
                    break;
                case ICON_TYPE_CORNER:
                    GlideUtils.loadCornerImage(getContext(), icon, iconIv, 2);
                    break;
                case ICON_TYPE_CIRCLE:
                    GlideUtils.loadCircleImage(getContext(), icon, iconIv);
                    break;
            }
        }
    }

    public enum IconType {
        ICON_TYPE_CIRCLE, ICON_TYPE_CORNER, ICON_TYPE_DEFAULT
    }

}
