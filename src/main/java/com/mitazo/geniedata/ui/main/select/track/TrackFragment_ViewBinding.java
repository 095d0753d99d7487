/*
 * Wires a TrackFragment's refresh layout and recycler view from an inflated root view, and
 * releases both references on unbind.
 */
package com.mitazo.geniedata.ui.main.select.track;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitazo.geniedata.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TrackFragment_ViewBinding implements Unbinder {
  private TrackFragment target;

  public TrackFragment_ViewBinding(TrackFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id under source and casts it; the quoted field name
    // appears in the error raised if the view is missing or of another type.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.track_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TrackFragment target = this.target;
    // Since target is nulled below, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
