/*
 * A horizontal row showing one line of selected text, inflated from register_select_view into
 * itself. It keeps its own copy of the text next to the inner TextView, so getText returns what
 * setText last stored and does not read the label back.
 */
package com.mitazo.geniedata.ui.register;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitazo.geniedata.R;

public class RegisterSelectView extends LinearLayout {

    private TextView mTextView;

    /**
     * Null until the first setText call and never null after it; getText reports the null case as
     * empty.
     */
    private String text;

    /**
     * Each shorter constructor passes defaults down, so all setup happens in the four-argument
     * one.
     */
    public RegisterSelectView(Context context) {
        this(context,null);
    }

    public RegisterSelectView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RegisterSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr,0);
    }

    /**
     * The four-argument LinearLayout constructor exists only from API level 21, so this view needs
     * at least that level.
     */
    public RegisterSelectView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        View.inflate(context, R.layout.register_select_view,this);

        // Must come after the inflate call, because the TextView exists only once the layout has
        // been added as children.
        mTextView = (TextView) findViewById(R.id.register_selected_text);
    }

    public String getText() {
        return text == null ? "" : text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        // The original argument is passed on, so a null reaches the TextView while the stored
        // field holds an empty string.
        mTextView.setText(text);
    }
}
