/*
 * Shows one EventFragment page per entry of the event_library_title array in a ViewPager, with a
 * SlidingTabLayout strip linked to it and a back icon that closes the screen. initView reads the
 * bound title array, so it needs that binding to be in place before it runs. The tab strip and the
 * pager are driven together.
 */
package com.mitazo.geniedata.ui.event_library;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.adapter.ViewPagerFragmentAdapter;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;
import com.mitazo.geniedata.ui.event_library.child.EventFragment;

import java.util.ArrayList;
import java.util.List;

public class EventLibraryActivity extends BaseAppCompatActivity {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout mTabLayout;
    @BindArray(R.array.event_library_title)
    String[] title;
    private List<Fragment> mFragments = new ArrayList<>();

    @OnClick(R.id.back_iv)
    void onBackClick() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_library;
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        for (int i = 0; i < title.length; i++) {
            // Each page gets a 1-based index, so three titles make pages 1, 2 and 3, in title
            // order.
            mFragments.add(EventFragment.newInstance(false, i + 1));
        }
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(adapter);
        // The tabs are labelled from the same array that sized the page list, so tab count and
        // page count match.
        mTabLayout.setViewPager(mViewPager, title);
        // Both the tab strip and the pager are set to position 0, and onPageSelected is called by
        // hand so the tab strip marks the first tab from the start.
        mTabLayout.setCurrentTab(0);
        mViewPager.setCurrentItem(0);
        mTabLayout.onPageSelected(0);
        // The limit equals the page count, so every created page stays alive while the user
        // switches tabs instead of being rebuilt.
        mViewPager.setOffscreenPageLimit(title.length);
    }

    @Override
    protected void initData() {

    }

}
