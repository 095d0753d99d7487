/*
 * Stand-in for EasyFloat 2.x (com.lzf.easyfloat), which no registry serves (JitPack only): an in-app
 * float window. EasyFloat.with(activity)...show() inflates the layout, hands it to OnInvokeView, and
 * adds it to the activity's content FrameLayout at the given gravity/offset (one float per activity).
 * It can be dragged; with SidePattern.RESULT_HORIZONTAL it goes to the nearer left/right edge when
 * released; a touch without drag is a click. Written from the app's caller (WebViewFragment).
 */
package com.lzf.easyfloat;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;

public final class EasyFloat {

    private EasyFloat() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private static final String FLOAT_TAG = "com.lzf.easyfloat.float";

        private final Activity mActivity;
        private SidePattern mSidePattern;
        private int mGravity = android.view.Gravity.TOP | android.view.Gravity.START;
        private int mOffsetX;
        private int mOffsetY;
        private int mLayoutId;
        private OnInvokeView mInvokeView;
        private OnFloatCallbacks mCallbacks;

        Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            mSidePattern = sidePattern;
            return this;
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            mGravity = gravity;
            mOffsetX = offsetX;
            mOffsetY = offsetY;
            return this;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            mLayoutId = layoutId;
            mInvokeView = invokeView;
            return this;
        }

        public Builder registerCallbacks(OnFloatCallbacks callbacks) {
            mCallbacks = callbacks;
            return this;
        }

        public void show() {
            ViewGroup content = mActivity.findViewById(android.R.id.content);
            if (content == null) {
                if (mCallbacks != null) mCallbacks.createdResult(false, "Activity content is not ready", null);
                return;
            }
            if (content.findViewWithTag(FLOAT_TAG) != null) {
                if (mCallbacks != null) mCallbacks.createdResult(false, "A float is already shown", null);
                return;
            }
            if (mLayoutId == 0) {
                if (mCallbacks != null) mCallbacks.createdResult(false, "No layout set", null);
                return;
            }
            View floatView = LayoutInflater.from(mActivity).inflate(mLayoutId, content, false);
            floatView.setTag(FLOAT_TAG);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, mGravity);
            floatView.setTranslationX(mOffsetX);
            floatView.setTranslationY(mOffsetY);
            if (mInvokeView != null) {
                mInvokeView.invoke(floatView);
            }
            floatView.setOnTouchListener(new DragListener(content));
            content.addView(floatView, params);
            if (mCallbacks != null) {
                mCallbacks.createdResult(true, null, floatView);
                mCallbacks.show(floatView);
            }
        }

        private class DragListener implements View.OnTouchListener {
            private final ViewGroup mParent;
            private final int mTouchSlop;
            private float mDownRawX;
            private float mDownRawY;
            private float mStartTranslationX;
            private float mStartTranslationY;
            private boolean mDragging;

            DragListener(ViewGroup parent) {
                mParent = parent;
                mTouchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mCallbacks != null) mCallbacks.touchEvent(v, event);
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownRawX = event.getRawX();
                        mDownRawY = event.getRawY();
                        mStartTranslationX = v.getTranslationX();
                        mStartTranslationY = v.getTranslationY();
                        mDragging = false;
                        return true;
                    case MotionEvent.ACTION_MOVE: {
                        float dx = event.getRawX() - mDownRawX;
                        float dy = event.getRawY() - mDownRawY;
                        if (!mDragging && Math.hypot(dx, dy) > mTouchSlop) {
                            mDragging = true;
                        }
                        if (mDragging) {
                            // keep the view inside the content area
                            v.setTranslationX(clamp(mStartTranslationX + dx, -v.getLeft(), mParent.getWidth() - v.getRight()));
                            v.setTranslationY(clamp(mStartTranslationY + dy, -v.getTop(), mParent.getHeight() - v.getBottom()));
                            if (mCallbacks != null) mCallbacks.drag(v, event);
                        }
                        return true;
                    }
                    case MotionEvent.ACTION_UP:
                        if (mDragging) {
                            if (mSidePattern == SidePattern.RESULT_HORIZONTAL) {
                                float left = v.getLeft() + v.getTranslationX();
                                float toLeftEdge = left;
                                float toRightEdge = mParent.getWidth() - (left + v.getWidth());
                                // The view jumps straight to the nearer edge in this stub, while
                                // the library slides it there with an animation.
                                v.setTranslationX(toLeftEdge <= toRightEdge
                                        ? -v.getLeft() : mParent.getWidth() - v.getRight());
                            }
                            if (mCallbacks != null) mCallbacks.dragEnd(v);
                        } else {
                            v.performClick();
                        }
                        return true;
                    default:
                        return true;
                }
            }
        }

        private static float clamp(float value, float min, float max) {
            return Math.max(min, Math.min(max, value));
        }
    }
}
