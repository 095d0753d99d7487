/*
 * Attaches BusinessDetailFragment's mLinearLayout field to the business_detail_ll view inside the
 * given source view, and clears it on unbind. A missing view, or one that is not a LinearLayout,
 * fails at binding time.
 */
package com.mitazo.geniedata.ui.business_detail;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitazo.geniedata.R;

public class BusinessDetailFragment_ViewBinding implements Unbinder {
  private BusinessDetailFragment target;

  public BusinessDetailFragment_ViewBinding(BusinessDetailFragment target, View source) {
    this.target = target;

    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.business_detail_ll, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BusinessDetailFragment target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
  }
}
