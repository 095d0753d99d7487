/*
 * Wires the feedback screen's header views and click handlers to views found in its layout, and
 * undoes that wiring on unbind. The two-argument constructor looks up each required view by id,
 * stores it on the activity's fields, and attaches debouncing click listeners that call the
 * activity's onLastIvClick and onBackClick. The clickable views are kept here so unbind can later
 * detach their listeners.
 */
package com.mitazo.geniedata.ui.feed_back;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitazo.geniedata.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View lastIvView;
  private View backView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.include_header_title, "field 'titleView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.include_header_last_iv, "field 'lastIv' and method 'onLastIvClick'");
    target.lastIv = Utils.castView(view, R.id.include_header_last_iv, "field 'lastIv'", ImageView.class);
    lastIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLastIvClick();
      }
    });
    target.headerCl = Utils.findRequiredViewAsType(source, R.id.include_header, "field 'headerCl'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.include_header_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.lastIv = null;
    target.headerCl = null;

    // Detaching the listeners drops their references to the activity, whose fields were just
    // nulled.
    lastIvView.setOnClickListener(null);
    lastIvView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
