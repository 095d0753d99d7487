/*
 * A fragment that shows one home-list category, identified by a type string, in a pull-to-refresh
 * RecyclerView, acting as the view side of a view/presenter contract. mPresenter is assigned only
 * in setPresenter, while newInstance, getPresenter and initView each construct
 * HomeCommonPresenterImpl with this fragment, discard the result and then rely on mPresenter.
 * initData starts an automatic refresh whose listener asks the presenter for the first data of the
 * stored type.
 */
package com.mitazo.geniedata.ui.main.home.common;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeCommonFragment extends BaseFragment implements HomeCommonContract.View {
    private HomeCommonContract.Presenter mPresenter;

    private static final String ARG_TYPE = "type";

    private String type;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.home_common_recycler)
    RecyclerView mRecyclerView;

    public static HomeCommonFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        HomeCommonFragment fragment = new HomeCommonFragment();
        fragment.setArguments(args);
        // The field is set directly, and initView reads it again from the arguments Bundle, which
        // the framework keeps when the fragment is recreated.
        fragment.type = type;
        new HomeCommonPresenterImpl(fragment);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_common;
    }

    @Override
    protected BasePresenter getPresenter() {
        if (mPresenter == null) {
            new HomeCommonPresenterImpl(this);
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
        if (getArguments() != null) {
            type = getArguments().getString(ARG_TYPE);
        }
        // Guards the case where the fragment was recreated by the system rather than through
        // newInstance, so the refresh listener below has a presenter.
        if (mPresenter == null) {
            new HomeCommonPresenterImpl(this);
        }
        // Each pull, and each autoRefresh from startRefresh, reloads from the first data of this
        // type.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.getFirstData(type);
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
    }

    @Override
    protected void initData() {
        startRefresh();
    }

    @Override
    public void startRefresh() {
        mSmartRefreshLayout.autoRefresh();
        // Scrolls back to the top so the reloaded first item is visible.
        mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void stopRefresh(boolean success) {
        // Ends the refresh header animation; success decides whether it shows a success or failure
        // result.
        mSmartRefreshLayout.finishRefresh(success);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void updateAdapter(CommonBaseAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setPresenter(HomeCommonContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
