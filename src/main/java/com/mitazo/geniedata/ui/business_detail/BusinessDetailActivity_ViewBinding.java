/*
 * Connects BusinessDetailActivity's annotated fields and back-click handler to real views. The
 * constructor looks up the header title, the header container and the back button, and unbind
 * releases all of them again. Every lookup is required, so a layout that lacks one of these ids,
 * or holds a view of the wrong type, fails as soon as binding runs.
 */
package com.mitazo.geniedata.ui.business_detail;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitazo.geniedata.R;

public class BusinessDetailActivity_ViewBinding implements Unbinder {
  private BusinessDetailActivity target;

  private View view7f0800cb;

  /**
   * When only the activity is given, views are searched from its window's decor view.
   */
  public BusinessDetailActivity_ViewBinding(BusinessDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessDetailActivity_ViewBinding(final BusinessDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.include_header_title, "field 'titleView'", TextView.class);
    target.headerCl = Utils.findRequiredViewAsType(source, R.id.include_header, "field 'headerCl'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.include_header_back, "method 'onBackClick'");
    view7f0800cb = view;
    // The debouncing listener filters out rapid repeat clicks before it calls onBackClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    BusinessDetailActivity target = this.target;
    // unbind may run only once. A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.headerCl = null;

    view7f0800cb.setOnClickListener(null);
    view7f0800cb = null;
  }
}
