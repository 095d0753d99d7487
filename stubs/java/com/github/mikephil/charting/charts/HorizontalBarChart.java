/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x shapes), which no registry serves
 * (JitPack only). Written from the app's callers (util/MpChartUtils, PreferMarkerView,
 * AgencyDetailFragment and the pie-chart wrapper): a horizontal bar chart — one row
 * per x value (top to bottom), bars as long as their y value, the category labels of the x axis
 * on the left (or right), the formatted values at the bar ends, optional grid background, borders,
 * grid and axis lines; a tap selects a bar. There is no zoom or scroll.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class HorizontalBarChart extends Chart<BarData> {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    /**
     * This defaults to true here, whereas the library's default is false.
     */
    private boolean mDrawGridBackground = true;
    private boolean mDrawBorders;

    private final RectF mContent = new RectF();
    private float mXMin;
    private float mXMax;
    private float mYMax;

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    /** The value axis along the top. */
    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    /** The value axis along the bottom. */
    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
        invalidate();
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
        invalidate();
    }

    /** The stand-in never zooms, so scaling is always off. */
    public void setScaleEnabled(boolean enabled) {
    }

    private String xLabel(float x) {
        if (mXAxis.getValueFormatter() != null) {
            return mXAxis.getValueFormatter().getFormattedValue(x, mXAxis);
        }
        return x == (int) x ? String.valueOf((int) x) : String.valueOf(x);
    }

    private void computeRanges() {
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mYMax = 0;
        for (int d = 0; d < mData.getDataSetCount(); d++) {
            IBarDataSet set = mData.getDataSetByIndex(d);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                mXMin = Math.min(mXMin, e.getX());
                mXMax = Math.max(mXMax, e.getX());
                mYMax = Math.max(mYMax, e.getY());
            }
        }
    }

    /** Vertical centre of the row of that x value. */
    private float rowCenter(float x) {
        return mContent.top + (x - mXMin + 0.5f) * rowHeight();
    }

    private float rowHeight() {
        return mContent.height() / (mXMax - mXMin + 1f);
    }

    private float barEnd(float y) {
        // Bars start at zero and a negative value gets no length. The longest bar fills the whole
        // width with none of the library's top spacing. In the library, negative values also
        // extend the axis below zero.
        return mContent.left + (mYMax <= 0 ? 0 : Math.max(0, y) / mYMax * mContent.width() * mPhaseY);
    }

    @Override
    protected void drawData(Canvas canvas, float bottom) {
        computeRanges();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(dp(10));
        mPaint.setTextAlign(Paint.Align.LEFT);
        float labelWidth = 0;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            for (float x = mXMin; x <= mXMax; x += 1) {
                labelWidth = Math.max(labelWidth, mPaint.measureText(xLabel(x)));
            }
            labelWidth += dp(6);
        }
        float valueSpace = dp(36);
        // Any position other than BOTTOM puts the labels on the right only, so BOTH_SIDED and the
        // inside positions are not drawn as the library draws them.
        boolean labelsLeft = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float left = getPaddingLeft() + dp(mExtraLeftOffset) + (labelsLeft ? labelWidth : 0);
        float right = getWidth() - getPaddingRight() - valueSpace - (labelsLeft ? 0 : labelWidth);
        float top = getPaddingTop() + dp(mAxisLeft.isEnabled() ? 12 : 4);
        float end = bottom - dp(mAxisRight.isEnabled() ? 12 : 4);
        mContent.set(left, top, Math.max(left, right), Math.max(top, end));
        mViewPortHandler.setContentRect(mContent.left, mContent.top, mContent.right, mContent.bottom);

        if (mDrawGridBackground) {
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        drawXAxis(canvas, labelsLeft);
        drawBars(canvas);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            mPaint.setColor(Color.GRAY);
            canvas.drawLine(mContent.left, mContent.top, mContent.right, mContent.top, mPaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            mPaint.setColor(Color.GRAY);
            canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mPaint);
        }
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.BLACK);
            canvas.drawRect(mContent, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
        }
    }

    private void drawXAxis(Canvas canvas, boolean labelsLeft) {
        if (!mXAxis.isEnabled()) return;
        mPaint.setColor(Color.GRAY);
        if (mXAxis.isDrawAxisLineEnabled()) {
            float x = labelsLeft ? mContent.left : mContent.right;
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
        }
        int rows = (int) (mXMax - mXMin) + 1;
        float step = Math.max(mXAxis.getGranularity(), 1f);
        if (mXAxis.isForceLabelsEnabled()) {
            step = Math.max(1f, (float) rows / mXAxis.getLabelCount());
        } else {
            step = Math.max(step, (float) Math.ceil((double) rows / mXAxis.getLabelCount()));
        }
        mPaint.setTextAlign(labelsLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (float x = mXMin; x <= mXMax; x += step) {
            float y = rowCenter(x);
            if (mXAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                float baseline = y - (mPaint.ascent() + mPaint.descent()) / 2;
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    baseline = Math.max(-mPaint.ascent(), Math.min(getHeight() - mPaint.descent(), baseline));
                }
                float labelX = labelsLeft ? mContent.left - dp(4) : mContent.right + dp(40);
                mPaint.setColor(Color.DKGRAY);
                canvas.drawText(xLabel(x), labelX, baseline, mPaint);
                mPaint.setColor(Color.GRAY);
            }
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawBars(Canvas canvas) {
        float half = rowHeight() * mData.getBarWidth() / 2f;
        Highlight highlight = getHighlighted();
        for (int d = 0; d < mData.getDataSetCount(); d++) {
            IBarDataSet set = mData.getDataSetByIndex(d);
            mPaint.setTextSize(dp(set.getValueTextSize()));
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float cy = rowCenter(e.getX());
                float endX = barEnd(e.getY());
                mPaint.setColor(set.getColor(i));
                if (highlight != null && highlight.getDataSetIndex() == d && highlight.getX() == e.getX()) {
                    // A highlighted bar is only drawn half-transparent here, whereas the library
                    // draws an overlay in the data set's highlight colour and alpha.
                    mPaint.setAlpha(160);
                }
                canvas.drawRect(mContent.left, cy - half, endX, cy + half, mPaint);
                mPaint.setAlpha(255);
                String text = set.getValueFormatter().getFormattedValue(e.getY(), e, d, mViewPortHandler);
                if (text != null && text.length() > 0) {
                    mPaint.setColor(set.getValueTextColor());
                    canvas.drawText(text, endX + dp(4), cy - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
                }
            }
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mContent.height() <= 0 || y < mContent.top || y > mContent.bottom) return null;
        float row = mXMin + (float) Math.floor((y - mContent.top) / rowHeight());
        for (int d = 0; d < mData.getDataSetCount(); d++) {
            IBarDataSet set = mData.getDataSetByIndex(d);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (Math.abs(e.getX() - row) < 0.5f) {
                    return new Highlight(e.getX(), e.getY(), d);
                }
            }
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Highlight highlight) {
        return new float[]{barEnd(highlight.getY()), rowCenter(highlight.getX())};
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        for (int d = 0; d < mData.getDataSetCount(); d++) {
            IBarDataSet set = mData.getDataSetByIndex(d);
            if (set.getLabel() != null && set.getLabel().length() > 0) {
                labels.add(set.getLabel());
                colors.add(set.getColor(0));
            }
        }
    }
}
