/*
 * Shows fans in a pull-to-refresh vertical list, with loading done by a presenter under
 * MineFansContract. The presenter is created in newInstance, or in getPresenter while none is set,
 * and it is stored only through setPresenter. Refreshing, by a pull or by startRefresh from
 * initData, calls getFirstData. The View methods updateAdapter and stopRefresh receive the list
 * adapter and the outcome.
 */
package com.mitazo.geniedata.ui.mine_fans;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MineFansFragment extends BaseFragment implements MineFansContract.View {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private MineFansContract.Presenter mPresenter;

    public static MineFansFragment newInstance() {
        Bundle args = new Bundle();

        MineFansFragment fragment = new MineFansFragment();
        fragment.setArguments(args);

        // The instance is not stored here; mPresenter gets its value only through setPresenter.
        new MineFansPresenterImpl(fragment);
        return fragment;
    }

    @Override
    protected BasePresenter getPresenter() {
        if (mPresenter == null) {
            new MineFansPresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_fans;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        checkNetWork(true);
    }

    @Override
    protected void initView() {
        // Called for its side effect of building a presenter when none is set, so the refresh
        // listener below has a target; the return value is not needed.
        getPresenter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Every refresh, including the autoRefresh from startRefresh, asks the presenter for the
        // first data.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout ->       mPresenter.getFirstData());
    }

    @Override
    protected void initData() {
        startRefresh();
    }

    @Override
    public void startRefresh() {
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void stopRefresh(boolean isSuccess) {
        // Passing the flag lets the header finish in its success or failure state.
        mSmartRefreshLayout.finishRefresh(isSuccess);
    }

    @Override
    public void updateAdapter(MineFansAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setPresenter(MineFansContract.Presenter presenter) {
        this.mPresenter = presenter;
    }
}
