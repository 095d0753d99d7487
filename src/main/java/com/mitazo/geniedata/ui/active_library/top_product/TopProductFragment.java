/*
 * Shows a pull-to-refresh vertical list whose adapter and header view are supplied from outside
 * through the contract's view methods. The presenter is created in newInstance or, if none has
 * been set yet, in onCreate, and is received through setPresenter. initView ties a pull gesture to
 * getData(true), and initData starts the first refresh; stopRefresh, updateAdapter and
 * getHeaderView are the callbacks the presenter side uses to finish a refresh, install the adapter
 * and build the list header.
 */
package com.mitazo.geniedata.ui.active_library.top_product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.ui.active_library.agency.ActiveAgencyAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TopProductFragment extends BaseFragment implements TopProductContract.View {

    private TopProductContract.Presenter mPresenter;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private TextView headerTitleTv;
    private TextView headerRightTv;

    public static TopProductFragment newInstance(){
        Bundle args = new Bundle();
        TopProductFragment fragment = new TopProductFragment();
        fragment.setArguments(args);
        // The new presenter is not kept here; mPresenter is only ever filled in by setPresenter.
        new TopProductPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A presenter is built only when setPresenter has not been called yet, such as when the
        // system recreates the fragment without going through newInstance; it happens before
        // super.onCreate.
        if (mPresenter == null) {
            new TopProductPresenterImpl(this);
        }
        super.onCreate(savedInstanceState);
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
    protected void initView() {
        //设置下拉刷新监听
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
    }

    @Override
    protected void initData() {
        // autoRefresh fires the refresh listener set in initView, so the first load takes the same
        // getData(true) path as a manual pull.
        startRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_top_product;
    }

    @Override
    public void setPresenter(TopProductContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void startRefresh() {
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void stopRefresh(boolean isSuccess) {
        // The flag chooses whether the refresh header finishes in its success or failure state.
        mSmartRefreshLayout.finishRefresh(isSuccess);
    }

    @Override
    public void updateAdapter(ActiveAgencyAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public View getHeaderView() {
        // Inflated with a null parent, so the layout params of the XML root are not applied; each
        // call builds a new view, stores its two TextViews in the fields and gives them fixed
        // label texts.
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.active_agency_header, null);
        headerTitleTv = view.findViewById(R.id.agency_header_title);
        headerRightTv = view.findViewById(R.id.agency_header_right);

        headerTitleTv.setText("项目");
        headerRightTv.setText("热度");

        return view;
    }
}
