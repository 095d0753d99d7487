/*
 * Hosts a swipeable pager of `PersonLibraryFragment` pages with one sliding tab per string in the
 * `person_library_title` array. The header's last icon acts as a filter button, and its clicks go
 * to whichever fragment is on screen. The icon image follows that fragment's `isFilter()` state,
 * updated both on page change and by the fragments themselves through `updateLastIv`.
 */
package com.mitazo.geniedata.ui.person_library;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.adapter.ViewPagerFragmentAdapter;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 人物库
 */
public class PersonLibraryActivity extends BaseAppCompatActivity {
    private List<Fragment> mFragments = new ArrayList<>();
    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.include_header_last_iv)
    ImageView lastIv;
    @BindArray(R.array.person_library_title)
    String[] title;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_library;
    }


    @Override
    protected void initView() {
        setImmerseLayout();
        // Only the titles "投资人" (`personA` 1) and "创业者" (`personA` 0) create a page; any other
        // title is skipped. The list order follows the array order.
        for (String s : title) {
            switch (s) {
                case "投资人":
                    mFragments.add(PersonLibraryFragment.newInstance(1));
                    break;
                case "创业者":
                    mFragments.add(PersonLibraryFragment.newInstance(0));
                    break;
                default:
                    break;

            }
        }
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(adapter);
        mTabLayout.setViewPager(mViewPager, title);
        mTabLayout.setCurrentTab(0);
        mViewPager.setCurrentItem(0);
        // The page listener is added later, so selecting page 0 here does not call `updateLastIv`;
        // the default icon comes from `initData` instead.
        mTabLayout.onPageSelected(0);
        // All pages are kept alive, so each fragment keeps its filters and list while off screen.
        mViewPager.setOffscreenPageLimit(title.length);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The icon switches to the selected or default image according to the newly shown
                // page's own filter state.
                updateLastIv(((PersonLibraryFragment) mFragments.get(mViewPager.getCurrentItem())).isFilter());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        // The header icon starts visible with the default image, meaning no filter is active.
        lastIv.setVisibility(View.VISIBLE);
        lastIv.setImageResource(R.mipmap.sort_filter_default);
        lastIv.setContentDescription("筛选");
    }

    @OnClick(R.id.include_header_back)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.include_header_last_iv)
    void onLastIvClick() {
        ((PersonLibraryFragment) mFragments.get(mViewPager.getCurrentItem())).onFilterClick();
    }

    /**
     * The icon shows the selected image when `isFilter` is true and the default image otherwise.
     */
    public void updateLastIv(boolean isFilter) {
        lastIv.setImageResource(isFilter ? R.mipmap.sort_filter_selected : R.mipmap.sort_filter_default);
    }

}
