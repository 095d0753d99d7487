/*
 * Assigns SearchRecordFragment's flexbox, empty-state layout and empty-state text fields from the
 * views with matching ids under the given root. Each lookup fails if its view is missing or has
 * the wrong type. unbind nulls the three fields and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.mitazo.geniedata.ui.search_record;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitazo.geniedata.R;
import com.google.android.flexbox.FlexboxLayout;

public class SearchRecordFragment_ViewBinding implements Unbinder {

    private SearchRecordFragment target;


    public SearchRecordFragment_ViewBinding(SearchRecordFragment target, View source) {
        this.target = target;

        target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flex_box, "field 'flexboxLayout'", FlexboxLayout.class);
        target.noValueCl = Utils.findRequiredViewAsType(source, R.id.not_result, "field 'noValueCl'", ConstraintLayout.class);
        target.noValueTv = Utils.findRequiredViewAsType(source, R.id.no_result_txt, "field 'noValueTv'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchRecordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flexboxLayout = null;
        target.noValueCl = null;
        target.noValueTv = null;
    }
}
