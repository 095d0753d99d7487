/*
 * Shows the push notification list in a pull-to-refresh RecyclerView and leaves the loading to a
 * MinePushContract.Presenter. newInstance pairs the fragment with a MinePushPresenterImpl, whose
 * constructor hands itself back through setPresenter. A pull gesture or startRefresh runs
 * getData(true). The presenter then installs its adapter through updateAdapter and ends the
 * spinner through stopRefresh.
 */
package com.mitazo.geniedata.ui.mine_push;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 推送通知界面
 */

public class MinePushFragment extends BaseFragment implements MinePushContract.View {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private MinePushContract.Presenter mPresenter;

    public static MinePushFragment newInstance() {
        Bundle args = new Bundle();
        MinePushFragment fragment = new MinePushFragment();
        fragment.setArguments(args);
        // The presenter is not kept here. Its constructor calls setPresenter on this fragment, and
        // that is what fills mPresenter.
        new MinePushPresenterImpl(fragment);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_push;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        checkNetWork(false);
    }

    @Override
    protected void initView() {
        // Covers an instance built without newInstance, so the refresh listener below has a
        // presenter to call.
        if (mPresenter == null) {
            new MinePushPresenterImpl(this);
        }
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull always reloads from the first page.
                mPresenter.getData(true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
    }

    @Override
    protected void initData() {
        // autoRefresh fires the listener set in initView, so the first load takes the same
        // getData(true) path as a pull.
        startRefresh();
    }

    @Override
    public void setPresenter(MinePushContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void startRefresh() {
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void stopRefresh(boolean needComplete) {
        // Passed to finishRefresh as its success flag: true after a first page arrives, false
        // after a failed request.
        mSmartRefreshLayout.finishRefresh(needComplete);
    }

    @Override
    public void updateAdapter(MinePushAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }
}
