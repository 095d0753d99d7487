/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x shapes), which no registry serves
 * (JitPack only). Written from the app's callers (util/MpChartUtils, PreferMarkerView,
 * AgencyDetailFragment and the pie-chart wrapper): a pie chart — slices in the
 * data set's colours (the highlighted one pulled out), an optional hole with a transparent circle
 * and a centre text, values and entry labels inside or outside the slices (formatted by the data
 * set's formatter, in percent with setUsePercentValues), a tap selects a slice and a drag rotates.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

public class PieChart extends Chart<PieData> {

    private boolean mUsePercentValues;
    private boolean mDrawEntryLabels = true;
    private int mEntryLabelColor = Color.WHITE;
    private float mEntryLabelTextSize = 13f;
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private float mHoleRadius = 50f;
    private int mTransparentCircleColor = Color.WHITE;
    private float mTransparentCircleRadius = 55f;
    private boolean mDrawCenterText = true;
    private CharSequence mCenterText = "";
    private float mCenterTextSize = 12f;
    private int mCenterTextColor = Color.BLACK;
    private boolean mRotationEnabled = true;
    private float mRotationAngle = 270f;
    private float mTouchAngle;

    private final RectF mCircleBox = new RectF();
    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    {
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Values are handed to the formatter (and drawn) as percent of the total. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
        invalidate();
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
        invalidate();
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
        invalidate();
    }

    /** Entry label size in dp. */
    public void setEntryLabelTextSize(float size) {
        mEntryLabelTextSize = size;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
        invalidate();
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
        invalidate();
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
        invalidate();
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
        invalidate();
    }

    /** Radius of the half-transparent circle around the hole, in percent of the pie radius. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
        invalidate();
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
        invalidate();
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    /** Centre text size in dp. */
    public void setCenterTextSize(float size) {
        mCenterTextSize = size;
        invalidate();
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
        invalidate();
    }

    /** Whether a drag rotates the pie. */
    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    private float total(IPieDataSet set) {
        float sum = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            sum += Math.abs(set.getEntryForIndex(i).getY());
        }
        return sum;
    }

    /** Start angle and sweep of each slice (degrees, clockwise from 3 o'clock). */
    private float[][] sliceAngles(IPieDataSet set) {
        float sum = total(set);
        float[][] angles = new float[set.getEntryCount()][2];
        float angle = mRotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = sum == 0 ? 0 : Math.abs(set.getEntryForIndex(i).getY()) / sum * 360f * mPhaseY;
            angles[i][0] = angle;
            angles[i][1] = sweep;
            angle += sweep;
        }
        return angles;
    }

    private boolean hasOutsideText(IPieDataSet set) {
        return set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE
                || (mDrawEntryLabels && set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE);
    }

    private void computeCircleBox(IPieDataSet set, float bottom) {
        float left = getPaddingLeft() + dp(mExtraLeftOffset);
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        mViewPortHandler.setContentRect(left, top, right, bottom);
        float radius = Math.min(right - left, bottom - top) / 2f;
        if (hasOutsideText(set)) {
            radius /= 1f + set.getValueLinePart1Length() + set.getValueLinePart2Length() / 2f;
        }
        radius -= dp(6);
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        mCircleBox.set(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    @Override
    protected void drawData(Canvas canvas, float bottom) {
        IPieDataSet set = mData.getDataSet();
        computeCircleBox(set, bottom);
        float radius = mCircleBox.width() / 2f;
        if (radius <= 0) return;
        float cx = mCircleBox.centerX();
        float cy = mCircleBox.centerY();
        float[][] angles = sliceAngles(set);
        Highlight highlight = getHighlighted();
        float gap = dp(set.getSliceSpace());

        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < angles.length; i++) {
            if (angles[i][1] <= 0) continue;
            mPaint.setColor(set.getColor(i));
            RectF box = mCircleBox;
            if (highlight != null && (int) highlight.getX() == i) {
                float shift = dp(6);
                // The selected slice is pulled out by a fixed 6dp here, whereas the library uses
                // the data set's selection shift.
                box = new RectF(mCircleBox.left - shift, mCircleBox.top - shift, mCircleBox.right + shift, mCircleBox.bottom + shift);
            }
            canvas.drawArc(box, angles[i][0], angles[i][1], true, mPaint);
            if (gap > 0 && angles.length > 1) {
                double rad = Math.toRadians(angles[i][0]);
                mClearPaint.setStrokeWidth(gap);
                canvas.drawLine(cx, cy, cx + (float) Math.cos(rad) * (radius + dp(8)),
                        cy + (float) Math.sin(rad) * (radius + dp(8)), mClearPaint);
            }
        }
        if (mDrawHole) {
            canvas.drawCircle(cx, cy, radius * mHoleRadius / 100f, mClearPaint);
        }
        canvas.restoreToCount(layer);

        if (mDrawHole) {
            if (mTransparentCircleRadius > mHoleRadius) {
                mPaint.setColor(mTransparentCircleColor);
                mPaint.setAlpha(Math.min(Color.alpha(mTransparentCircleColor), 100));
                canvas.drawCircle(cx, cy, radius * mTransparentCircleRadius / 100f, mPaint);
                mPaint.setAlpha(255);
            }
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, radius * mHoleRadius / 100f, mPaint);
            if (mDrawCenterText && mCenterText.length() > 0) {
                drawCenterText(canvas, cx, cy, radius * mHoleRadius / 100f);
            }
        }
        drawValues(canvas, set, angles, cx, cy, radius);
    }

    @SuppressWarnings("deprecation")
    private void drawCenterText(Canvas canvas, float cx, float cy, float holeRadius) {
        mTextPaint.setColor(mCenterTextColor);
        mTextPaint.setTextSize(dp(mCenterTextSize));
        int width = (int) Math.max(1, holeRadius * 1.4f);
        StaticLayout layout = new StaticLayout(mCenterText, mTextPaint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        int save = canvas.save();
        canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
        layout.draw(canvas);
        canvas.restoreToCount(save);
    }

    private void drawValues(Canvas canvas, IPieDataSet set, float[][] angles, float cx, float cy, float radius) {
        float sum = total(set);
        float insideRadius = mDrawHole ? radius * (1f + mHoleRadius / 100f) / 2f : radius * 0.7f;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < angles.length; i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float value = mUsePercentValues && sum != 0 ? entry.getY() / sum * 100f : entry.getY();
            String valueText = set.getValueFormatter().getFormattedValue(value, entry, 0, mViewPortHandler);
            String label = mDrawEntryLabels ? entry.getLabel() : null;
            double mid = Math.toRadians(angles[i][0] + angles[i][1] / 2f);
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            if (valueText != null && valueText.length() > 0) {
                mTextPaint.setColor(set.getValueTextColor());
                mTextPaint.setTextSize(dp(set.getValueTextSize()));
                if (set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE) {
                    drawOutside(canvas, set, valueText, cx, cy, radius, cos, sin, 0);
                } else {
                    canvas.drawText(valueText, cx + cos * insideRadius, cy + sin * insideRadius, mTextPaint);
                }
            }
            if (label != null && label.length() > 0) {
                mTextPaint.setColor(mEntryLabelColor);
                mTextPaint.setTextSize(dp(mEntryLabelTextSize));
                if (set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE) {
                    drawOutside(canvas, set, label, cx, cy, radius, cos, sin, mTextPaint.getTextSize());
                } else {
                    canvas.drawText(label, cx + cos * insideRadius, cy + sin * insideRadius + mTextPaint.getTextSize(), mTextPaint);
                }
            }
        }
        mTextPaint.setTextAlign(Paint.Align.LEFT);
    }

    /** A value line out of the slice, then the text at its end (dy moves the text down). */
    private void drawOutside(Canvas canvas, IPieDataSet set, String text, float cx, float cy, float radius,
                             float cos, float sin, float dy) {
        float x1 = cx + cos * radius;
        float y1 = cy + sin * radius;
        float r2 = radius * (1f + set.getValueLinePart1Length());
        float x2 = cx + cos * r2;
        float y2 = cy + sin * r2;
        float x3 = x2 + (cos >= 0 ? 1 : -1) * radius * set.getValueLinePart2Length();
        // Value lines take the text colour here, whereas the library uses the data set's value
        // line colour.
        mPaint.setColor(mTextPaint.getColor());
        mPaint.setStrokeWidth(dp(1));
        canvas.drawLine(x1, y1, x2, y2, mPaint);
        canvas.drawLine(x2, y2, x3, y2, mPaint);
        Paint.Align align = mTextPaint.getTextAlign();
        mTextPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
        canvas.drawText(text, x3 + (cos >= 0 ? dp(2) : -dp(2)), y2 + dy - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
        mTextPaint.setTextAlign(align);
    }

    private float angleAt(float x, float y) {
        double angle = Math.toDegrees(Math.atan2(y - mCircleBox.centerY(), x - mCircleBox.centerX()));
        return (float) ((angle + 360) % 360);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        float radius = mCircleBox.width() / 2f;
        float distance = (float) Math.hypot(x - mCircleBox.centerX(), y - mCircleBox.centerY());
        if (radius <= 0 || distance > radius || (mDrawHole && distance < radius * mHoleRadius / 100f)) {
            return null;
        }
        IPieDataSet set = mData.getDataSet();
        float[][] angles = sliceAngles(set);
        float touch = angleAt(x, y);
        for (int i = 0; i < angles.length; i++) {
            float from = ((angles[i][0] % 360) + 360) % 360;
            float offset = ((touch - from) % 360 + 360) % 360;
            if (offset < angles[i][1]) {
                return new Highlight(i, set.getEntryForIndex(i).getY(), 0);
            }
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Highlight highlight) {
        float[][] angles = sliceAngles(mData.getDataSet());
        int i = (int) highlight.getX();
        double mid = Math.toRadians(angles[i][0] + angles[i][1] / 2f);
        float r = mCircleBox.width() / 2f * (mDrawHole ? (1f + mHoleRadius / 100f) / 2f : 0.7f);
        return new float[]{mCircleBox.centerX() + (float) Math.cos(mid) * r, mCircleBox.centerY() + (float) Math.sin(mid) * r};
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        IPieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            labels.add(set.getEntryForIndex(i).getLabel());
            colors.add(set.getColor(i));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (mRotationEnabled && hasData()) {
            float angle = angleAt(event.getX(), event.getY());
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && isDragged()) {
                float delta = angle - mTouchAngle;
                if (delta > 180) delta -= 360;
                if (delta < -180) delta += 360;
                // Rotation follows the finger only, with none of the library's deceleration after
                // the drag ends.
                mRotationAngle = (mRotationAngle + delta) % 360;
                invalidate();
            }
            mTouchAngle = angle;
        }
        return handled;
    }
}
