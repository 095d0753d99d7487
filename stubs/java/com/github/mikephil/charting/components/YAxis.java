/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x shapes), which no registry serves
 * (JitPack only). Written from the app's callers (util/MpChartUtils, PreferMarkerView,
 * AgencyDetailFragment and the pie-chart wrapper): a value axis (for a horizontal bar
 * chart the left axis runs along the top, the right one along the bottom).
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
