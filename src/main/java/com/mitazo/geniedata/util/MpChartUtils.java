/*
 * Configures an MPAndroidChart horizontal bar chart from a list of entries, using one dataset in
 * the theme colour and hiding the legend, grid and both value axes. Category labels along the X
 * axis come from each entry's attached data object. The minimum height grows with the entry count,
 * and invalidate at the end redraws the chart with the new settings.
 */
package com.mitazo.geniedata.util;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.mitazo.geniedata.R;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public class MpChartUtils {

    public static void setHorizontalBar(Context context, HorizontalBarChart chart, List<BarEntry> values) {
        chart.setDescription(null);
        // 30dp per bar, e.g. 5 entries give at least 150dp converted to pixels.
        chart.setMinimumHeight(values.size() * DensityUtils.dip2px(context, 30));
        chart.setNoDataText("暂无数据");
        chart.setBackgroundColor(Color.WHITE);
        chart.setDrawGridBackground(false);
        chart.getLegend().setEnabled(false);
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        chart.setDrawBorders(false);
        chart.setExtraLeftOffset(20);

        // create a dataset and give it a type
        BarDataSet set1 = new BarDataSet(values, "");
        set1.setColor(ContextCompat.getColor(context, R.color.theme_color));
        set1.setValueTextSize(12f);
        set1.setValueTextColor(ContextCompat.getColor(context, R.color.text_color_3));
        // Zero values show no label; others are truncated to whole numbers, so 3.7 is shown as 3.
        set1.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> {
            if (value == 0) {
                return "";
            } else {
                return (int) value + "";
            }
        });

        BarData data = new BarData(set1);
        data.setBarWidth(0.4f);// set custom bar width
        chart.setData(data);

        XAxis bottomAxis = chart.getXAxis();
        // The axis value is cast to an index into values, so each entry's x must equal its list
        // position and its data object must be non-null for the label lookup to work.
        bottomAxis.setValueFormatter((value, axis) -> values.get((int) value).getData().toString());
        bottomAxis.setAvoidFirstLastClipping(true);
        bottomAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.setScaleEnabled(false);//不允许缩放

        // Granularity 1 keeps labels on whole x positions so the cast index lands on an entry.
        bottomAxis.setGranularity(1f);

        bottomAxis.setDrawGridLines(false);

        bottomAxis.setDrawAxisLine(false);

        bottomAxis.setDrawLabels(false);
        Legend legend = chart.getLegend();
        legend.setEnabled(false);
        bottomAxis.setDrawLabels(true);
        // One label per entry, not forced, so the chart may still space them at its own steps.
        bottomAxis.setLabelCount(values.size(), false);

        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (values.contains(e)) {
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        chart.invalidate();
    }
}
