/*
 * Shows a pull-to-refresh list of team members for a given ticket and type. Each refresh asks the
 * presenter for the first page with getFirstData, and the presenter reports back through
 * updateAdapter and stopRefresh. The initial load is just a programmatic refresh, so the first
 * load and pull-to-refresh go through the same listener.
 */
package com.mitazo.geniedata.ui.team_member;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TeamMemberFragment extends BaseFragment implements TeamMemberContract.View {

    private TeamMemberContract.Presenter mPresenter;

    private String ticket;

    private String type;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;


    /**
     * Writes the values both into the fields and into the arguments bundle; only the bundle
     * survives a system-recreated fragment.
     */
    public static TeamMemberFragment newInstance(String ticket, String type) {
        Bundle args = new Bundle();
        args.putString("ticket", ticket);
        args.putString("type", type);
        TeamMemberFragment fragment = new TeamMemberFragment();
        fragment.setArguments(args);
        fragment.ticket = ticket;
        fragment.type = type;
        new TeamMemberPresenterImpl(fragment);
        return fragment;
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
    protected void initView() {
        // Rereads the values from the arguments, so a fragment rebuilt without newInstance still
        // queries with the original ticket and type.
        if (getArguments() != null) {
            ticket = getArguments().getString("ticket");
            type = getArguments().getString("type");
        }
        if (mPresenter == null) {
            new TeamMemberPresenterImpl(this);
        }
        // Each pull reads the current fields, so any later change to ticket or type applies to the
        // next refresh.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout ->
                mPresenter.getFirstData(ticket, type));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
    }

    @Override
    protected void initData() {
        // autoRefresh plays the refresh animation and fires the listener set in initView, which
        // loads the first data.
        startRefresh();
    }

    @Override
    public void setPresenter(TeamMemberContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void startRefresh() {
        mSmartRefreshLayout.autoRefresh();
        // Scrolling to the top keeps the newly loaded first page in view after the list has been
        // scrolled down.
        mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void stopRefresh(boolean isSuccess) {
        mSmartRefreshLayout.finishRefresh(isSuccess);
    }

    @Override
    public void updateAdapter(TeamMemberAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_member;
    }
}
