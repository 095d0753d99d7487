/*
 * Binds ProductDetailFragment's view fields and click handlers from an inflated layout, and undoes
 * that binding. The constructor looks up every required view in source, stores each into the
 * fragment's field, and attaches debounced listeners that call the fragment's handlers. The six
 * clicked views are also kept in this object's own fields so unbind can detach their listeners.
 * unbind may run only once per binding: it clears the fragment's fields and the listeners, and a
 * second call throws.
 */
package com.mitazo.geniedata.ui.product_detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitazo.geniedata.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ProductDetailFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private ProductDetailFragment target;
    private View bottomServiceView;
    private View bottomCollectionView;
    private View bottomCutView;
    private View bottomShareView;
    private View bottomTrackView;
    private View includeHeaderBackView;

    public ProductDetailFragment_ViewBinding(final ProductDetailFragment target, View source) {
        this.target = target;

        // Each required lookup fails with an exception naming the quoted field when the id is
        // absent from source or the view is not of the given class, so layout and field types must
        // change together.
        target.stateBar = Utils.findRequiredViewAsType(source, R.id.product_state_bar, "field 'stateBar'", LinearLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.include_header_title, "field 'titleTv'", TextView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.project_detail_header, "field 'header'", LinearLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mToolbarLayout'", CollapsingToolbarLayout.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.product_detail_content, "field 'content'", LinearLayout.class);
        
        // Found as a plain View first so the same object can be both cast into the fragment field
        // and given the listener; the description string names both uses for the error message.
        View viewBottomService = Utils.findRequiredView(source, R.id.bottom_service, "field 'bottomServiceLl' and method 'onServiceClick'");
        target.bottomServiceLl = Utils.castView(viewBottomService, R.id.bottom_service, "field 'bottomServiceLl'", LinearLayout.class);
        bottomServiceView = viewBottomService;
        // ButterKnife's debouncing listener ignores further clicks until its re-enable post runs
        // on the main thread, so a fast double tap here or on the other bound buttons calls the
        // handler once.
        viewBottomService.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onServiceClick();
            }
        });
        
        View viewBottomCollection = Utils.findRequiredView(source, R.id.bottom_collection, "field 'bottomCollectionLl' and method 'onCollectionClick'");
        target.bottomCollectionLl = Utils.castView(viewBottomCollection, R.id.bottom_collection, "field 'bottomCollectionLl'", LinearLayout.class);
        bottomCollectionView = viewBottomCollection;
        viewBottomCollection.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onCollectionClick();
            }
        });
        
        target.bottomCollectionTv = Utils.findRequiredViewAsType(source, R.id.bottom_collection_tv, "field 'bottomCollectionTv'", TextView.class);
        
        View viewBottomCut = Utils.findRequiredView(source, R.id.bottom_cut, "field 'bottomCutLl' and method 'onBottomCutClick'");
        target.bottomCutLl = Utils.castView(viewBottomCut, R.id.bottom_cut, "field 'bottomCutLl'", LinearLayout.class);
        bottomCutView = viewBottomCut;
        viewBottomCut.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onBottomCutClick();
            }
        });
        
        View viewBottomShare = Utils.findRequiredView(source, R.id.bottom_share, "field 'bottomShareLl' and method 'onShareClick'");
        target.bottomShareLl = Utils.castView(viewBottomShare, R.id.bottom_share, "field 'bottomShareLl'", LinearLayout.class);
        bottomShareView = viewBottomShare;
        viewBottomShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onShareClick();
            }
        });
        
        // The three entrust views are bound as fields only; no click listener is attached to them
        // in this binding.
        target.bottomEntrustLl = Utils.findRequiredViewAsType(source, R.id.bottom_entrust, "field 'bottomEntrustLl'", LinearLayout.class);
        target.bottomEntrustIv = Utils.findRequiredViewAsType(source, R.id.bottom_entrust_iv, "field 'bottomEntrustIv'", ImageView.class);
        target.bottomEntrustTv = Utils.findRequiredViewAsType(source, R.id.bottom_entrust_tv, "field 'bottomEntrustTv'", TextView.class);
        
        // The track target is bound as a TextView, unlike the other bottom items, so its layout
        // element must be a TextView or a subclass.
        View viewBottomTrack = Utils.findRequiredView(source, R.id.bottom_track, "field 'bottomTrackTv' and method 'onTrackClick'");
        target.bottomTrackTv = Utils.castView(viewBottomTrack, R.id.bottom_track, "field 'bottomTrackTv'", TextView.class);
        bottomTrackView = viewBottomTrack;
        viewBottomTrack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onTrackClick();
            }
        });
        
        target.shareViewLl = Utils.findRequiredViewAsType(source, R.id.include_share_view, "field 'shareViewLl'", LinearLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.product_empty_view, "field 'emptyView'", LinearLayout.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.product_content_view, "field 'contentView'", RelativeLayout.class);
        
        // The back view has no fragment field; the binding's own includeHeaderBackView is the only
        // reference kept, used by unbind to remove its listener.
        View viewIncludeBack = Utils.findRequiredView(source, R.id.include_header_back, "method 'onBackClick'");
        includeHeaderBackView = viewIncludeBack;
        viewIncludeBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before this.target is cleared so the fragment's fields can still be
        // nulled below.
        ProductDetailFragment target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing it marks the binding as used; a later unbind throws at the check above.
        this.target = null;
        // Nulling the fragment's fields drops its references to the bound views, so the fragment
        // no longer holds that view tree.
        target.stateBar = null;
        target.titleTv = null;
        target.header = null;
        target.mAppBarLayout = null;
        target.mToolbarLayout = null;
        target.content = null;
        target.bottomServiceLl = null;
        target.bottomCollectionLl = null;
        target.bottomCollectionTv = null;
        target.bottomCutLl = null;
        target.bottomShareLl = null;
        target.bottomEntrustLl = null;
        target.bottomEntrustIv = null;
        target.bottomEntrustTv = null;
        target.bottomTrackTv = null;
        target.shareViewLl = null;
        target.emptyView = null;
        target.contentView = null;
        
        // Each anonymous listener captured the fragment, so removing it stops these views from
        // keeping the fragment reachable.
        this.bottomServiceView.setOnClickListener(null);
        this.bottomServiceView = null;
        
        this.bottomCollectionView.setOnClickListener(null);
        this.bottomCollectionView = null;
        
        this.bottomCutView.setOnClickListener(null);
        this.bottomCutView = null;
        
        this.bottomShareView.setOnClickListener(null);
        this.bottomShareView = null;
        
        this.bottomTrackView.setOnClickListener(null);
        this.bottomTrackView = null;
        
        this.includeHeaderBackView.setOnClickListener(null);
        this.includeHeaderBackView = null;
    }
}
