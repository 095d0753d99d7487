/*
 * A text view whose bold state comes from an XML attribute or from setBold and is applied by
 * turning on the paint's fake-bold flag rather than switching typeface. It also lets
 * BackgroundFactory build a background from the same attributes.
 */
package com.mitazo.geniedata.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.mitazo.geniedata.R;
import com.noober.background.BackgroundFactory;

public class CustomTextView extends AppCompatTextView {
    private boolean isBold;

    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CustomTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
//        obtainAttributes Android获取自定的Attributes，在获取到之后在使用完毕之后一定要加上recycle()方法回收，避免不必要的内存浪费。
        obtainAttributes(context, attributeSet);
//        自定义背景的解析,这个库已经帮我们做好了
        BackgroundFactory.setViewBackground(context, attributeSet, this);

        // Runs after obtainAttributes, so the value read from XML is applied at creation.
        setTextBold();
    }

    private void obtainAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CustomTextView);
        // Index 0 is the first attribute of the CustomTextView styleable, read as the bold flag;
        // when absent it defaults to false.
        isBold = typedArray.getBoolean(0, false);
        typedArray.recycle();
    }

    public void setBold(boolean bold) {
        isBold = bold;
//        我们改变了，我们需要刷新
        setTextBold();
    }

    private void setTextBold() {
        TextPaint textPaint = getPaint();
        textPaint.setFakeBoldText(isBold);
    }

}
