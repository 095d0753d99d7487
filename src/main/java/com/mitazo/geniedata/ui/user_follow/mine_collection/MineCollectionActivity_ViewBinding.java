/*
 * Connects MineCollectionActivity to its layout. The constructor finds the title and header views
 * by id, assigns them to the activity's fields, and wires the back button to onBackClick. unbind
 * later clears those references and the listener.
 */
package com.mitazo.geniedata.ui.user_follow.mine_collection;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitazo.geniedata.R;

public class MineCollectionActivity_ViewBinding implements Unbinder {
  private MineCollectionActivity target;

  private View headerBackView;

  /**
   * Searches the window's decor view. So the activity's content view must already be set, or the
   * required-view lookups fail.
   */
  public MineCollectionActivity_ViewBinding(MineCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineCollectionActivity_ViewBinding(final MineCollectionActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.include_header_title, "field 'titleView'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.include_header, "field 'header'", ConstraintLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.include_header_back, "method 'onBackClick'");
    headerBackView = view;
    // DebouncingOnClickListener drops clicks that come in rapid succession, so a double tap calls
    // onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is nulled first. This makes a second unbind throw instead of silently clearing
    // already-cleared fields.
    MineCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.header = null;

    // The listener is detached because it captures the activity. Leaving it on the view would keep
    // the activity reachable after unbind.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
