/*
 * ImageView that draws either its image or a centered bold line of text. When no text is set, it
 * draws its content description instead. Setting text clears the image, and setting an image
 * resource clears the text. The text is shrunk to fit the view's width.
 */
package com.mitazo.geniedata.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.mitazo.geniedata.util.DensityUtils;

/**
 * 显示图片或居中文字的 ImageView（排行榜序号：前三名用图片，其余用数字）。
 * 设置文字会清除图片，设置图片会清除文字。
 * 只有图形的按钮在布局里给 contentDescription（如 返回、关闭），显示在图形之上。
 */
public class TextImageView extends AppCompatImageView {

    /**
     * Centered alignment lets drawText take the horizontal middle of the view as x.
     */
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null or empty means the content description is drawn instead.
     */
    private String mText;

    public TextImageView(Context context) {
        this(context, null);
    }

    public TextImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setFakeBoldText(true);
        // 只有文字（没有图片）时 ImageView 按最小尺寸测量
        setMinimumWidth(DensityUtils.dip2px(context, 24));
        setMinimumHeight(DensityUtils.dip2px(context, 24));
    }

    public void setText(String text) {
        mText = text;
        // The image is cleared so only the text shows.
        setImageDrawable(null);
        invalidate();
    }

    public void setTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
    }

    @Override
    public void setImageResource(int resId) {
        // Clears the text so the image is not drawn with a number over it.
        mText = null;
        super.setImageResource(resId);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Text set by setText wins; otherwise the content description is drawn over whatever image
        // is shown.
        String text = !TextUtils.isEmpty(mText) ? mText
                : getContentDescription() == null ? null : getContentDescription().toString();
        if (!TextUtils.isEmpty(text)) {
            // 文字宽于控件时缩小字号
            mTextPaint.setTextSize(DensityUtils.dip2px(getContext(), 14));
            float width = mTextPaint.measureText(text);
            if (width > getWidth()) {
                // Scales the size by width over text width: a 48 px view with text measuring 60 px
                // gets 0.8 of the size.
                mTextPaint.setTextSize(mTextPaint.getTextSize() * getWidth() / width);
            }
            Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
            // Centers the glyphs vertically: with height 48, ascent -30 and descent 8, baseline =
            // 24 - (-22 / 2) = 35.
            float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(text, getWidth() / 2f, baseline, mTextPaint);
        }
    }
}
