/*
 * Shows three ranking lists as swipeable pages under a sliding tab bar whose labels come from a
 * string array resource. newInstance builds the fragment and its presenter together, and the
 * presenter's constructor hands itself back through setPresenter. initView creates the pages as
 * RankingChildFragment instances with type codes 2, 1 and 3, in tab order.
 */
package com.mitazo.geniedata.ui.ranking;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.adapter.ViewPagerFragmentAdapter;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.ui.ranking.child.RankingChildFragment;

import java.util.ArrayList;
import java.util.List;

public class RankingFragment extends BaseFragment implements RankingContract.View {

    private RankingContract.Presenter mPresenter;

    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindArray(R.array.ranking_title)
    String[] title;

    private List<Fragment> mFragments = new ArrayList<>();

    public static RankingFragment newInstance() {
        Bundle args = new Bundle();
        RankingFragment fragment = new RankingFragment();
        fragment.setArguments(args);
        // The presenter is not kept here; its constructor calls setPresenter on this fragment,
        // which stores it in mPresenter.
        new RankingPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Runs the base class's network check once, on the fragment's first lazy display.
        checkNetWork(false);
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected void initView() {
        mFragments = new ArrayList<>();
        // Tab labels are matched to these pages by index, so this order must stay aligned with the
        // ranking_title array.
        mFragments.add(RankingChildFragment.newInstance(2));
        mFragments.add(RankingChildFragment.newInstance(1));
        mFragments.add(RankingChildFragment.newInstance(3));

        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(adapter);
        mTabLayout.setViewPager(mViewPager, title);

        //setCurrentItem 跟 setCurrentTab 可设置初始位置
        mTabLayout.setCurrentTab(0);
        mViewPager.setCurrentItem(0);
        mTabLayout.onPageSelected(0);

        // Keeping as many offscreen pages as there are titles keeps all three lists alive, so
        // switching tabs does not destroy their views.
        mViewPager.setOffscreenPageLimit(title.length);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void setPresenter(RankingContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ranking;
    }
}
