/*
 * Stand-in for RangeSeekBar v3 (com.jaygoo.widget), which no registry serves (JitPack only):
 * told when the range changes (by drag or setProgress) and when a thumb drag starts/stops.
 */
package com.jaygoo.widget;

public interface OnRangeChangedListener {

    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
