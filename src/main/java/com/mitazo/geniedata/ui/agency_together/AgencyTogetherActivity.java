/*
 * Opens a screen of three swipeable tabs, one per string in title, each backed by an
 * AgencyTogetherFragment built from two intent extras. The fragments go into a ViewPager that is
 * linked to a SlidingTabLayout. The screen opens on the middle tab, and the back area closes it.
 */
package com.mitazo.geniedata.ui.agency_together;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.adapter.ViewPagerFragmentAdapter;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class AgencyTogetherActivity extends BaseAppCompatActivity {

    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Order fixes tab positions: each string is both a tab label and the value given to its
     * fragment, and index 1 is the string the presenter maps to getCommonCount.
     */
    private String[] title = {"先投", "同投", "后投"};

    private List<Fragment> mFragmentList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_agency_together;
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        // getStringExtra returns null when an extra is absent; both values go to every fragment
        // unchanged.
        String ticket = getIntent().getStringExtra("together_ticket");
        String otherTitle = getIntent().getStringExtra("together_together_title");

        for (String s : title) {
            mFragmentList.add(AgencyTogetherFragment.newInstance(ticket, s, otherTitle));
        }
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(adapter);
        mTabLayout.setViewPager(mViewPager, title);
        // A limit equal to the tab count keeps all three fragments alive while swiping, so pages
        // are not rebuilt.
        mViewPager.setOffscreenPageLimit(title.length);
        // 设置同投
        mTabLayout.setCurrentTab(1);
        mTabLayout.onPageSelected(1);
        // The tab strip and the pager are each set to index 1, so the highlighted tab and the
        // shown page agree at launch.
        mViewPager.setCurrentItem(1);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.back_layout)
    void onBackClick() {
        finish();
    }
}
