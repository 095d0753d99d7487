/*
 * Connects the register activity's header back view to its onBackClick handler. The constructor
 * finds the view under the given root (by default the window's decor view), keeps it and installs
 * a click listener that calls the handler. Calling unbind later removes that listener and drops
 * both references.
 */
package com.mitazo.geniedata.ui.register;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitazo.geniedata.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View headerBackView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // Throws if the layout has no header back view; the description string is used in that error.
    View view = Utils.findRequiredView(source, R.id.include_header_back, "method 'onBackClick'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Unbind may run only once, because the first call clears target and a second call then
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
