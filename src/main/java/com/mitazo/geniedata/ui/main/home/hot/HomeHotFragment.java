/*
 * Shows a pull-to-refresh list whose loading is driven by a presenter under HomeHotContract. The
 * fragment builds its presenter, which is stored through setPresenter. A refresh starts from
 * initData or a pull gesture and calls the presenter's getFirstData. The presenter then hands back
 * an adapter through updateAdapter and ends the spinner with stopRefresh.
 */
package com.mitazo.geniedata.ui.main.home.hot;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeHotFragment extends BaseFragment implements HomeHotContract.View {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.home_hot_recycler)
    RecyclerView mRecyclerView;
    private HomeHotContract.Presenter mPresenter;

    public static HomeHotFragment newInstance() {
        Bundle args = new Bundle();
        HomeHotFragment fragment = new HomeHotFragment();
        fragment.setArguments(args);
        // The presenter is built but not kept here; mPresenter is assigned only in setPresenter,
        // so the constructor must call it back for the fragment to hold a reference.
        new HomeHotPresenterImpl(fragment);
        return fragment;
    }

    @Override
    protected BasePresenter getPresenter() {
        // Covers a fragment created without newInstance, where no presenter was attached yet.
        if (mPresenter == null) {
            new HomeHotPresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        checkNetWork(false);
    }

    @Override
    protected void initView() {
        if (mPresenter == null) {
            new HomeHotPresenterImpl(this);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // mPresenter is read when a refresh fires, not now, so it must be set before the first
        // pull or autoRefresh.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getFirstData());
    }

    @Override
    protected void initData() {
        startRefresh();
    }

    @Override
    public void startRefresh() {
        // autoRefresh plays the header animation and fires the listener set in initView, which
        // starts loading.
        mSmartRefreshLayout.autoRefresh();
        mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void stopRefresh(boolean isSuccess) {
        mSmartRefreshLayout.finishRefresh(isSuccess);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void updateAdapter(HomeHotAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setPresenter(HomeHotContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_hot;
    }
}
