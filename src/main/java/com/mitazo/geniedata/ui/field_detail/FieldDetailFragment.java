/*
 * Shows a tabbed pager for one track tag, with one FieldChildFragment for each entry in
 * R.array.field_title. Each child gets its tab title and the tag, and initData has no work to do.
 * As in the field list, building FieldDetailPresenterImpl assigns mPresenter through setPresenter.
 */
package com.mitazo.geniedata.ui.field_detail;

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
import com.mitazo.geniedata.ui.field_detail.child.FieldChildFragment;

import java.util.ArrayList;
import java.util.List;

public class FieldDetailFragment extends BaseFragment implements FieldDetailContract.View {

    private FieldDetailContract.Presenter mPresenter;


    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindArray(R.array.field_title)
    String[] titles;

    private static final String ARG_TAG = "tag";

    private String tag;

    private List<Fragment> mFragments;

    public static FieldDetailFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString(ARG_TAG, tag);
        FieldDetailFragment fragment = new FieldDetailFragment();
        fragment.setArguments(args);
        // The tag is kept both in this field and in the arguments. The field is lost when the
        // system recreates the fragment, and initView then reads the tag back from the arguments.
        fragment.tag = tag;
        new FieldDetailPresenterImpl(fragment);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_field_detail;
    }

    @Override
    protected BasePresenter getPresenter() {
        // Covers recreation, where newInstance did not run and no presenter exists yet.
        if (mPresenter == null) {
            new FieldDetailPresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        checkNetWork(false);
    }

    @Override
    protected void initView() {
        if (tag == null && getArguments() != null) {
            tag = getArguments().getString(ARG_TAG);
        }
        mFragments = new ArrayList<>();
        for (String str : titles) {
            mFragments.add(FieldChildFragment.newInstance(str, tag));
        }
        ViewPagerFragmentAdapter mViewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(mViewPagerFragmentAdapter);
        mTabLayout.setViewPager(mViewPager, titles);
        // With as many offscreen pages as there are children, every tab's fragment stays alive, so
        // switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mTabLayout.setCurrentTab(0);
        mViewPager.setCurrentItem(0);
        // Tab, pager and the tab's selected state are all set to the first page, so the indicator
        // matches page 0 from the start.
        mTabLayout.onPageSelected(0);
    }

    @Override
    public void setPresenter(FieldDetailContract.Presenter presenter) {
        this.mPresenter = presenter;
    }
}
