/*
 * Connects the activity's header image and title to its fields and routes debounced taps on the
 * image to onBackClick. unbind undoes all of this and may run only once.
 */
package com.mitazo.geniedata.ui.library_filter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitazo.geniedata.R;

public class LibraryFilterActivity_ViewBinding implements Unbinder {
  private LibraryFilterActivity target;

  private View backClickView;

  /**
   * Uses the window's decor view as the root, so the ids are searched across the whole activity
   * layout.
   */
  public LibraryFilterActivity_ViewBinding(LibraryFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LibraryFilterActivity_ViewBinding(final LibraryFilterActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing; the text names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.include_header_back, "field 'backView' and method 'onBackClick'");
    target.backView = Utils.castView(view, R.id.include_header_back, "field 'backView'", ImageView.class);
    // Kept so unbind can detach the click listener later.
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.include_header_title, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    LibraryFilterActivity target = this.target;
    // A second unbind call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.titleView = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
