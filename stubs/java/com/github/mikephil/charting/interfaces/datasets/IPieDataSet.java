/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x shapes), which no registry serves
 * (JitPack only). Written from the app's callers (util/MpChartUtils, PreferMarkerView,
 * AgencyDetailFragment and the pie-chart wrapper): a pie data set.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public interface IPieDataSet extends IDataSet<PieEntry> {

    /** Gap between slices in dp. */
    float getSliceSpace();

    /** Length of the first part of the value line, as a fraction of the radius. */
    float getValueLinePart1Length();

    /** Length of the second (horizontal) part of the value line, as a fraction of the radius. */
    float getValueLinePart2Length();

    PieDataSet.ValuePosition getYValuePosition();

    PieDataSet.ValuePosition getXValuePosition();
}
