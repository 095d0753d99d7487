/*
 * Shows the user's orders with pull-to-refresh. initView makes sure a presenter exists, then sets
 * up the refresh header, the layout manager and a refresh listener. initData calls autoRefresh,
 * which runs that same listener, so the first load and a manual pull both call getData(true). The
 * presenter replies through updateAdapter and stopRefresh.
 */
package com.mitazo.geniedata.ui.mine_order;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.view.CommonClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MineOrderFragment extends BaseFragment implements MineOrderContract.View {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private MineOrderContract.Presenter mPresenter;

    public static MineOrderFragment newInstance() {
        Bundle args = new Bundle();
        MineOrderFragment fragment = new MineOrderFragment();
        fragment.setArguments(args);
        new MineOrderPresenterImpl(fragment);
        return fragment;
    }

    @Override
    protected BasePresenter getPresenter() {
        // Returns the field as it is and never creates a presenter, so it depends on newInstance
        // or initView having set one.
        return mPresenter;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        checkNetWork(true);
    }

    @Override
    protected void initView() {
        if (mPresenter == null) {
            new MineOrderPresenterImpl(this);
        }
        mSmartRefreshLayout.setRefreshHeader(new CommonClassicsHeader(_mActivity));
        //设置 RecyclerView
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // The lambda reads mPresenter when a refresh fires, not when it is registered, so it uses
        // whichever presenter is current at that point.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
    }

    @Override
    protected void initData() {
        // autoRefresh starts the header animation and fires the listener set in initView, so
        // initView has to run before this call.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void setPresenter(MineOrderContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_order;
    }

    @Override
    public void updateAdapter(MineOrderAdapter winListAdapter) {
        // The layout manager was set once in initView, so only the adapter is swapped here.
        mRecyclerView.setAdapter(winListAdapter);
    }

    @Override
    public void stopRefresh(boolean b) {
        // The flag is passed straight to finishRefresh, where true marks the refresh as successful
        // and false as failed.
        mSmartRefreshLayout.finishRefresh(b);
    }
}
