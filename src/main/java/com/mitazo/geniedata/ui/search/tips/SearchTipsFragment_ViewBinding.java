/*
 * Binds the fragment's RecyclerView field to the view with id search_tips_recycler, failing if
 * that view is absent, and clears the field again on unbind.
 */
package com.mitazo.geniedata.ui.search.tips;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitazo.geniedata.R;

public class SearchTipsFragment_ViewBinding implements Unbinder {
  private SearchTipsFragment target;

  public SearchTipsFragment_ViewBinding(SearchTipsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_tips_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchTipsFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
