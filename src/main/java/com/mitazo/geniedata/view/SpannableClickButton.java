/*
 * Clickable piece of spanned text drawn in a chosen color with no underline, passing clicks to an
 * ordinary click listener.
 */
package com.mitazo.geniedata.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * 文字中可点击的一段（如"展开详情"/"收起"），指定颜色、无下划线
 */
public class SpannableClickButton extends ClickableSpan {

    private final View.OnClickListener mOnClickListener;
    private final int mColor;

    public SpannableClickButton(Context context, View.OnClickListener onClickListener, @ColorRes int colorRes) {
        mOnClickListener = onClickListener;
        // The color resource is resolved once here, so later theme changes do not recolor an
        // existing span.
        mColor = ContextCompat.getColor(context, colorRes);
    }

    @Override
    public void onClick(@NonNull View widget) {
        // A null listener makes the span a colored span that does nothing on click.
        if (mOnClickListener != null) {
            mOnClickListener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(mColor);
        // Clears the default link underline; the color above replaces the default link color.
        ds.setUnderlineText(false);
    }
}
