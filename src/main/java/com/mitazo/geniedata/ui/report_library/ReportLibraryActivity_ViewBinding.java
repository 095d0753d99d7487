/*
 * Wires the ReportLibraryActivity header: the title text view and the last-icon image view are
 * looked up and stored into the activity's fields. Click listeners on the last icon and the back
 * button forward to onLastIvClick and onBackClick. The clickable views are kept so unbind can
 * detach their listeners and clear the fields. unbind works once per binding.
 */
package com.mitazo.geniedata.ui.report_library;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitazo.geniedata.R;

public class ReportLibraryActivity_ViewBinding implements Unbinder {
  private ReportLibraryActivity target;

  private View lastIvView;

  private View backView;

  public ReportLibraryActivity_ViewBinding(ReportLibraryActivity target) {
    // This constructor uses the window's decor view as the search root, so any view in the
    // activity window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ReportLibraryActivity_ViewBinding(final ReportLibraryActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.include_header_title, "field 'titleView'", TextView.class);
    View view;
    // findRequiredView throws if the id is absent, so the layout must contain
    // include_header_last_iv.
    view = Utils.findRequiredView(source, R.id.include_header_last_iv, "field 'lastIv' and method 'onLastIvClick'");
    target.lastIv = Utils.castView(view, R.id.include_header_last_iv, "field 'lastIv'", ImageView.class);
    lastIvView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling the activity
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLastIvClick();
      }
    });
    // The back button is kept only in backView, not in a target field, since the activity uses it
    // just for its click method.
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
  public void unbind() {
    ReportLibraryActivity target = this.target;
    // The target is cleared first, so a second unbind call fails here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.lastIv = null;

    lastIvView.setOnClickListener(null);
    lastIvView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
