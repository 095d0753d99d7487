/*
 * Shows a pull-to-refresh vertical list whose rows come from a paged server list that
 * BusinessLibraryPresenterImpl fetches. Building the presenter with this fragment makes it call
 * setPresenter, which fills mPresenter, and both newInstance and onCreate do this. initView hooks
 * the pull gesture to getFirstData, and initData calls autoRefresh, which runs that same listener
 * for the first load. The presenter hands its adapter back through updateAdapter and ends the
 * spinner through stopRefresh.
 */
package com.mitazo.geniedata.ui.business_library;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BusinessLibraryFragment extends BaseFragment implements BusinessLibraryContract.View {

    /**
     * Set only through setPresenter, which the presenter's constructor calls.
     */
    private BusinessLibraryContract.Presenter mPresenter;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    public BusinessLibraryFragment() {
    }

    public static BusinessLibraryFragment newInstance() {
        Bundle bundle = new Bundle();

        BusinessLibraryFragment fragment = new BusinessLibraryFragment();
        // The arguments bundle is empty; this screen takes no parameters.
        fragment.setArguments(bundle);

        // mPresenter的注入
        new BusinessLibraryPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A fragment the system recreates with the no-arg constructor skips newInstance, so the
        // presenter is rebuilt here, before super.onCreate.
        if (mPresenter == null) {
            new BusinessLibraryPresenterImpl(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_business_library;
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
    protected void initData() {
        startRefresh();
    }

    /**
     * A pull calls getFirstData, which resets paging and reloads from page one.
     */
    @Override
    protected void initView() {
        /*
         * 下拉刷新
         */
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getFirstData());

        /*
         * 垂直列表
         */
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
    }

    @Override
    public void startRefresh() {
        // SmartRefreshLayout runs the refresh listener on autoRefresh, so the first load goes
        // through the same getFirstData path as a manual pull.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void stopRefresh(boolean success) {
        // The presenter passes false when the first page fails, so the header shows a failed
        // refresh.
        mSmartRefreshLayout.finishRefresh(success);
    }

    @Override
    public void updateAdapter(BusinessLibraryAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setPresenter(BusinessLibraryContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
