/*
 * Stand-in for RangeSeekBar v3 (com.jaygoo.widget), which no registry serves (JitPack only):
 * one thumb of a RangeSeekBar, with its value and the indicator text drawn above it.
 */
package com.jaygoo.widget;

public class SeekBar {

    private final RangeSeekBar mOwner;
    private float mValue;
    private String mIndicatorText;

    SeekBar(RangeSeekBar owner) {
        mOwner = owner;
    }

    /** Text shown above the thumb (the thumb's value when none is set). */
    public void setIndicatorText(String text) {
        mIndicatorText = text;
        mOwner.invalidate();
    }

    String getIndicatorText() {
        if (mIndicatorText != null) return mIndicatorText;
        return mValue == (int) mValue ? String.valueOf((int) mValue) : String.valueOf(mValue);
    }

    float getValue() {
        return mValue;
    }

    void setValue(float value) {
        mValue = value;
    }
}
