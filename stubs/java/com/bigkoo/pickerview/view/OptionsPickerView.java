/*
 * Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview), which no registry serves:
 * a one-wheel options picker (a NumberPicker showing the items' toString) that tells
 * OnOptionsSelectListener the chosen index when 确定 is pressed and the change listener when the
 * wheel moves.
 */
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker mWheel;
    private List<T> mItems = new ArrayList<>();

    public OptionsPickerView(PickerOptions options) {
        super(options);
        mWheel = new NumberPicker(context);
        styleWheel(mWheel);
        mWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (mPickerOptions.optionsSelectChangeListener != null && !mItems.isEmpty()) {
                mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(newVal, 0, 0);
            }
        });
        initViews(mWheel);
    }

    /** The items of the wheel; selects the builder's setSelectOptions index. */
    public void setPicker(List<T> items) {
        mItems = items == null ? new ArrayList<T>() : items;
        String[] labels = new String[Math.max(1, mItems.size())];
        labels[0] = "";
        for (int i = 0; i < mItems.size(); i++) {
            labels[i] = String.valueOf(mItems.get(i));
        }
        mWheel.setDisplayedValues(null);
        mWheel.setMinValue(0);
        mWheel.setMaxValue(labels.length - 1);
        mWheel.setDisplayedValues(labels);
        mWheel.setWrapSelectorWheel(false);
        mWheel.setValue(Math.max(0, Math.min(mPickerOptions.option1, labels.length - 1)));
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.optionsSelectListener != null && !mItems.isEmpty()) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(mWheel.getValue(), 0, 0, getClickView());
        }
    }
}
