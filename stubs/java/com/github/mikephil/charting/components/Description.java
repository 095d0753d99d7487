/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x shapes), which no registry serves
 * (JitPack only). Written from the app's callers (util/MpChartUtils, PreferMarkerView,
 * AgencyDetailFragment and the pie-chart wrapper): the chart's description label
 * (the stand-in has no text for it, so only on/off).
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
