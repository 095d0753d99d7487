/*
 * Shows two list pages under a sliding tab strip that drives a view pager, with a floating add
 * button and a search box above them. The tab strip and the pager share one adapter of child
 * fragments, so the tab index read on a button click is also the index into mFragments. A button
 * click forwards a publish request to whichever page is showing. A click on the search box opens
 * the search screen.
 */
package com.mitazo.geniedata.ui.main.exchange;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.adapter.ViewPagerFragmentAdapter;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.ui.main.exchange.stock.StockFragment;
import com.mitazo.geniedata.util.DetailUtils;

import java.util.ArrayList;
import java.util.List;

public class ExchangeFragment extends BaseFragment implements ExchangeContract.View {

    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.search_tv)
    TextView searchTv;

    private ExchangeContract.Presenter mPresenter;

    /**
     * Filled in initView. onAddClick reads slots 0 and 1 and relies on them matching the tab
     * order.
     */
    private List<Fragment> mFragments;

    public static ExchangeFragment newInstance() {
        Bundle args = new Bundle();
        ExchangeFragment fragment = new ExchangeFragment();
        fragment.setArguments(args);
        // The presenter is created here with this fragment as its view; getPresenter returns
        // whatever setPresenter has stored.
        new ExchangePresenterImpl(fragment);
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
    protected int getLayoutId() {
        return R.layout.fragment_exchange;
    }

    @Override
    protected void initView() {
        mFragments = new ArrayList<>();

        mFragments.add(StockFragment.newInstance(0));
        mFragments.add(StockFragment.newInstance(1));

        // One title per fragment, in the same order as mFragments, so tab 0 labels the page at
        // index 0 and tab 1 the page at index 1.
        String[] mTitles = new String[]{"出售", "求购"};
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(adapter);
        mTabLayout.setViewPager(mViewPager, mTitles);
        // The pager, the tab indicator and the selected tab are all set to the first page, so they
        // agree on first display.
        mViewPager.setCurrentItem(0);
        mTabLayout.onPageSelected(0);
        mTabLayout.setCurrentTab(0);
        searchTv.setText(R.string.search_hint);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.fab)
    void onAddClick() {
        // The current tab equals the pager index, so 0 goes to the first page and 1 to the second;
        // any other value does nothing.
        switch (mTabLayout.getCurrentTab()) {
            case 0:
                // The instanceof check skips the call instead of failing the cast if this slot
                // ever holds a different fragment type.
                if (mFragments.get(0) instanceof StockFragment) {
                    ((StockFragment) mFragments.get(0)).publishFinancing(null,0,1);
                }
                break;
            case 1:
                if (mFragments.get(1) instanceof StockFragment) {
                    ((StockFragment) mFragments.get(1)).publishFinancing(null,0,1);
                }
                break;
            default:
        }
    }

    @OnClick(R.id.search_tv)
    void onSearchClick() {
        DetailUtils.toSearchActivity(_mActivity, "");
    }

    @Override
    public void setPresenter(ExchangeContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
