/*
 * ViewGroup that lines up its visible children left to right, each one overlapping the previous by
 * a fixed amount. Measurement and layout both skip GONE children and subtract the same overlap, so
 * the measured width matches what onLayout uses.
 */
package com.mitazo.geniedata.view.roundimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.mitazo.geniedata.util.DensityUtils;

/**
 * 头像堆叠布局：子 View 横向排列，后一个压住前一个的一部分
 */
public class PileLayout extends ViewGroup {

    /**
     * Overlap in px between neighbours; onLayout overlaps each child with the next by this amount.
     */
    private final int mPileWidth;

    public PileLayout(Context context) {
        this(context, null);
    }

    public PileLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPileWidth = DensityUtils.dip2px(context, 8);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        int visibleCount = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take no space and do not count toward the overlaps.
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The parent's specs are passed through, so each child is measured against the whole
            // width rather than the space left.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width += child.getMeasuredWidth();
            height = Math.max(height, child.getMeasuredHeight());
            visibleCount++;
        }
        if (visibleCount > 1) {
            // One overlap per pair: three 40 px children give 120 - 2 x 8 = 104 px.
            width -= mPileWidth * (visibleCount - 1);
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // resolveSize lets exact or at-most specs from the parent override the natural size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // All children share the top padding edge; shorter children are not centered
            // vertically.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            // The next child starts inside this one, so later children are drawn over earlier
            // ones.
            left += child.getMeasuredWidth() - mPileWidth;
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Margin params are produced in every case, though measuring and layout here do not read
        // the margins.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Params of any other type are rebuilt through generateLayoutParams(LayoutParams).
        return p instanceof MarginLayoutParams;
    }
}
