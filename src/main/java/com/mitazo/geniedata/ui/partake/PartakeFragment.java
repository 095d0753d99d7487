/*
 * Shows a pull-to-refresh list filled by a presenter and keyed by the string given to newInstance.
 * A PartakePresenterImpl is built against the fragment and hands itself back through setPresenter.
 * Each refresh, whether pulled by the user or started by initData through startRefresh, asks the
 * presenter for data with the stored string. updateAdapter and stopRefresh are the View side of
 * the contract, through which results are shown.
 */
package com.mitazo.geniedata.ui.partake;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PartakeFragment extends BaseFragment implements PartakeContract.View{
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private PartakeContract.Presenter mPresenter;

    private String ticket;

    private static final String ARG_TICKET = "ticket";

    public static PartakeFragment newInstance(String ticket) {

        Bundle args = new Bundle();
        args.putString(ARG_TICKET, ticket);
        PartakeFragment fragment = new PartakeFragment();
        fragment.setArguments(args);
        // Setting the field directly makes the value usable before onCreate runs, while the bundle
        // copy survives when the system recreates the fragment.
        fragment.ticket = ticket;
        // the presenter registers itself on the fragment
        new PartakePresenterImpl(fragment);
        return fragment;
    }


    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment recreated by the system has a null field, so the value is read back from its
        // arguments.
        if (ticket == null && getArguments() != null) {
            ticket = getArguments().getString(ARG_TICKET);
        }
        // Only a fragment recreated without newInstance lacks a presenter here, so none is built
        // twice.
        if (mPresenter == null) {
            // the presenter registers itself on the fragment
            new PartakePresenterImpl(this);
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        checkNetWork(true);
    }

    @Override
    protected void initView() {
        // The field is read on every refresh, so the current value is always the one sent.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(ticket));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
    }

    @Override
    protected void initData() {
        startRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_partake;
    }

    @Override
    public void setPresenter(PartakeContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void startRefresh() {
        mSmartRefreshLayout.autoRefresh();
        // Returns the list to its top so refreshed rows are seen from the start.
        mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void stopRefresh(boolean isSuccess) {
        mSmartRefreshLayout.finishRefresh(isSuccess);
    }

    @Override
    public void updateAdapter(PartakeAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }
}
