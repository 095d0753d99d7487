/*
 * Stand-in for RangeSeekBar v3 (com.jaygoo.widget), which no registry serves (JitPack only):
 * a two-thumb range bar. The range is rsb_min..rsb_max from the layout (attributes declared in
 * res/values/stubs.xml; default 0..100). setProgress sets both values and tells the listener
 * (isFromUser false); dragging a thumb tells it with isFromUser true, between start/stop tracking
 * calls. Each thumb draws its indicator text above it. Written from the app's caller (LibraryFilterFragment).
 */
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {

    private float mMin = 0f;
    private float mMax = 100f;
    private final SeekBar mLeftSeekBar = new SeekBar(this);
    private final SeekBar mRightSeekBar = new SeekBar(this);
    private OnRangeChangedListener mListener;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mThumbRadius;
    private final float mTrackHeight;
    private final float mIndicatorGap;
    private SeekBar mTouching;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                // Only rsb_min and rsb_max are read here, matched by attribute name in any
                // namespace; the library's other layout attributes, such as its colour and mode
                // settings, are ignored.
                if ("rsb_min".equals(attrs.getAttributeName(i))) {
                    mMin = attrs.getAttributeFloatValue(i, mMin);
                } else if ("rsb_max".equals(attrs.getAttributeName(i))) {
                    mMax = attrs.getAttributeFloatValue(i, mMax);
                }
            }
        }
        if (mMax <= mMin) {
            mMax = mMin + 1;
        }
        mLeftSeekBar.setValue(mMin);
        mRightSeekBar.setValue(mMax);
        mThumbRadius = dp(10);
        mTrackHeight = dp(3);
        mIndicatorGap = dp(6);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    /** Sets both values (kept inside the range, left <= right) and tells the listener. */
    public void setProgress(float leftValue, float rightValue) {
        float left = clamp(Math.min(leftValue, rightValue), mMin, mMax);
        float right = clamp(Math.max(leftValue, rightValue), mMin, mMax);
        mLeftSeekBar.setValue(left);
        mRightSeekBar.setValue(right);
        invalidate();
        if (mListener != null) {
            mListener.onRangeChanged(this, left, right, false);
        }
    }

    public SeekBar getLeftSeekBar() {
        return mLeftSeekBar;
    }

    public SeekBar getRightSeekBar() {
        return mRightSeekBar;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        int height = (int) Math.ceil(fm.descent - fm.ascent + mIndicatorGap + 2 * mThumbRadius)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float trackLeft() {
        return getPaddingLeft() + mThumbRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - mThumbRadius;
    }

    private float thumbY() {
        return getHeight() - getPaddingBottom() - mThumbRadius;
    }

    private float valueToX(float value) {
        return trackLeft() + (value - mMin) / (mMax - mMin) * (trackRight() - trackLeft());
    }

    private float xToValue(float x) {
        float width = trackRight() - trackLeft();
        if (width <= 0) return mMin;
        return clamp(mMin + (x - trackLeft()) / width * (mMax - mMin), mMin, mMax);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = thumbY();
        float leftX = valueToX(mLeftSeekBar.getValue());
        float rightX = valueToX(mRightSeekBar.getValue());
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(mTrackHeight);
        // The track and progress colours are fixed in this stub, whereas the library lets the
        // layout set them.
        mPaint.setColor(Color.rgb(0xD7, 0xD7, 0xD7));
        canvas.drawLine(trackLeft(), y, trackRight(), y, mPaint);
        mPaint.setColor(Color.rgb(0x4A, 0x90, 0xE2));
        canvas.drawLine(leftX, y, rightX, y, mPaint);
        drawThumb(canvas, mLeftSeekBar, leftX, y);
        drawThumb(canvas, mRightSeekBar, rightX, y);
    }

    private void drawThumb(Canvas canvas, SeekBar seekBar, float x, float y) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, mThumbRadius, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1));
        mPaint.setColor(Color.rgb(0xBB, 0xBB, 0xBB));
        canvas.drawCircle(x, y, mThumbRadius, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.DKGRAY);
        String text = seekBar.getIndicatorText();
        float half = mPaint.measureText(text) / 2f;
        float textX = clamp(x, getPaddingLeft() + half, getWidth() - getPaddingRight() - half);
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, textX, y - mThumbRadius - mIndicatorGap - mPaint.descent(), mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float leftX = valueToX(mLeftSeekBar.getValue());
                float rightX = valueToX(mRightSeekBar.getValue());
                if (Math.abs(x - leftX) < Math.abs(x - rightX) || (leftX == rightX && x < leftX)) {
                    mTouching = mLeftSeekBar;
                } else {
                    mTouching = mRightSeekBar;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this, mTouching == mLeftSeekBar);
                }
                moveTouching(x);
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (mTouching != null) {
                    moveTouching(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mTouching != null) {
                    if (mListener != null) {
                        mListener.onStopTrackingTouch(this, mTouching == mLeftSeekBar);
                    }
                    mTouching = null;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return true;
        }
    }

    private void moveTouching(float x) {
        float value = xToValue(x);
        if (mTouching == mLeftSeekBar) {
            value = Math.min(value, mRightSeekBar.getValue());
        } else {
            value = Math.max(value, mLeftSeekBar.getValue());
        }
        if (value == mTouching.getValue()) return;
        mTouching.setValue(value);
        invalidate();
        if (mListener != null) {
            mListener.onRangeChanged(this, mLeftSeekBar.getValue(), mRightSeekBar.getValue(), true);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
