/*
 * Connects EditUserFragment's name input and image view and stores both in the fragment's fields.
 * Each text change on the name field goes to onTextChanged, and debounced clicks on the image go
 * to onImageClick. unbind clears the fields and removes that same watcher and click listener. A
 * second unbind throws, because target is cleared on the first.
 */
package com.mitazo.geniedata.ui.edit_user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitazo.geniedata.R;

public class EditUserFragment_ViewBinding implements Unbinder {
  private EditUserFragment target;

  private View nameValueView;
  /**
   * Kept so that unbind can remove this exact watcher, since removal needs the same instance that
   * was added.
   */
  private TextWatcher nameValueTextWatcher;
  private View imageView;

  public EditUserFragment_ViewBinding(final EditUserFragment target, View source) {
    this.target = target;

    View nameValueView = Utils.findRequiredView(source, R.id.register_name_value, "field 'nameValueView' and method 'onTextChanged'");
    target.nameValueView = Utils.castView(nameValueView, R.id.register_name_value, "field 'nameValueView'", EditText.class);
    this.nameValueView = nameValueView;
    nameValueTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only the changed text is passed on, cast to Editable; the start, before and count
        // arguments are dropped.
        target.onTextChanged(Utils.castParam(p0, "onTextChanged", 0, "onTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) nameValueView).addTextChangedListener(nameValueTextWatcher);
    View imageView = Utils.findRequiredView(source, R.id.register_image_iv, "field 'mImageView' and method 'onImageClick'");
    target.mImageView = Utils.castView(imageView, R.id.register_image_iv, "field 'mImageView'", ImageView.class);
    this.imageView = imageView;
    imageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick();
      }
    });
  }

  @Override
  public void unbind() {
    EditUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameValueView = null;
    target.mImageView = null;

    ((TextView) nameValueView).removeTextChangedListener(nameValueTextWatcher);
    nameValueTextWatcher = null;
    nameValueView = null;
    // Clearing the listener releases the anonymous class's reference to the fragment.
    imageView.setOnClickListener(null);
    imageView = null;
  }
}
