/*
 * Binds a RegisterFragment to the views in its root view and wires its click handlers, then undoes
 * both in unbind. The constructor looks up each required view by id, casts it to the field's type
 * and stores it on the fragment. Eight clickable views are also kept in private fields so that
 * unbind can detach their listeners. A lookup throws an exception naming the field or method when
 * its id is absent, so the layout must contain every id used here. unbind may run only once, and
 * afterwards every fragment view field set here is null.
 */
package com.mitazo.geniedata.ui.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitazo.geniedata.R;

/**
 * Implements ButterKnife's Unbinder so the owning fragment can release these bindings; keeping the
 * target lets unbind clear exactly the fields the constructor set.
 */
public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings were already
   * released.
   */
  private RegisterFragment target;

  /**
   * Each of these holds a view that was given a click listener, kept only so unbind can remove it;
   * submitClickView has no matching field on the fragment.
   */
  private View productClickView;
  private View emailGetClickView;
  private View cardValueButtonClickView;
  private View cardValueIvClickView;
  private View fieldClickView;
  private View turnClickView;
  private View areaClickView;
  private View submitClickView;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: the view is looked up once,
    // cast for the field, then given its listener.
    View view;
    target.headerTitleView = Utils.findRequiredViewAsType(source, R.id.register_header_title, "field 'headerTitleView'", TextView.class);
    target.nameValueEt = Utils.findRequiredViewAsType(source, R.id.register_name_value, "field 'nameValueEt'", EditText.class);
    // The description string appears in the exception if the id is missing, naming both the field
    // and the handler that depend on it.
    view = Utils.findRequiredView(source, R.id.register_product_value, "field 'productValueView' and method 'onProductClick'");
    target.productValueView = Utils.castView(view, R.id.register_product_value, "field 'productValueView'", RegisterSelectView.class);
    productClickView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap reaches the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductClick();
      }
    });
    target.productTitleView = Utils.findRequiredViewAsType(source, R.id.register_product_title, "field 'productTitleView'", TextView.class);
    target.positionValueEt = Utils.findRequiredViewAsType(source, R.id.register_position_value, "field 'positionValueEt'", EditText.class);
    target.wechatValueEt = Utils.findRequiredViewAsType(source, R.id.register_wechat_value, "field 'wechatValueEt'", EditText.class);
    target.emailValueEt = Utils.findRequiredViewAsType(source, R.id.register_email_value, "field 'emailValueEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_email_get, "field 'emailGetTv' and method 'onEmailGetClick'");
    target.emailGetTv = Utils.castView(view, R.id.register_email_get, "field 'emailGetTv'", TextView.class);
    emailGetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailGetClick();
      }
    });
    target.codeValueEt = Utils.findRequiredViewAsType(source, R.id.register_code_value, "field 'codeValueEt'", EditText.class);
    // The text button and the image view below both call onImageClick, so tapping either one
    // triggers the same handler.
    view = Utils.findRequiredView(source, R.id.register_image_tv, "field 'cardValueButton' and method 'onImageClick'");
    target.cardValueButton = Utils.castView(view, R.id.register_image_tv, "field 'cardValueButton'", TextView.class);
    cardValueButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_image_iv, "field 'cardValueIv' and method 'onImageClick'");
    target.cardValueIv = Utils.castView(view, R.id.register_image_iv, "field 'cardValueIv'", ImageView.class);
    cardValueIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_field_value, "field 'fieldValueView' and method 'onFieldClick'");
    target.fieldValueView = Utils.castView(view, R.id.register_field_value, "field 'fieldValueView'", RegisterSelectView.class);
    fieldClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFieldClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_turn_value, "field 'turnValueView' and method 'onTurnClick'");
    target.turnValueView = Utils.castView(view, R.id.register_turn_value, "field 'turnValueView'", RegisterSelectView.class);
    turnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTurnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_area_value, "field 'areaValueView' and method 'onAreaClick'");
    target.areaValueView = Utils.castView(view, R.id.register_area_value, "field 'areaValueView'", RegisterSelectView.class);
    areaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAreaClick();
      }
    });
    // Submit is bound only for its click; the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.register_submit, "method 'onSubmitClick'");
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local and the field cleared first, so a second call to unbind finds null and
    // throws instead of clearing twice.
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the bound views so it no longer holds them after
    // unbinding.
    target.headerTitleView = null;
    target.nameValueEt = null;
    target.productValueView = null;
    target.productTitleView = null;
    target.positionValueEt = null;
    target.wechatValueEt = null;
    target.emailValueEt = null;
    target.emailGetTv = null;
    target.codeValueEt = null;
    target.cardValueButton = null;
    target.cardValueIv = null;
    target.fieldValueView = null;
    target.turnValueView = null;
    target.areaValueView = null;

    // Removing each listener also drops that view's reference to the anonymous listener, which
    // captures the fragment.
    productClickView.setOnClickListener(null);
    productClickView = null;
    emailGetClickView.setOnClickListener(null);
    emailGetClickView = null;
    cardValueButtonClickView.setOnClickListener(null);
    cardValueButtonClickView = null;
    cardValueIvClickView.setOnClickListener(null);
    cardValueIvClickView = null;
    fieldClickView.setOnClickListener(null);
    fieldClickView = null;
    turnClickView.setOnClickListener(null);
    turnClickView = null;
    areaClickView.setOnClickListener(null);
    areaClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
