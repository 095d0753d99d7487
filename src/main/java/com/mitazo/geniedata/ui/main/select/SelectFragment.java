/*
 * Hosts three child list fragments in a swipeable pager under a sliding tab strip, with a search
 * entry above them. Create the fragment through newInstance. That method builds the presenter, and
 * the presenter's constructor calls setPresenter back on this fragment, so mPresenter is already
 * set when the fragment is returned. initView fills the pager and binds the tabs to it.
 */
package com.mitazo.geniedata.ui.main.select;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.adapter.ViewPagerFragmentAdapter;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.ui.main.select.agency.SelectedAgencyFragment;
import com.mitazo.geniedata.ui.main.select.product.SelectedProductFragment;
import com.mitazo.geniedata.ui.main.select.track.TrackFragment;
import com.mitazo.geniedata.util.DetailUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectFragment extends BaseFragment implements SelectContract.View {

    /**
     * Assigned only through setPresenter, so it stays null if the fragment is built without
     * newInstance.
     */
    private SelectContract.Presenter mPresenter;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    public static SelectFragment newInstance() {
        Bundle args = new Bundle();
        SelectFragment fragment = new SelectFragment();
        fragment.setArguments(args);
        // The result is not kept here because the constructor registers itself with the fragment
        // through setPresenter.
        new SelectPresenterImpl(fragment);
        return fragment;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        checkNetWork(false);
    }

    @Override
    protected void initView() {
        searchTv.setText(R.string.search_hint);

        // The list order fixes the page order and must match the titles array below, index for
        // index.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(SelectedProductFragment.newInstance());
        fragments.add(SelectedAgencyFragment.newInstance());
        fragments.add(TrackFragment.newInstance());
        // The child fragment manager nests the pages under this fragment rather than under the
        // activity.
        ViewPagerFragmentAdapter fragmentAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(fragmentAdapter);
        // With three pages, a limit of 3 keeps every page inside the retained range on either side
        // of the current one while the user swipes.
        mViewPager.setOffscreenPageLimit(3);

        // Holds three titles, one per fragment above, in the same order: project, agency and news.
        String[] titles = new String[]{"项目", "机构", "新闻"};
        // Binding the tabs to the pager keeps tab selection and swiping in step.
        mTabLayout.setViewPager(mViewPager, titles);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }

        });
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.search_tv)
    void onSearchClick() {
        // Passes an empty string, not the hint text shown in searchTv.
        DetailUtils.toSearchActivity(_mActivity, "");
    }

    @Override
    public void setPresenter(SelectContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select;
    }
}
