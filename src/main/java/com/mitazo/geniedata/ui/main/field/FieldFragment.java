/*
 * Shows the field list as a three-column staggered grid under a pull-to-refresh layout, with a
 * search bar. newInstance builds the presenter, and the presenter registers itself through
 * setPresenter, so mPresenter is set once newInstance returns. Loading runs initData →
 * startRefresh → autoRefresh → the refresh listener → mPresenter.getFirstData. The presenter then
 * calls back into updateAdapter, updateHeader, stopRefresh and showContentView.
 */
package com.mitazo.geniedata.ui.main.field;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.util.DetailUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FieldFragment extends BaseFragment implements FieldContract.View {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.field_title)
    TextView titleView;
    private FieldContract.Presenter mPresenter;

    public static FieldFragment newInstance() {
        Bundle args = new Bundle();
        FieldFragment fragment = new FieldFragment();
        fragment.setArguments(args);
        // The return value is dropped, because the presenter's constructor hands itself back
        // through setPresenter.
        new FieldPresenterImpl(fragment);
        return fragment;
    }


    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        checkNetWork(true);
    }

    @Override
    protected void initView() {
        showLoadingView();
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, RecyclerView.VERTICAL));
        // This must be registered before autoRefresh in startRefresh fires, or the automatic
        // refresh would load nothing. Each pull calls getFirstData again.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getFirstData());
        searchTv.setText(R.string.search_hint);
    }

    @Override
    protected void initData() {
        startRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_field;
    }


    @OnClick(R.id.home_search_bar)
    void onSearchBarClick() {
        DetailUtils.toSearchActivity(_mActivity, "");
    }

    @Override
    public void startRefresh() {
        // Returns to the first item before triggering the refresh, so a reload started deep in the
        // list begins at the top.
        mRecyclerView.smoothScrollToPosition(0);
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void stopRefresh(boolean success) {
        mSmartRefreshLayout.finishRefresh(success);
    }

    @Override
    public void updateAdapter(FieldAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void updateHeader(int size) {
        // For size 12 the title ends in （12）, with full-width brackets.
        titleView.setText("全部赛道（" + size + "）");
    }


    @Override
    public void setPresenter(FieldContract.Presenter presenter) {
        this.mPresenter = presenter;
    }
}
