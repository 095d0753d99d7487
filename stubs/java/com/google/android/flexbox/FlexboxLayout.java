/*
 * Stand-in for the app's patched FlexboxLayout (com.google.android.flexbox.FlexboxLayout). The served
 * flexbox 3.0.0 has no setMoreLine/getMoreLine/setFlowMore, so this same-named class is used instead:
 * a wrapping row layout (children left to right, a new line when the next child doesn't fit) that,
 * given a line limit (setMoreLine, -1 = no limit), lays out at most that many lines and tells the
 * setFlowMore callback the index of the first child that didn't fit. Written from the app's callers.
 */
package com.google.android.flexbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlexboxLayout extends ViewGroup {

    /** Told the index of the first child that didn't fit in the line limit. */
    public interface OnFlowMoreListener {
        void onFlowMore(int index);
    }

    private int mMoreLine = -1;
    private OnFlowMoreListener mFlowMore;
    /** First child beyond the line limit, -1 when all children fit. */
    private int mFirstHidden = -1;
    /** Last index told to the callback, so a stable layout is reported once. */
    private int mReportedIndex = -1;

    public FlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Maximum number of lines to show, -1 for no limit. */
    public void setMoreLine(int moreLine) {
        mMoreLine = moreLine;
        mReportedIndex = -1;
        requestLayout();
    }

    public int getMoreLine() {
        return mMoreLine;
    }

    public void setFlowMore(OnFlowMoreListener flowMore) {
        mFlowMore = flowMore;
        mReportedIndex = -1;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
        int[] size = flow(maxLineWidth, false);
        setMeasuredDimension(
                resolveSize(size[0] + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size[1] + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        flow(r - l - getPaddingLeft() - getPaddingRight(), true);
        if (mFirstHidden == -1) {
            mReportedIndex = -1;
        } else if (mFlowMore != null && mFirstHidden != mReportedIndex) {
            final int index = mFirstHidden;
            mReportedIndex = index;
            // the callback changes the children: let this layout pass finish first
            post(() -> {
                if (mFlowMore != null) {
                    mFlowMore.onFlowMore(index);
                }
            });
        }
    }

    /**
     * Places the children in lines no wider than maxLineWidth, at most mMoreLine lines (when > 0).
     * Sets mFirstHidden; when layout is true, also lays the children out (hidden ones get no space).
     *
     * @return {widest line, total height of the shown lines}
     */
    private int[] flow(int maxLineWidth, boolean layout) {
        int lines = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int top = getPaddingTop();
        int widest = 0;
        mFirstHidden = -1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lines == 0 || (lineWidth > 0 && lineWidth + childWidth > maxLineWidth)) {
                if (lines > 0) {
                    top += lineHeight;
                }
                if (mMoreLine > 0 && lines == mMoreLine) {
                    mFirstHidden = i;
                    break;
                }
                lines++;
                lineWidth = 0;
                lineHeight = 0;
            }
            if (layout) {
                int left = getPaddingLeft() + lineWidth + lp.leftMargin;
                int childTop = top + lp.topMargin;
                child.layout(left, childTop, left + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            widest = Math.max(widest, lineWidth);
        }
        if (mFirstHidden == -1) {
            top += lineHeight;
        } else if (layout) {
            for (int i = mFirstHidden; i < getChildCount(); i++) {
                getChildAt(i).layout(0, 0, 0, 0);
            }
        }
        return new int[]{widest, top - getPaddingTop()};
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
