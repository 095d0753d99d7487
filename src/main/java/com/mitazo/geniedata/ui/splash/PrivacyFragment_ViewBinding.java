/*
 * Connects a PrivacyFragment to its inflated layout. The constructor fills the fragment's
 * bottomView field and sends taps on the refuse and agree views to the fragment's matching
 * methods. unbind reverses all of this. The two click views are kept in fields so their listeners
 * can be removed later.
 */
package com.mitazo.geniedata.ui.splash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitazo.geniedata.R;

public class PrivacyFragment_ViewBinding implements Unbinder {
  private PrivacyFragment target;

  private View refuseView;
  private View agreeView;

  public PrivacyFragment_ViewBinding(final PrivacyFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent from source, so a layout that lacks one of
    // these views fails at bind time.
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.privacy_bottom, "field 'bottomView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.privacy_refuse, "method 'onRefuseClick'");
    refuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefuseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_agree, "method 'onAgreeClick'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreeClick();
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomView = null;

    refuseView.setOnClickListener(null);
    refuseView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
