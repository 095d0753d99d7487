/*
 * Fills the activity's annotated fields from a view tree and clears them again. The one-argument
 * constructor searches the window's decor view. Each required view is fetched by id and checked
 * against its type, and the label array is read from the source view's resources.
 */
package com.mitazo.geniedata.ui.search.netsearch;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.mitazo.geniedata.R;

public class NetSearchActivity_ViewBinding implements Unbinder {
    private NetSearchActivity target;

    public NetSearchActivity_ViewBinding(NetSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NetSearchActivity_ViewBinding(NetSearchActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.include_header_back, "field 'back'", ImageView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.searchItems = source.getContext().getResources().getStringArray(R.array.net_search_item);
    }

    @Override
    public void unbind() {
        NetSearchActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the three view fields are nulled; searchItems keeps its array.
        target.back = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
