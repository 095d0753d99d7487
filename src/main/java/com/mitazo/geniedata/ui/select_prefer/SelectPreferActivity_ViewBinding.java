/*
 * Connects SelectPreferActivity's header fields to views found by id and sends taps on the back
 * view to onBackClick. The required lookups fail with an exception when a view is absent or of
 * another type. unbind nulls the fields and detaches the listener.
 */
package com.mitazo.geniedata.ui.select_prefer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitazo.geniedata.R;

public class SelectPreferActivity_ViewBinding implements Unbinder {
  private SelectPreferActivity target;

  private View view1060;

  public SelectPreferActivity_ViewBinding(SelectPreferActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SelectPreferActivity_ViewBinding(final SelectPreferActivity target, View source) {
    this.target = target;

    target.lastTv = Utils.findRequiredViewAsType(source, R.id.include_header_last_tv, "field 'lastTv'", TextView.class);
    target.headerCl = Utils.findRequiredViewAsType(source, R.id.include_header, "field 'headerCl'", ConstraintLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.include_header_title, "field 'titleTv'", TextView.class);
    // One view fills both the backIv field and the click target; it is kept in view1060 so unbind
    // can remove its listener.
    view1060 = Utils.findRequiredView(source, R.id.include_header_back, "field 'backIv' and method 'onBackClick'");
    target.backIv = Utils.castView(view1060, R.id.include_header_back, "field 'backIv'", ImageView.class);
    // The debouncing listener collapses rapid repeated taps, so onBackClick is not run twice in
    // quick succession.
    view1060.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    SelectPreferActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lastTv = null;
    target.headerCl = null;
    target.titleTv = null;
    target.backIv = null;

    // Detaching the listener drops the view's reference to the activity through the anonymous
    // listener.
    view1060.setOnClickListener(null);
    view1060 = null;
  }
}
