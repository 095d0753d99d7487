/*
 * Finds the fragment's refresh layout and recycler view inside the given root view and stores them
 * in the fragment's fields. unbind clears those fields and drops the held fragment.
 */
package com.mitazo.geniedata.ui.foot_print;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.view.SlideRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FootPrintFragment_ViewBinding implements Unbinder {
  private FootPrintFragment target;

  public FootPrintFragment_ViewBinding(FootPrintFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view is of
    // another type.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SlideRecyclerView.class);
  }

  @Override
  public void unbind() {
    FootPrintFragment target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
