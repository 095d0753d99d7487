/*
 * Shows a pull-to-refresh list of browsing footprints for one type value, with loading handled by
 * a presenter. The type is kept in the fragment's arguments and a presenter is bound to the
 * fragment. On data init an automatic refresh fires, and its listener asks the presenter for the
 * first data of that type. The presenter answers through updateAdapter and stopRefresh.
 */
package com.mitazo.geniedata.ui.foot_print;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.view.SlideRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 功    能：浏览足迹
 */
public class FootPrintFragment extends BaseFragment implements FootPrintContract.View {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_view)
    SlideRecyclerView mRecyclerView;

    private FootPrintContract.Presenter mPresenter;
    private int type;

    public static FootPrintFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        FootPrintFragment fragment = new FootPrintFragment();
        fragment.setArguments(bundle);
        // The field is set directly as well as in the bundle so it holds the value before
        // onCreate, which re-reads the bundle because the bundle survives recreation.
        fragment.type = type;
        new FootPrintPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type", type);
        }
        if (mPresenter == null) {
            // When the system recreates the fragment, newInstance is not run, so a presenter is
            // built here; the result is not stored, and mPresenter is only ever assigned through
            // setPresenter.
            new FootPrintPresenterImpl(this);
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_foot_print;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        checkNetWork(true);
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout ->
                mPresenter.getFirstData(type));
    }

    @Override
    protected void initData() {
        // autoRefresh fires the listener set in initView, so the first load takes the same path as
        // a manual pull.
        startRefresh();
    }

    @Override
    public void setPresenter(FootPrintContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void startRefresh() {
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void stopRefresh(boolean success) {
        mSmartRefreshLayout.finishRefresh(success);
    }

    @Override
    public void updateAdapter(FootPrintAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }
}
