/*
 * Connects the activity's header views and click handlers to its fields through Butter Knife. The
 * constructor finds the title text, the trailing image and the back button inside a source view,
 * and routes their clicks to the activity. It keeps both clickable views so that unbind can remove
 * their listeners. Unbind then clears every reference and may be called only once.
 */
package com.mitazo.geniedata.ui.fa_library;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitazo.geniedata.R;

public class FaLibraryActivity_ViewBinding implements Unbinder {
  private FaLibraryActivity target;

  private View view7f09020a;

  private View view7f090207;

  public FaLibraryActivity_ViewBinding(FaLibraryActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FaLibraryActivity_ViewBinding(final FaLibraryActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.include_header_title, "field 'titleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.include_header_last_iv, "field 'lastIv' and method 'onLastIvClick'");
    target.lastIv = Utils.castView(view, R.id.include_header_last_iv, "field 'lastIv'", ImageView.class);
    view7f09020a = view;
    // The debouncing listener drops a click that arrives right after another, so a fast double tap
    // does not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLastIvClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.include_header_back, "method 'onBackClick'");
    view7f090207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    FaLibraryActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.lastIv = null;

    view7f09020a.setOnClickListener(null);
    view7f09020a = null;
    view7f090207.setOnClickListener(null);
    view7f090207 = null;
  }
}
