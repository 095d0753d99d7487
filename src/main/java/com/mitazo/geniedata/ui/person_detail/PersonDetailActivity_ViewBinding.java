/*
 * Connects PersonDetailActivity's title and header fields, and its back handler, to views found by
 * id, and undoes all of it on unbind. The one-argument constructor searches the activity's whole
 * window.
 */
package com.mitazo.geniedata.ui.person_detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitazo.geniedata.R;

public class PersonDetailActivity_ViewBinding implements Unbinder {
  private PersonDetailActivity target;

  private View headerBackView;

  @UiThread
  public PersonDetailActivity_ViewBinding(PersonDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonDetailActivity_ViewBinding(final PersonDetailActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.include_header_title, "field 'titleTv'", TextView.class);
    target.headerLl = Utils.findRequiredViewAsType(source, R.id.include_header, "field 'headerLl'", ConstraintLayout.class);
    View view;
    // A required lookup: a missing view throws with this description instead of returning null.
    view = Utils.findRequiredView(source, R.id.include_header_back, "method 'OnBackClick'");
    headerBackView = view;
    // The debouncing listener ignores clicks that come in quick succession, so a fast double tap
    // does not call the back handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    PersonDetailActivity target = this.target;
    // Unbinding twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.headerLl = null;

    // The listener is removed so the view no longer holds a reference back to the activity.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
