/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x shapes), which no registry serves
 * (JitPack only). Written from the app's callers (util/MpChartUtils, PreferMarkerView,
 * AgencyDetailFragment and the pie-chart wrapper): one slice, with a label.
 */
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    private final String mLabel;

    public PieEntry(float value, String label, Object data) {
        super(0f, value, data);
        mLabel = label;
    }

    public String getLabel() {
        return mLabel;
    }
}
