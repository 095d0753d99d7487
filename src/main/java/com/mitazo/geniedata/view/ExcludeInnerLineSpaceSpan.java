/*
 * Line-height span that forces each line it covers to a fixed pixel height, keeping the ratio of
 * descent to total height.
 */
package com.mitazo.geniedata.view;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

/**
 * 把所在行的行高设为指定像素值（去掉字体自带的上下留白）
 */
public class ExcludeInnerLineSpaceSpan implements LineHeightSpan {

    private final int mHeight;

    public ExcludeInnerLineSpaceSpan(int height) {
        mHeight = height;
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fm) {
        // Natural line height from the font metrics (ascent is negative).
        int originHeight = fm.descent - fm.ascent;
        // Skips resizing when the metrics give no height, avoiding a division by zero.
        if (originHeight <= 0) {
            return;
        }
        // Example: ascent -40, descent 10 gives 50; with a target of 30 the ratio is 0.6, descent
        // becomes 6 and ascent becomes 6 - 30 = -24.
        float ratio = mHeight * 1.0f / originHeight;
        fm.descent = Math.round(fm.descent * ratio);
        fm.ascent = fm.descent - mHeight;
    }
}
