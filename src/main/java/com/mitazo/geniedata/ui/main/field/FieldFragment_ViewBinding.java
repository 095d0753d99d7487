/*
 * Binds FieldFragment's four views and its search-bar click by id, and unbinds them again. The
 * constructor fills the target's fields from source and keeps the clickable view in view2131296675
 * so that unbind can detach its listener. unbind may run only once, and afterwards the target
 * holds no view references.
 */
package com.mitazo.geniedata.ui.main.field;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitazo.geniedata.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FieldFragment_ViewBinding implements Unbinder {

    private FieldFragment target;

    private View view2131296675;

    public FieldFragment_ViewBinding(final FieldFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field when the id is absent from
        // the layout, and it casts the view to the given class.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.field_title, "field 'titleView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.home_search_bar, "method 'onSearchBarClick'");
        view2131296675 = view;
        // DebouncingOnClickListener drops clicks that arrive right after one it has already
        // handled, so a double tap opens the search screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSearchBarClick();
            }
        });
    }

    @Override
    public void unbind() {
        FieldFragment target = this.target;
        // A second call to unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
        target.searchTv = null;
        target.titleView = null;

        view2131296675.setOnClickListener(null);
        view2131296675 = null;
    }
}
