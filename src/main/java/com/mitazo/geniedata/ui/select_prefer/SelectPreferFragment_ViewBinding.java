/*
 * Connects SelectPreferFragment's bottom button, list and title fields to views found in the
 * fragment's root. Taps on the bottom button go to onBottomClick through a debouncing listener, so
 * quick double taps run it once. unbind releases all fields and the listener, and may be called
 * only once.
 */
package com.mitazo.geniedata.ui.select_prefer;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitazo.geniedata.R;

public class SelectPreferFragment_ViewBinding implements Unbinder {
  private SelectPreferFragment target;

  private View view12c9;

  public SelectPreferFragment_ViewBinding(final SelectPreferFragment target, View source) {
    this.target = target;

    View view;
    // The bottom view is looked up once and used both as the bottomView field and as the click
    // target.
    view = Utils.findRequiredView(source, R.id.select_prefer_bottom, "field 'bottomView' and method 'onBottomClick'");
    target.bottomView = Utils.castView(view, R.id.select_prefer_bottom, "field 'bottomView'", TextView.class);
    // Kept so unbind can later clear the listener on exactly this view.
    view12c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.select_prefer_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.select_prefer_title, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectPreferFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomView = null;
    target.mRecyclerView = null;
    target.titleTv = null;

    // Removing the listener drops the view's reference to the fragment.
    view12c9.setOnClickListener(null);
    view12c9 = null;
  }
}
