/*
 * Connects MineEntrustActivity's header views and click handlers to views found in a root view.
 * The constructor looks up required views by id, stores them on the activity's fields, and
 * attaches debounced listeners that call onLastClick and onBackClick. unbind undoes this once; a
 * second call throws.
 */
package com.mitazo.geniedata.ui.mine_entrust;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitazo.geniedata.R;

public class MineEntrustActivity_ViewBinding implements Unbinder {
  private MineEntrustActivity target;

  /**
   * Kept only so unbind can remove its click listener; the same applies to the next field.
   */
  private View view7f090207;

  private View view7f09020a;

  public MineEntrustActivity_ViewBinding(MineEntrustActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MineEntrustActivity_ViewBinding(final MineEntrustActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.include_header_title, "field 'titleView'", TextView.class);
    target.headerCl = Utils.findRequiredViewAsType(source, R.id.include_header, "field 'headerCl'", ConstraintLayout.class);
    // One lookup serves as both the lastIv field and the click target, so the view is found once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.include_header_last_iv, "field 'lastIv' and method 'onLastClick'");
    target.lastIv = Utils.castView(view, R.id.include_header_last_iv, "field 'lastIv'", ImageView.class);
    view7f09020a = view;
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
    MineEntrustActivity target = this.target;
    // target is cleared before the views, so any later unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.headerCl = null;
    target.lastIv = null;

    view7f09020a.setOnClickListener(null);
    view7f09020a = null;
    view7f090207.setOnClickListener(null);
    view7f090207 = null;
  }
}
