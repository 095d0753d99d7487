/*
 * Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview), which no registry serves:
 * a date/time picker — one NumberPicker per field switched on by setType (year, month, day,
 * hours, minutes, seconds), kept inside the range of setRangDate — that tells OnTimeSelectListener
 * the chosen date when 确定 is pressed and the change listener when a wheel moves.
 */
package com.bigkoo.pickerview.view;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] mWheels = new NumberPicker[FIELDS.length];
    private final Calendar mSelected = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        int minYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        int maxYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
        int[][] ranges = {{minYear, maxYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = new NumberPicker(context);
            styleWheel(wheel);
            wheel.setMinValue(ranges[i][0]);
            wheel.setMaxValue(ranges[i][1]);
            wheel.setWrapSelectorWheel(options.cyclic);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged());
            mWheels[i] = wheel;
            if (options.type == null || i >= options.type.length || options.type[i]) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
                wheels.addView(wheel, lp);
            }
        }
        mSelected.set(Calendar.MILLISECOND, 0);
        clampToRange();
        showSelected();
        initViews(wheels);
    }

    private void onWheelChanged() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mWheels[0].getValue(), mWheels[1].getValue() - 1, 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(mWheels[2].getValue(), maxDay));
        calendar.set(Calendar.HOUR_OF_DAY, mWheels[3].getValue());
        calendar.set(Calendar.MINUTE, mWheels[4].getValue());
        calendar.set(Calendar.SECOND, mWheels[5].getValue());
        mSelected.setTimeInMillis(calendar.getTimeInMillis());
        clampToRange();
        showSelected();
        if (mPickerOptions.timeSelectChangeListener != null) {
            mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(mSelected.getTime());
        }
    }

    /**
     * This stub lets the month, day and time wheels run over their full ranges and, after a move,
     * snaps the whole date back to the start or end date; the library instead narrows the month
     * and day wheels themselves at the ends of the range.
     */
    private void clampToRange() {
        if (mPickerOptions.startDate != null && mSelected.before(mPickerOptions.startDate)) {
            mSelected.setTimeInMillis(mPickerOptions.startDate.getTimeInMillis());
        }
        if (mPickerOptions.endDate != null && mSelected.after(mPickerOptions.endDate)) {
            mSelected.setTimeInMillis(mPickerOptions.endDate.getTimeInMillis());
        }
    }

    private void showSelected() {
        mWheels[2].setMaxValue(mSelected.getActualMaximum(Calendar.DAY_OF_MONTH));
        mWheels[2].setWrapSelectorWheel(mPickerOptions.cyclic);
        for (int i = 0; i < FIELDS.length; i++) {
            int value = mSelected.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0);
            mWheels[i].setValue(value);
        }
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(mSelected.getTime(), getClickView());
        }
    }
}
