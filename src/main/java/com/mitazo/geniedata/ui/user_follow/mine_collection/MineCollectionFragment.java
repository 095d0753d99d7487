/*
 * Builds the tabbed body of the collection screen. initView turns the collection_title string
 * array into one UserFollowFragment page per title. Each page gets a first argument of 2 and a
 * second argument picked by index. The pages are handed to a ViewPager, and a SlidingTabLayout is
 * bound to that pager using the same titles. The lazy-init hook runs a network check when the
 * fragment first becomes visible. No presenter is supplied.
 */
package com.mitazo.geniedata.ui.user_follow.mine_collection;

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
import com.mitazo.geniedata.ui.user_follow.UserFollowFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 我的收藏
 */
public class MineCollectionFragment extends BaseFragment {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout mTabLayout;
    @BindArray(R.array.collection_title)
    String[] title;

    private List<Fragment> mFragments;

    /**
     * The Bundle is empty, so the fragment carries no arguments of its own.
     */
    public static MineCollectionFragment newInstance() {
        Bundle args = new Bundle();
        MineCollectionFragment fragment = new MineCollectionFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_collection;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        checkNetWork(false);
    }

    @Override
    protected void initView() {
        mFragments = new ArrayList<>();
        // Only indexes 0, 1 and 2 add a page, with second arguments 1, 2 and 4. A title array of
        // length 3 yields three pages. Any title past the third gets no page.
        for (int i=0;i<title.length;i++){
            if (i==0){
                mFragments.add(UserFollowFragment.newInstance(2,1));
            }else if (i==1){
                mFragments.add(UserFollowFragment.newInstance(2,2));
            }else if (i==2){
                mFragments.add(UserFollowFragment.newInstance(2,4));
            }
        }

        // The child fragment manager is used because the pages are nested inside this fragment.
        // They are then saved and restored along with it.
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(adapter);
        // The tab layout takes its labels from title. So the number of titles should match the
        // number of pages in mFragments.
        mTabLayout.setViewPager(mViewPager, title);
        // The tab, the pager and the tab's selection callback are all set to 0. This starts the
        // tab indicator and the visible page in step on the first tab.
        mTabLayout.setCurrentTab(0);
        mViewPager.setCurrentItem(0);
        mTabLayout.onPageSelected(0);
        // With three titles, up to three pages on each side stay alive. So switching tabs never
        // destroys and rebuilds a page.
        mViewPager.setOffscreenPageLimit(title.length);
    }

    @Override
    protected void initData() {

    }

}
