/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x shapes), which no registry serves
 * (JitPack only). Written from the app's callers (util/MpChartUtils, PreferMarkerView,
 * AgencyDetailFragment and the pie-chart wrapper): the common part of the charts —
 * a ViewGroup that keeps its data, description, legend, marker, selection listener and highlight,
 * draws a "no data" text, the legend and the marker, and turns a tap into a highlight (which calls
 * the listener). Subclasses draw the data.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {

    protected T mData;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Animation phase (0..1) of animateY; drawing scales values with it. */
    protected float mPhaseY = 1f;
    /** Extra space on the left, in dp. */
    protected float mExtraLeftOffset;

    /**
     * The description is kept but never drawn here, whereas the library draws its text at the
     * bottom right when it is enabled.
     */
    private Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private String mNoDataText = "No chart data available.";
    private IMarker mMarker;
    private boolean mDrawMarkers = true;
    private OnChartValueSelectedListener mSelectionListener;
    private Highlight mHighlight;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mDragged;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Call after changing the data; redraws the chart. */
    public void notifyDataSetChanged() {
        // This only redraws here; the library's charts recompute the value ranges, legend and
        // offsets in this call and leave the redraw to invalidate.
        invalidate();
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public void setDrawMarkers(boolean enabled) {
        mDrawMarkers = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    /**
     * Highlights the value (null clears the highlight) and tells the selection listener:
     * onValueSelected with the highlighted entry, or onNothingSelected.
     */
    public void highlightValue(Highlight highlight) {
        // The listener is always told here, whereas the library's one-argument highlightValue does
        // not call it; only taps or the two-argument form do.
        Entry entry = mData == null ? null : mData.getEntryForHighlight(highlight);
        mHighlight = entry == null ? null : highlight;
        if (mSelectionListener != null) {
            if (mHighlight == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(entry, mHighlight);
            }
        }
        invalidate();
    }

    /** The stand-in has no fling, so there is no deceleration to switch. */
    public void setDragDecelerationEnabled(boolean enabled) {
    }

    /** Extra space on the left of the chart, in dp. */
    public void setExtraLeftOffset(float offset) {
        mExtraLeftOffset = offset;
        invalidate();
    }

    /** Grows the values from 0 to their size in that time. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(animation -> {
            mPhaseY = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    protected Highlight getHighlighted() {
        return mHighlight;
    }

    protected boolean isDragged() {
        return mDragged;
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    protected boolean hasData() {
        if (mData == null) return false;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            if (mData.getDataSetByIndex(i).getEntryCount() > 0) return true;
        }
        return false;
    }

    /** Draws the data in the area above the legend (height: bottom). */
    protected abstract void drawData(Canvas canvas, float bottom);

    /** The value at that touch point, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Where to draw the marker for that highlight: {x, y}. */
    protected abstract float[] getMarkerPosition(Highlight highlight);

    /** Labels and colours of the legend. */
    protected abstract void collectLegend(List<String> labels, List<Integer> colors);

    /**
     * Children are never laid out here, whereas the library's Chart lays each child out over the
     * whole view.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Data sets that exist but hold no entries also show the no-data text here and pass
        // touches on; the library shows it only when the data is null.
        if (!hasData()) {
            if (mNoDataText != null) {
                mPaint.setColor(Color.rgb(247, 189, 51));
                mPaint.setTextSize(dp(12));
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
                mPaint.setTextAlign(Paint.Align.LEFT);
            }
            return;
        }
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        if (mLegend.isEnabled()) {
            collectLegend(labels, colors);
        }
        float legendHeight = labels.isEmpty() ? 0 : dp(20);
        drawData(canvas, getHeight() - getPaddingBottom() - legendHeight);
        if (legendHeight > 0) {
            drawLegend(canvas, labels, colors, getHeight() - getPaddingBottom() - legendHeight);
        }
        if (mDrawMarkers && mMarker != null && mHighlight != null) {
            Entry entry = mData.getEntryForHighlight(mHighlight);
            if (entry != null) {
                float[] pos = getMarkerPosition(mHighlight);
                mMarker.refreshContent(entry, mHighlight);
                mMarker.draw(canvas, pos[0], pos[1]);
            }
        }
    }

    private void drawLegend(Canvas canvas, List<String> labels, List<Integer> colors, float top) {
        float size = dp(8);
        float x = getPaddingLeft() + dp(4);
        float centerY = top + dp(10);
        mPaint.setTextSize(dp(11));
        mPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < labels.size(); i++) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(colors.get(i));
            canvas.drawRect(x, centerY - size / 2, x + size, centerY + size / 2, mPaint);
            x += size + dp(4);
            mPaint.setColor(Color.DKGRAY);
            String label = labels.get(i) == null ? "" : labels.get(i);
            canvas.drawText(label, x, centerY - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
            x += mPaint.measureText(label) + dp(10);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasData()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mDragged = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragged && Math.hypot(event.getX() - mDownX, event.getY() - mDownY) > mTouchSlop) {
                    mDragged = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragged) {
                    Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                    if (h == null || sameValue(h, mHighlight)) {
                        highlightValue(null);
                    } else {
                        highlightValue(h);
                    }
                    performClick();
                }
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return true;
        }
    }

    private static boolean sameValue(Highlight a, Highlight b) {
        return a != null && b != null && a.getX() == b.getX() && a.getDataSetIndex() == b.getDataSetIndex();
    }
}
