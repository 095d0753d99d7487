/*
 * Shows a refreshable list for the `ticket` passed to `newInstance`, wiring a presenter to this
 * view. Each refresh, whether pulled by the user or started in code, calls the presenter's
 * `getFirstDta(ticket)`. The presenter answers through the view methods: it supplies the adapter
 * and ends the refresh animation with a success flag. The presenter reference arrives only through
 * `setPresenter`, and `ticket` is kept both in a field and in the arguments bundle.
 */
package com.mitazo.geniedata.ui.person_invest;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.ui.agency_invest.AgencyInvestAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PersonInvestFragment extends BaseFragment implements PersonInvestContract.View {
    private PersonInvestContract.Presenter mPresenter;
    private String ticket;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;


    public static PersonInvestFragment newInstance(String ticket) {
        Bundle args = new Bundle();
        args.putString("ticket", ticket);
        PersonInvestFragment fragment = new PersonInvestFragment();
        fragment.setArguments(args);
        // The field is set directly so it is usable before `onCreate`, while the bundle copy
        // survives when the system recreates the fragment.
        fragment.ticket = ticket;
        // The new presenter is not stored here; `mPresenter` is only assigned through
        // `setPresenter`.
        new PersonInvestPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A recreated fragment loses its fields, so `ticket` is read back from the arguments, and
        // a presenter is built only if none was attached.
        if (ticket == null && getArguments() != null) {
            ticket = getArguments().getString("ticket");
        }
        if (mPresenter == null) {
            new PersonInvestPresenterImpl(this);
        }
        // The presenter is prepared before the base `onCreate` runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_invest;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected void initView() {
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getFirstDta(ticket));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        checkNetWork(false);
    }

    @Override
    protected void initData() {
        // `autoRefresh` fires the refresh listener set in `initView`, so this starts the first
        // load.
        startRefresh();
    }

    @Override
    public void startRefresh() {
        mSmartRefreshLayout.autoRefresh();
        mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void stopRefresh(boolean isSuccess) {
        mSmartRefreshLayout.finishRefresh(isSuccess);
    }

    @Override
    public void updateAdapter(AgencyInvestAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setPresenter(PersonInvestContract.Presenter presenter) {
        mPresenter = presenter;
    }

}
