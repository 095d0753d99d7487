/*
 * Connects a HomeFollowFragment to its layout. The constructor finds the refresh layout and the
 * recycler by id in the source view and stores them in the fragment's fields, and unbind sets
 * those fields back to null.
 */
package com.mitazo.geniedata.ui.main.home.follow;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitazo.geniedata.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeFollowFragment_ViewBinding implements Unbinder {
  private HomeFollowFragment target;

  @UiThread
  public HomeFollowFragment_ViewBinding(HomeFollowFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without these views fails at binding time rather than later.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_follow_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFollowFragment target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
