/*
 * Binds MineRegisterFragment's views from a root view. The constructor looks up twelve required
 * views into the fragment's fields. On four of them, the investor and create bottom and detail
 * texts, it installs debounced click listeners that call the matching fragment handler. The
 * constructor must run before the fragment touches those fields. unbind later nulls every field
 * and detaches the four listeners, and it may be called only once.
 */
package com.mitazo.geniedata.ui.mine_register;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitazo.geniedata.R;

public class MineRegisterFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and it also serves as the bound flag, since unbind clears it.
   */
  private MineRegisterFragment target;

  /**
   * Kept so that unbind can remove the listener from the investor bottom text view.
   */
  private View view2131297238;

  private View view2131297241;

  private View view2131297207;

  private View view2131297212;

  @UiThread
  public MineRegisterFragment_ViewBinding(final MineRegisterFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup: the view is found once, cast into its field, stored, and
    // then given a listener.
    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // string names the field in that error.
    target.investorCl = Utils.findRequiredViewAsType(source, R.id.register_investor, "field 'investorCl'", ConstraintLayout.class);
    target.createCl = Utils.findRequiredViewAsType(source, R.id.register_create, "field 'createCl'", ConstraintLayout.class);
    target.investorTypeTv = Utils.findRequiredViewAsType(source, R.id.register_investor_type, "field 'investorTypeTv'", TextView.class);
    target.investorBottomLl = Utils.findRequiredViewAsType(source, R.id.register_investor_bottom_ll, "field 'investorBottomLl'", LinearLayout.class);
    // Looked up untyped first because the same view serves both a field and a click method, and
    // the description names both.
    view = Utils.findRequiredView(source, R.id.register_investor_bottom, "field 'investorBottomTv' and method 'onInvestorClick'");
    target.investorBottomTv = Utils.castView(view, R.id.register_investor_bottom, "field 'investorBottomTv'", TextView.class);
    view2131297238 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap calls
    // onInvestorClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInvestorClick();
      }
    });
    target.investorDetailLl = Utils.findRequiredViewAsType(source, R.id.register_investor_detail_ll, "field 'investorDetailLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.register_investor_detail, "field 'investorDetailTv' and method 'onInvestorDetailClick'");
    target.investorDetailTv = Utils.castView(view, R.id.register_investor_detail, "field 'investorDetailTv'", TextView.class);
    view2131297241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInvestorDetailClick();
      }
    });
    target.createTypeTv = Utils.findRequiredViewAsType(source, R.id.register_create_type, "field 'createTypeTv'", TextView.class);
    target.createBottomLl = Utils.findRequiredViewAsType(source, R.id.register_create_bottom_ll, "field 'createBottomLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.register_create_bottom, "field 'createBottomTv' and method 'onCreateClick'");
    target.createBottomTv = Utils.castView(view, R.id.register_create_bottom, "field 'createBottomTv'", TextView.class);
    view2131297207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateClick();
      }
    });
    target.createDetailLl = Utils.findRequiredViewAsType(source, R.id.register_create_detail_ll, "field 'createDetailLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.register_create_detail, "field 'createDetailTv' and method 'onCreateDetailClick'");
    target.createDetailTv = Utils.castView(view, R.id.register_create_detail, "field 'createDetailTv'", TextView.class);
    view2131297212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateDetailClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineRegisterFragment target = this.target;
    // A second call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this instance cannot unbind twice.
    this.target = null;

    target.investorCl = null;
    target.createCl = null;
    target.investorTypeTv = null;
    target.investorBottomLl = null;
    target.investorBottomTv = null;
    target.investorDetailLl = null;
    target.investorDetailTv = null;
    target.createTypeTv = null;
    target.createBottomLl = null;
    target.createBottomTv = null;
    target.createDetailLl = null;
    target.createDetailTv = null;

    // The listeners are removed as well as the references dropped, so the views no longer hold
    // callbacks into the fragment.
    view2131297238.setOnClickListener(null);
    view2131297238 = null;
    view2131297241.setOnClickListener(null);
    view2131297241 = null;
    view2131297207.setOnClickListener(null);
    view2131297207 = null;
    view2131297212.setOnClickListener(null);
    view2131297212 = null;
  }
}
