/*
 * TextView whose text can be drawn bold without a bold typeface, by switching the paint's
 * fake-bold flag.
 */
package com.mitazo.geniedata.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可切换粗体的 TextView（伪粗体，不改变字体）
 */
public class ETextView extends AppCompatTextView {

    public ETextView(Context context) {
        this(context, null);
    }

    public ETextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBold(boolean bold) {
        // The flag is set on the paint, so the view is invalidated to redraw with it.
        getPaint().setFakeBoldText(bold);
        invalidate();
    }
}
