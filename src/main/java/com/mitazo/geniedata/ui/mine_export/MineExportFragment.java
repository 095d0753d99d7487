/*
 * Shows a pull-to-refresh vertical list and leaves loading to a presenter under
 * MineExportContract. The presenter is built in newInstance, getPresenter or initView, and it
 * reaches the mPresenter field only through setPresenter. A pull, or startRefresh from initData,
 * makes the refresh listener call getData(true) on the presenter. The View methods updateAdapter
 * and stopRefresh are how results come back to the list and the header.
 */
package com.mitazo.geniedata.ui.mine_export;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.view.CommonClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MineExportFragment extends BaseFragment implements MineExportContract.View {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private MineExportContract.Presenter mPresenter;

    /**
     * The new presenter is not kept here, so mPresenter is set only when setPresenter is called;
     * getPresenter and initView build another one if the field is still null.
     */
    public static MineExportFragment newInstance() {
        Bundle args = new Bundle();

        MineExportFragment fragment = new MineExportFragment();
        fragment.setArguments(args);

        new MineExportPresenterImpl(fragment);
        return fragment;
    }

    @Override
    protected BasePresenter getPresenter() {
        if (mPresenter == null) {
            new MineExportPresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_export;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        checkNetWork(true);
    }

    @Override
    protected void initView() {
        if (mPresenter == null) {
            new MineExportPresenterImpl(this);
        }
        mSmartRefreshLayout.setRefreshHeader(new CommonClassicsHeader(_mActivity));
        // Each pull, and each autoRefresh started by startRefresh, calls getData with true, so
        // mPresenter must be non-null by now, which the check above is for.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
    }

    @Override
    protected void initData() {
        // Loading starts by showing the refresh header rather than by calling the presenter, so
        // the listener set in initView makes the request.
        startRefresh();
    }

    @Override
    public void setPresenter(MineExportContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void stopRefresh(boolean isSuccess) {
        // Ends the header animation that startRefresh or a pull began.
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void startRefresh() {
        mSmartRefreshLayout.autoRefresh();
        // Moves back to the first row so the refreshed list is seen from its top.
        mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void updateAdapter(MineExportAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }
}
