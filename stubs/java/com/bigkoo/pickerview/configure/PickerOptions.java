/*
 * Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview), which no registry serves:
 * the settings a builder collects and its picker view reads.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public final Context context;

    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public View.OnClickListener cancelListener;

    /** Shown as a dialog (true) or as a panel over the activity's decor view (false). */
    public boolean isDialog;
    /** Index selected when the options are set. */
    public int option1;

    /** Time range; null = no bound on that side. */
    public Calendar startDate;
    public Calendar endDate;
    /** Wheels shown: year, month, day, hours, minutes, seconds. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public boolean cyclic;

    /** Wheel text size in sp; 0 = the widget's default. */
    public int textSizeContent;
    public Integer textColorCenter;
    public int textColorCancel = 0xFF057DFF;
    public int textColorConfirm = 0xFF057DFF;
    public int bgColorTitle = 0xFFF5F5F5;
    public int bgColorWheel = Color.WHITE;
    /** Mask colour around the panel when not a dialog. */
    public int outSideColor = 0x60000000;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
