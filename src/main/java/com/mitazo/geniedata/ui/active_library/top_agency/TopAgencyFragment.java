/*
 * Shows a pull-to-refresh list whose loading and adapter are managed by TopAgencyPresenterImpl.
 * The presenter connects itself on construction by calling setPresenter on this fragment. A pull
 * or startRefresh then leads to getData(true). The presenter hands back its adapter through
 * updateAdapter and reports each finished refresh through stopRefresh. Unlike the header on the
 * other list screen, this header's right-hand text is fixed when the view is inflated, so no data
 * update changes it.
 */
package com.mitazo.geniedata.ui.active_library.top_agency;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.ui.active_library.agency.ActiveAgencyAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TopAgencyFragment extends BaseFragment implements TopAgencyContract.View {

    private TopAgencyContract.Presenter mPresenter;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private TextView headerTitleTv;
    private TextView headerRightTv;

    public static TopAgencyFragment newInstance() {

        Bundle args = new Bundle();

        TopAgencyFragment fragment = new TopAgencyFragment();
        fragment.setArguments(args);
        // Building the presenter registers it here, because its constructor calls setPresenter on
        // this fragment.
        new TopAgencyPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Creates a presenter when the fragment was made without newInstance, ahead of
        // super.onCreate.
        if (mPresenter == null) {
            new TopAgencyPresenterImpl(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_top_agency;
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
        // Pulling down restarts paging through getData(true); further pages come from the
        // adapter's load-more listener.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
    }

    @Override
    protected void initData() {
        // autoRefresh shows the indicator and fires the refresh listener above, which makes the
        // first request.
        startRefresh();
    }

    @Override
    public void setPresenter(TopAgencyContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void startRefresh() {
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void stopRefresh(boolean isScuucess) {
        mSmartRefreshLayout.finishRefresh(isScuucess);
    }

    @Override
    public void updateAdapter(ActiveAgencyAdapter activeAgencyAdapter) {
        mRecyclerView.setAdapter(activeAgencyAdapter);
    }

    @Override
    public android.view.View getHeaderView() {
        // Called once by the presenter while it builds the adapter; the returned view becomes the
        // list header.
        android.view.View view = LayoutInflater.from(_mActivity).inflate(R.layout.active_agency_header, null);
        headerTitleTv = view.findViewById(R.id.agency_header_title);
        headerRightTv = view.findViewById(R.id.agency_header_right);
        // The right-hand label is set only here, because this screen has no call that updates it
        // later.
        headerRightTv.setText("热度");
        return view;
    }
}
