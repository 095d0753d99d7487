/*
 * Connects EditUserActivity's header views. It looks up the title and save text views from the
 * source root and stores them in the activity's fields. It then attaches debounced click listeners
 * that call onLastClick and onBackClick. unbind reverses all of this.
 */
package com.mitazo.geniedata.ui.edit_user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitazo.geniedata.R;

public class EditUserActivity_ViewBinding implements Unbinder {
  private EditUserActivity target;

  private View lastTvView;
  private View backView;

  public EditUserActivity_ViewBinding(EditUserActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public EditUserActivity_ViewBinding(final EditUserActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.include_header_title, "field 'titleView'", TextView.class);
    // One lookup serves both the lastTv field and its click handler, so the error description
    // names both in case the id is missing.
    View lastTv = Utils.findRequiredView(source, R.id.include_header_last_tv, "field 'lastTv' and method 'onLastClick'");
    target.lastTv = Utils.castView(lastTv, R.id.include_header_last_tv, "field 'lastTv'", TextView.class);
    lastTvView = lastTv;
    lastTv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLastClick();
      }
    });
    View backView = Utils.findRequiredView(source, R.id.include_header_back, "method 'onBackClick'");
    this.backView = backView;
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    EditUserActivity target = this.target;
    // Because the first call sets target to null, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.lastTv = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    lastTvView.setOnClickListener(null);
    lastTvView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
