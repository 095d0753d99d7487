/*
 * Links a HomeCommonFragment to its layout. The constructor finds the refresh layout and the
 * recycler view in the given root view and stores them in the fragment's fields, and unbind sets
 * those fields back to null.
 */
package com.mitazo.geniedata.ui.main.home.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitazo.geniedata.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeCommonFragment_ViewBinding implements Unbinder {
  private HomeCommonFragment target;

  public HomeCommonFragment_ViewBinding(HomeCommonFragment target, View source) {
    this.target = target;

    // If an id is missing or has another view type, findRequiredViewAsType throws, and its message
    // names the quoted field.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_common_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeCommonFragment target = this.target;
    // The first unbind sets target to null, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
