/*
 * Wires PersonLibraryActivity's views to its fields. It looks up the tab layout, view pager and
 * header icon, attaches debounced click handlers that call onLastIvClick and onBackClick, and
 * loads the tab titles from a string array. The clicked views are kept so that unbind can detach
 * their listeners and clear the target's fields. unbind may run only once.
 */
package com.mitazo.geniedata.ui.person_library;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.mitazo.geniedata.R;

public class PersonLibraryActivity_ViewBinding implements Unbinder {
  private PersonLibraryActivity target;

  private View lastIvView;
  private View backView;

  public PersonLibraryActivity_ViewBinding(PersonLibraryActivity target) {
    // Binds against the window's decor view, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public PersonLibraryActivity_ViewBinding(final PersonLibraryActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    View view;
    // One lookup serves both the lastIv field and its click handler; the message names every use,
    // for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.include_header_last_iv, "field 'lastIv' and method 'onLastIvClick'");
    target.lastIv = Utils.castView(view, R.id.include_header_last_iv, "field 'lastIv'", ImageView.class);
    lastIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLastIvClick();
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

    Context context = source.getContext();
    Resources res = context.getResources();
    target.title = res.getStringArray(R.array.person_library_title);
  }

  @Override
  public void unbind() {
    PersonLibraryActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.lastIv = null;

    // Removing the listeners drops the handlers, which still reference the activity.
    lastIvView.setOnClickListener(null);
    lastIvView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
