/*
 * Subclass of MPAndroidChart's PieChart for the agency preference chart. It adds no behaviour,
 * only the code and layout-inflation constructors.
 */
package com.mitazo.geniedata.ui.agency_detail;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;

/**
 * 机构详情 - 投资偏好饼图（布局 detail_prefer_view 中的 prefer_pie_chart）
 */
public class PreferPieChart extends PieChart {

    public PreferPieChart(Context context) {
        super(context);
    }

    public PreferPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
