/*
 * Connects MineExportActivity's annotated fields and back handler to real views. The one-argument
 * constructor searches the window's decor view. The two-argument one looks up the title and header
 * by id and fails if either is missing or has the wrong type. It also routes debounced clicks on
 * the back view to onBackClick. unbind clears these references once, and a second call throws.
 */
package com.mitazo.geniedata.ui.mine_export;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitazo.geniedata.R;

public class MineExportActivity_ViewBinding implements Unbinder {
  private MineExportActivity target;

  private View includeHeaderBackView;

  public MineExportActivity_ViewBinding(MineExportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineExportActivity_ViewBinding(final MineExportActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.include_header_title, "field 'titleView'", TextView.class);
    target.headerCl = Utils.findRequiredViewAsType(source, R.id.include_header, "field 'headerCl'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.include_header_back, "method 'onBackClick'");
    // Kept so unbind can later detach the click listener.
    includeHeaderBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    MineExportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.headerCl = null;

    // Removing the listener drops its reference to the activity held through the anonymous class.
    includeHeaderBackView.setOnClickListener(null);
    includeHeaderBackView = null;
  }
}
