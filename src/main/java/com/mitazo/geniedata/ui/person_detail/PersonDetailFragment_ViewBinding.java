/*
 * Fills PersonDetailFragment's scroll, content, bottom bar, share, empty and content view fields
 * by id. It also wires three bottom bar clicks: service, track and cut. Unbind nulls every field
 * and removes all three listeners, and it can succeed only once per binding.
 */
package com.mitazo.geniedata.ui.person_detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitazo.geniedata.R;

public class PersonDetailFragment_ViewBinding implements Unbinder {
  private PersonDetailFragment target;

  /**
   * The click views are kept here only so that unbind can detach their listeners.
   */
  private View bottomServiceView;

  private View bottomTrackView;

  private View bottomCutView;

  @UiThread
  public PersonDetailFragment_ViewBinding(final PersonDetailFragment target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.nest_scroll, "field 'mScrollView'", NestedScrollView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentLl'", LinearLayout.class);
    View view;
    // This view is both a field and a click source, so it is looked up once and then cast to the
    // field's type.
    view = Utils.findRequiredView(source, R.id.bottom_service, "field 'bottomServiceLl' and method 'onServiceClick'");
    // castView throws, naming the field, if the view is not a LinearLayout.
    target.bottomServiceLl = Utils.castView(view, R.id.bottom_service, "field 'bottomServiceLl'", LinearLayout.class);
    bottomServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceClick();
      }
    });
    // The collection and share views are bound as fields only; no click is wired for them here.
    target.bottomCollectionLl = Utils.findRequiredViewAsType(source, R.id.bottom_collection, "field 'bottomCollectionLl'", LinearLayout.class);
    target.bottomCollectionTv = Utils.findRequiredViewAsType(source, R.id.bottom_collection_tv, "field 'bottomCollectionTv'", TextView.class);
    target.bottomShareLl = Utils.findRequiredViewAsType(source, R.id.bottom_share, "field 'bottomShareLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bottom_track, "field 'bottomTrackTv' and method 'onTrackClick'");
    target.bottomTrackTv = Utils.castView(view, R.id.bottom_track, "field 'bottomTrackTv'", TextView.class);
    bottomTrackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrackClick();
      }
    });
    target.shareViewLl = Utils.findRequiredViewAsType(source, R.id.include_share_view, "field 'shareViewLl'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.product_empty_view, "field 'emptyView'", LinearLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.product_content_view, "field 'contentView'", RelativeLayout.class);
    // The bottom_cut view has no field of its own. Its click calls onShareClick, not onCutClick.
    view = Utils.findRequiredView(source, R.id.bottom_cut, "method 'onShareClick'");
    bottomCutView = view;
    // Debounced like the other two, so a quick repeat tap does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
  }

  @Override
  public void unbind() {
    PersonDetailFragment target = this.target;
    // A second call throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.contentLl = null;
    target.bottomServiceLl = null;
    target.bottomCollectionLl = null;
    target.bottomCollectionTv = null;
    target.bottomShareLl = null;
    target.bottomTrackTv = null;
    target.shareViewLl = null;
    target.emptyView = null;
    target.contentView = null;

    // Each listener is detached so the views stop referencing the fragment after unbinding.
    bottomServiceView.setOnClickListener(null);
    bottomServiceView = null;
    bottomTrackView.setOnClickListener(null);
    bottomTrackView = null;
    bottomCutView.setOnClickListener(null);
    bottomCutView = null;
  }
}
