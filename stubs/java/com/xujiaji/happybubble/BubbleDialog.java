/*
 * Stand-in for happy-bubble (com.xujiaji.happybubble), which no registry serves: a Dialog showing a
 * content view in a rounded white bubble next to the clicked view (below it, or above when there is
 * more room there), with the size/margin of setLayout, a gap of setRelativeOffset, and whether touches
 * outside pass through to the activity and/or close the bubble (setThroughEvent).
 * Written from the app's caller (HomeRecommendPresenterImpl).
 */
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class BubbleDialog extends Dialog {

    private final FrameLayout mBubble;
    private View mClickedView;
    private int mRelativeOffset;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mMargin;
    private boolean mThroughEvent;
    private Auto mAuto;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBubble = new FrameLayout(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        mBubble.setBackground(background);
        int padding = dp(8);
        mBubble.setPadding(padding, padding, padding, padding);
        setContentView(mBubble);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public BubbleDialog setBubbleContentView(View view) {
        mBubble.removeAllViews();
        mBubble.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /** Gap (px) between the clicked view and the bubble. */
    public BubbleDialog setRelativeOffset(int offset) {
        mRelativeOffset = offset;
        return this;
    }

    /** Bubble width and height (px or MATCH_PARENT/WRAP_CONTENT) and its margin to the screen edges. */
    public BubbleDialog setLayout(int width, int height, int margin) {
        mWidth = width;
        mHeight = height;
        mMargin = margin;
        return this;
    }

    /**
     * @param throughEvent touches outside the bubble reach the activity
     * @param cancelable   a touch outside closes the bubble
     */
    public BubbleDialog setThroughEvent(boolean throughEvent, boolean cancelable) {
        mThroughEvent = throughEvent;
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public BubbleDialog autoPosition(Auto auto) {
        mAuto = auto;
        return this;
    }

    /** The view the bubble points at; the bubble is placed when shown. */
    public BubbleDialog setClickedView(View view) {
        mClickedView = view;
        return this;
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
            int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
            params.width = mWidth == ViewGroup.LayoutParams.MATCH_PARENT ? screenWidth - 2 * mMargin : mWidth;
            params.height = mHeight;
            params.dimAmount = 0f;
            params.gravity = Gravity.TOP | Gravity.START;
            params.x = mMargin;
            if (mClickedView != null) {
                int[] location = new int[2];
                mClickedView.getLocationOnScreen(location);
                int measureWidth = params.width > 0 ? params.width : screenWidth - 2 * mMargin;
                mBubble.measure(
                        View.MeasureSpec.makeMeasureSpec(measureWidth, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST));
                int bubbleHeight = mBubble.getMeasuredHeight();
                int below = location[1] + mClickedView.getHeight() + mRelativeOffset;
                int above = location[1] - mRelativeOffset - bubbleHeight;
                boolean placeBelow = mAuto == null
                        || screenHeight - below >= location[1] - mRelativeOffset
                        || above < 0;
                params.y = placeBelow ? below : above;
                if (mWidth != ViewGroup.LayoutParams.MATCH_PARENT) {
                    params.x = Math.max(mMargin, location[0] + mClickedView.getWidth() / 2 - Math.max(0, mWidth) / 2);
                }
            }
            window.setAttributes(params);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // y is measured on the screen, like the clicked view's location
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            if (mThroughEvent) {
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            }
        }
        super.show();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }
}
