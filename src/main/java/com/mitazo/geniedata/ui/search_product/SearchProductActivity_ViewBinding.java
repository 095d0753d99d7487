/*
 * Connects SearchProductActivity's annotated fields and click handlers to views found under a
 * source view. The header title and action text are assigned to fields, and the action and back
 * views get debounced listeners that call onLastClick and onBackClick. unbind reverses this once,
 * clearing the fields and removing both listeners.
 */
package com.mitazo.geniedata.ui.search_product;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitazo.geniedata.R;

public class SearchProductActivity_ViewBinding implements Unbinder {
    private SearchProductActivity target;

    private View lastTvView;
    private View backView;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set
     * when this runs.
     */
    public SearchProductActivity_ViewBinding(SearchProductActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchProductActivity_ViewBinding(final SearchProductActivity target, View source) {
        this.target = target;

        View view;
        target.titleView = Utils.findRequiredViewAsType(source, R.id.include_header_title, "field 'titleView'", TextView.class);
        // A single lookup serves both the lastTv field and its click handler; the view is also
        // kept in lastTvView so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.include_header_last_tv, "field 'lastTv' and method 'onLastClick'");
        target.lastTv = Utils.castView(view, R.id.include_header_last_tv, "field 'lastTv'", TextView.class);
        lastTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLastClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.include_header_back, "method 'onBackClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        SearchProductActivity target = this.target;
        // Because target is nulled on the first call, a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.lastTv = null;

        lastTvView.setOnClickListener(null);
        lastTvView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
