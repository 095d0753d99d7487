/*
 * Connects the fragment's content layout to its field and sends debounced taps on the sure and
 * reset views to clickSure and clickReset. unbind clears these links and must be called only once.
 */
package com.mitazo.geniedata.ui.library_filter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitazo.geniedata.R;

public class LibraryFilterFragment_ViewBinding implements Unbinder {
  private LibraryFilterFragment target;

  private View sureView;

  private View resetView;

  public LibraryFilterFragment_ViewBinding(final LibraryFilterFragment target, View source) {
    this.target = target;

    View view;
    // Throws if library_filter_ll is missing or is not a LinearLayout.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.library_filter_ll, "field 'contentView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.filter_sure, "method 'clickSure'");
    sureView = view;
    // A debouncing listener ignores rapid repeat taps, so clickSure is not triggered twice by one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSure();
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_reset, "method 'clickReset'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReset();
      }
    });
  }

  @Override
  public void unbind() {
    LibraryFilterFragment target = this.target;
    // Repeated unbind calls fail here, because target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;

    // Detaching both listeners removes their references to the fragment.
    sureView.setOnClickListener(null);
    sureView = null;
    resetView.setOnClickListener(null);
    resetView = null;
  }
}
