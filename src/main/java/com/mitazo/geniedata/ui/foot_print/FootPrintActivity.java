/*
 * Shows the browsing-history screen as a set of swipeable tabs, one for each title in the
 * foot_print_title array. Each tab holds a FootPrintFragment built with a 1-based type. The tab
 * strip is linked to the pager and starts on the first tab.
 */
package com.mitazo.geniedata.ui.foot_print;

import androidx.fragment.app.Fragment;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.adapter.ViewPagerFragmentAdapter;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;
import com.mitazo.geniedata.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 功    能：浏览足迹
 */
public class FootPrintActivity extends BaseAppCompatActivity {

    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;

    @BindArray(R.array.foot_print_title)
    String[] title;

    private List<Fragment> mFragments = new ArrayList<>();


    @Override
    protected void initView() {
        setImmerseLayout();

        // One fragment per tab title, given index + 1 as its type, so the first title gets type 1,
        // the second type 2, and so on.
        for (int i = 0; i < title.length; i++) {
            mFragments.add(FootPrintFragment.newInstance(i + 1));
        }
        //初始化Fragment
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(adapter);

        //初始化TableLayout
        mTabLayout.setViewPager(mViewPager, title);
        // Tab strip and pager are both set to page 0, and onPageSelected(0) is called directly so
        // the tab layout applies its selected state to the first tab.
        mTabLayout.setCurrentTab(0);
        mViewPager.setCurrentItem(0);
        mTabLayout.onPageSelected(0);
        // The offscreen limit equals the page count, so with four titles every page is kept alive
        // while swiping rather than being torn down.
        mViewPager.setOffscreenPageLimit(title.length);
    }

    @OnClick(R.id.iv_left)
    void onBackClick() {
        finish();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_foot_print;
    }
}
