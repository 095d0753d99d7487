/*
 * Screen that hosts three list fragments in a ViewPager under a sliding tab bar, with a back
 * button in the header. All content loading happens inside the fragments, so initData does
 * nothing.
 */
package com.mitazo.geniedata.ui.active_library;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.adapter.ViewPagerFragmentAdapter;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;
import com.mitazo.geniedata.ui.active_library.fa.ActiveFaFragment;
import com.mitazo.geniedata.ui.active_library.top_agency.TopAgencyFragment;
import com.mitazo.geniedata.ui.active_library.top_product.TopProductFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 活跃库：活跃FA / 热门机构 / 热门项目
 */
public class ActiveLibraryActivity extends BaseAppCompatActivity {
    @BindView(R.id.include_header_title)
    TextView titleView;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout mTabLayout;

    /**
     * Tab titles, in the same order as the fragments added in initView; tab i shows page i, so the
     * two must stay aligned.
     */
    private final String[] title = {"活跃FA", "热门机构", "热门项目"};
    private List<Fragment> mFragments = new ArrayList<>();

    @OnClick(R.id.include_header_back)
    void onBackClick() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_library;
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        titleView.setText(R.string.library_active);
        mFragments.add(ActiveFaFragment.newInstance());
        mFragments.add(TopAgencyFragment.newInstance());
        mFragments.add(TopProductFragment.newInstance());
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(adapter);
        // SlidingTabLayout needs the adapter already attached and one title per page, so the
        // adapter is set first.
        mTabLayout.setViewPager(mViewPager, title);
        // The tab, the pager and the selection callback are all pointed at page 0, so the first
        // tab is highlighted when the screen opens.
        mTabLayout.setCurrentTab(0);
        mViewPager.setCurrentItem(0);
        mTabLayout.onPageSelected(0);
        // With the limit equal to the title count, all three pages stay alive, so switching tabs
        // does not destroy a fragment and reload its list.
        mViewPager.setOffscreenPageLimit(title.length);
    }

    @Override
    protected void initData() {

    }
}
