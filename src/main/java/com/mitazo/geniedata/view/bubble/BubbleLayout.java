/*
 * FrameLayout that paints a white rounded rectangle with a small triangular arrow on its top or
 * bottom edge behind its children. The arrow's side and horizontal position are set from outside,
 * as BubbleDialog does. Changing the side also moves the padding so children never overlap the
 * arrow.
 */
package com.mitazo.geniedata.view.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.mitazo.geniedata.util.DensityUtils;

/**
 * 气泡背景布局：白色圆角矩形 + 指向点击位置的小三角（箭头在上边或下边）
 */
public class BubbleLayout extends FrameLayout {

    /**
     * 箭头所在的边
     */
    public enum Look {
        /**
         * TOP puts the arrow on the upper edge, so the bubble sits below the point it marks.
         */
        TOP, BOTTOM
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    /**
     * Arrow height in px; both padding and drawing reserve this much on the arrow's side.
     */
    private final int mLookLength;
    private final int mLookWidth;
    private final int mRadius;
    /**
     * Padding from the XML, kept so updatePadding can add the arrow length to it again on each
     * side change without stacking.
     */
    private final int mBasePaddingLeft;
    private final int mBasePaddingTop;
    private final int mBasePaddingRight;
    private final int mBasePaddingBottom;
    private Look mLook = Look.TOP;
    private int mLookPosition;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; clearing this flag is needed for the bubble shape
        // to be painted.
        setWillNotDraw(false);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        mLookLength = DensityUtils.dip2px(context, 8);
        mLookWidth = DensityUtils.dip2px(context, 14);
        mRadius = DensityUtils.dip2px(context, 6);
        mBasePaddingLeft = getPaddingLeft();
        mBasePaddingTop = getPaddingTop();
        mBasePaddingRight = getPaddingRight();
        mBasePaddingBottom = getPaddingBottom();
        updatePadding();
    }

    public void setLook(Look look) {
        mLook = look;
        // Padding is updated so children shift away from the new arrow side.
        updatePadding();
        invalidate();
    }

    /**
     * 箭头中心相对本布局左边的 x 坐标(px)
     */
    public void setLookPosition(int lookPosition) {
        mLookPosition = lookPosition;
        // Only a redraw is needed; the value is clamped when drawn, not here.
        invalidate();
    }

    private void updatePadding() {
        setPadding(mBasePaddingLeft,
                mBasePaddingTop + (mLook == Look.TOP ? mLookLength : 0),
                mBasePaddingRight,
                mBasePaddingBottom + (mLook == Look.BOTTOM ? mLookLength : 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float top = mLook == Look.TOP ? mLookLength : 0;
        // The rectangle spans the full height minus the arrow strip on the arrow's side.
        float bottom = mLook == Look.BOTTOM ? height - mLookLength : height;
        float half = mLookWidth / 2f;
        // Keeps the arrow base clear of the rounded corners: with width 400, radius 18 and
        // half-width 21, the center stays within 39 to 361.
        float center = Math.max(mRadius + half, Math.min(mLookPosition, width - mRadius - half));

        mPath.reset();
        mRect.set(0, top, width, bottom);
        // The triangle is added to the same path as the rectangle, so one fill draws both as a
        // single white shape.
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        if (mLook == Look.TOP) {
            mPath.moveTo(center - half, top);
            // Arrow tip at the very top edge of the view, base on the rectangle's top.
            mPath.lineTo(center, 0);
            mPath.lineTo(center + half, top);
        } else {
            mPath.moveTo(center - half, bottom);
            // Arrow tip at the very bottom edge of the view, base on the rectangle's bottom.
            mPath.lineTo(center, height);
            mPath.lineTo(center + half, bottom);
        }
        mPath.close();
        canvas.drawPath(mPath, mPaint);
        super.onDraw(canvas);
    }
}
