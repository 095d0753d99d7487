/*
 * Shows the list of tracks in a three-column staggered grid with pull-to-refresh, and hands
 * loading to a FieldPresenterImpl. Building that presenter calls setPresenter on this view, which
 * is how mPresenter gets assigned. A refresh goes from this view to presenter.getFirstData and the
 * network, then back through updateAdapter, updateHeader and stopRefresh.
 */
package com.mitazo.geniedata.ui.field;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FieldFragment extends BaseFragment implements FieldContract.View {

    private FieldContract.Presenter mPresenter;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.field_title)
    TextView titleView;


    public static FieldFragment newInstance() {
        Bundle args = new Bundle();
        FieldFragment fragment = new FieldFragment();
        fragment.setArguments(args);
        new FieldPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A fragment recreated by the system skips newInstance, so the presenter is built here
        // instead. It is built before super.onCreate, so getPresenter returns it from then on.
        if (mPresenter == null) {
            new FieldPresenterImpl(this);
        }
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_field;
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
    protected void initData() {
        startRefresh();
    }

    @Override
    protected void initView() {
        showLoadingView();
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // Every pull, whether by hand or from startRefresh, reloads the whole list through the
        // presenter.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.getFirstData();
        });
    }

    @Override
    public void startRefresh() {
        // Scrolls back to the top first so the refresh header can be seen. autoRefresh then fires
        // the listener set in initView, so that listener must already be registered.
        mRecyclerView.smoothScrollToPosition(0);
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void stopRefresh(boolean isSuccess) {
        mSmartRefreshLayout.finishRefresh(isSuccess);
    }

    @Override
    public void updateAdapter(FieldAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void updateHeader(int size) {
        // For example, a size of 12 shows 全部赛道（12）, using full-width parentheses.
        titleView.setText("全部赛道（" + size + "）");
    }

    @Override
    public void setPresenter(FieldContract.Presenter presenter) {
        this.mPresenter = presenter;
    }
}
