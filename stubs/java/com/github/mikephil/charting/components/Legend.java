/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x shapes), which no registry serves
 * (JitPack only). Written from the app's callers (util/MpChartUtils, PreferMarkerView,
 * AgencyDetailFragment and the pie-chart wrapper): the legend (a colour square and
 * label per entry/data set, drawn under the chart when enabled).
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
