/*
 * Connects the activity's header views and click handlers. It looks up the title and right-side
 * text views by id, stores them in the activity's fields, and attaches debounced click listeners
 * that call onLastClick and onBackClick. unbind reverses this by nulling the fields and detaching
 * both listeners.
 */
package com.mitazo.geniedata.ui.search_audit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitazo.geniedata.R;

public class SearchAuditActivity_ViewBinding implements Unbinder {
  private SearchAuditActivity target;

  private View view7f09020b;

  private View view7f090207;

  public SearchAuditActivity_ViewBinding(SearchAuditActivity target) {
    // With no explicit root, views are looked up in the window's decor view, so the content view
    // must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public SearchAuditActivity_ViewBinding(final SearchAuditActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.include_header_title, "field 'titleView'", TextView.class);
    View view;
    // The right-side text view is both stored in lastTv and given a click handler, so it is found
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.include_header_last_tv, "field 'lastTv' and method 'onLastClick'");
    target.lastTv = Utils.castView(view, R.id.include_header_last_tv, "field 'lastTv'", TextView.class);
    view7f09020b = view;
    // The debouncing listener ignores a click that follows another before clicks are re-enabled on
    // the main thread, so a fast double tap triggers one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLastClick();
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
    SearchAuditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.lastTv = null;

    // Listeners are detached so these views no longer call back into the cleared activity.
    view7f09020b.setOnClickListener(null);
    view7f09020b = null;
    view7f090207.setOnClickListener(null);
    view7f090207 = null;
  }
}
