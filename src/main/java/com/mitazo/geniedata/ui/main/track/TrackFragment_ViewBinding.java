/*
 * Binds a TrackFragment to its inflated layout: the constructor fills the fragment's refresh
 * layout, recycler and search text fields and routes taps on the search bar to onSearchClick, and
 * unbind later clears those fields and removes the listener. The constructor must run before
 * unbind, and unbind can only succeed once per binding.
 */
package com.mitazo.geniedata.ui.main.track;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitazo.geniedata.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TrackFragment_ViewBinding implements Unbinder {
  private TrackFragment target;

  /**
   * Kept so unbind can detach the click listener from the search bar view.
   */
  private View view7f0901a3;

  public TrackFragment_ViewBinding(final TrackFragment target, View source) {
    this.target = target;

    View view;
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.track_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_search_bar, "method 'onSearchClick'");
    view7f0901a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
  }

  @Override
  public void unbind() {
    TrackFragment target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.searchTv = null;

    view7f0901a3.setOnClickListener(null);
    view7f0901a3 = null;
  }
}
