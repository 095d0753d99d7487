/*
 * Sets PdfFragment's web view field from the pdf_web_view view and clears it again on unbind.
 */
package com.mitazo.geniedata.ui.pdf;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitazo.geniedata.R;

public class PdfFragment_ViewBinding implements Unbinder {
  private PdfFragment target;

  @UiThread
  public PdfFragment_ViewBinding(PdfFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout lacks this id or the view is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.pdf_web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    PdfFragment target = this.target;
    // A second unbind throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
