/*
 * Dialog that shows content inside a bubble pointing at a tapped spot given in screen pixels.
 * Builder-style setters record the content, offset, size, margin, touch behavior and placement
 * mode. show() places the content in a BubbleLayout and makes the window transparent and unframed.
 * It then measures the bubble and sets the window's position and the arrow's side and offset
 * before the dialog appears.
 */
package com.mitazo.geniedata.view.bubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.mitazo.geniedata.util.DensityUtils;

/**
 * 气泡弹窗：在点击位置（屏幕坐标）的上方或下方弹出，箭头指向点击位置
 */
public class BubbleDialog extends Dialog {

    private View mContentView;
    /**
     * Created in show() if none was set.
     */
    private BubbleLayout mBubbleLayout;
    /**
     * Gap between the tap point and the tip of the arrow, applied above or below.
     */
    private int mRelativeOffset;
    private int mClickedX;
    private int mClickedY;
    /**
     * Bubble width in px or a layout constant; the bubble's measured width is always capped at the
     * screen width minus both margins.
     */
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Any value of zero or below, including WRAP_CONTENT and MATCH_PARENT, measures the bubble
     * with no height limit.
     */
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mMargin;
    /**
     * With AROUND the bubble may flip above the tap; any other value always places it below.
     */
    private Auto mAuto = Auto.AROUND;

    public BubbleDialog(Context context) {
        super(context);
        // Must come before any content is set, which is why it runs in the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BubbleDialog setBubbleContentView(View contentView) {
        mContentView = contentView;
        return this;
    }

    /**
     * 气泡箭头与点击位置的距离(px)
     */
    public BubbleDialog setRelativeOffset(int relativeOffset) {
        mRelativeOffset = relativeOffset;
        return this;
    }

    public BubbleDialog setBubbleLayout(BubbleLayout bubbleLayout) {
        mBubbleLayout = bubbleLayout;
        return this;
    }

    /**
     * 点击位置（屏幕坐标，px）
     */
    public BubbleDialog setClickedPosition(int x, int y) {
        mClickedX = x;
        mClickedY = y;
        return this;
    }

    /**
     * @param width  气泡宽度（px 或 MATCH_PARENT/WRAP_CONTENT）
     * @param height 气泡高度（px 或 MATCH_PARENT/WRAP_CONTENT）
     * @param margin 与屏幕左右边缘的最小距离(px)
     */
    public BubbleDialog setLayout(int width, int height, int margin) {
        mWidth = width;
        mHeight = height;
        mMargin = margin;
        return this;
    }

    /**
     * @param isThroughEvent 气泡外的触摸是否透传给下面的页面
     * @param cancelable     点击气泡外是否关闭
     */
    public BubbleDialog setThroughEvent(boolean isThroughEvent, boolean cancelable) {
        Window window = getWindow();
        if (window != null) {
            if (isThroughEvent) {
                // Without the not-touch-modal flag the dialog window takes every touch; with it,
                // touches outside the bubble go to the window beneath.
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            }
        }
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public BubbleDialog autoPosition(Auto auto) {
        mAuto = auto;
        return this;
    }

    @Override
    public void show() {
        if (mBubbleLayout == null) {
            mBubbleLayout = new BubbleLayout(getContext());
        }
        // The content view is moved out of any old parent before it is added, since a view can
        // have only one parent; this also lets show() run again with the same content.
        if (mContentView != null && mContentView.getParent() != mBubbleLayout) {
            if (mContentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mContentView.getParent()).removeView(mContentView);
            }
            mBubbleLayout.addView(mContentView);
        }
        // The bubble layout is detached for the same reason before it becomes the dialog's
        // content.
        if (mBubbleLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) mBubbleLayout.getParent()).removeView(mBubbleLayout);
        }
        setContentView(mBubbleLayout);
        Window window = getWindow();
        if (window != null) {
            // Transparent background, no dimming and no decor padding leave only the drawn bubble
            // visible, with window coordinates equal to the bubble's.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            window.getDecorView().setPadding(0, 0, 0, 0);
            // Positioning runs before super.show() so the window appears in place rather than
            // moving after it shows.
            position(window);
        }
        super.show();
    }

    /**
     * 计算气泡的位置和箭头方向
     */
    private void position(Window window) {
        int screenWidth = DensityUtils.getWidth(getContext());
        int screenHeight = DensityUtils.getHeight(getContext());
        // Screen width minus both margins is the widest the bubble may be.
        int maxWidth = screenWidth - 2 * mMargin;
        int widthSpec;
        if (mWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.EXACTLY);
        } else if (mWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST);
        } else {
            widthSpec = View.MeasureSpec.makeMeasureSpec(Math.min(mWidth, maxWidth), View.MeasureSpec.EXACTLY);
        }
        // A positive height is exact; otherwise the bubble is measured unbounded and wraps its
        // content.
        int heightSpec = mHeight > 0
                ? View.MeasureSpec.makeMeasureSpec(mHeight, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Either arrow side adds the same padding, so measuring with TOP first gives the height
        // used for either placement.
        mBubbleLayout.setLook(BubbleLayout.Look.TOP);
        mBubbleLayout.measure(widthSpec, heightSpec);
        int bubbleWidth = mBubbleLayout.getMeasuredWidth();
        int bubbleHeight = mBubbleLayout.getMeasuredHeight();

        // AROUND：下方放得下或下方空间更大则放下方，否则放上方
        int spaceAbove = mClickedY - mRelativeOffset;
        int spaceBelow = screenHeight - mClickedY - mRelativeOffset;
        // Example: screen 2000 px tall, tap at y 1500, offset 10, bubble 600: space below 490,
        // above 1490, so the bubble goes above with its top at 1500 - 10 - 600 = 890.
        boolean below = mAuto != Auto.AROUND || spaceBelow >= bubbleHeight || spaceBelow >= spaceAbove;
        mBubbleLayout.setLook(below ? BubbleLayout.Look.TOP : BubbleLayout.Look.BOTTOM);

        // Centers the bubble on the tap, then keeps it between the margins: screen 1080, margin
        // 20, bubble 400, tap x 1000 gives 800, capped to 660.
        int x = Math.max(mMargin, Math.min(mClickedX - bubbleWidth / 2, screenWidth - mMargin - bubbleWidth));
        int y = below ? mClickedY + mRelativeOffset : mClickedY - mRelativeOffset - bubbleHeight;
        // Arrow position inside the bubble; in the example 1000 - 660 = 340, so the arrow still
        // points at the tap after the shift.
        mBubbleLayout.setLookPosition(mClickedX - x);

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP | Gravity.START;
        params.width = bubbleWidth;
        params.height = mHeight > 0 ? mHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
        params.x = x;
        // A bubble placed above near the top edge is pinned at y 0 rather than off screen.
        params.y = Math.max(0, y);
        params.dimAmount = 0f;
        window.setAttributes(params);
    }
}
