/*
 * Shows the agency-together list for one ticket, title and other title in a pull-to-refresh
 * RecyclerView, and serves as the view of an AgencyTogetherPresenterImpl. newInstance stores these
 * values both in the arguments and in fields, then builds the presenter. onCreate restores the
 * values and builds a presenter when none has been set. initData starts an automatic refresh, and
 * its listener asks the presenter for the first data.
 */
package com.mitazo.geniedata.ui.agency_together;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AgencyTogetherFragment extends BaseFragment implements AgencyTogetherContract.View {

    /**
     * Bundle keys; onCreate reads them back, so they must match the ones newInstance writes.
     */
    private static final String ARG_TICKET = "ticket";
    private static final String ARG_TITLE = "title";
    private static final String ARG_OTHER_TITLE = "other_title";

    /**
     * Assigned only through setPresenter; onCreate checks it to avoid building a second presenter.
     */
    private AgencyTogetherContract.Presenter mPresenter;

    private String ticket;
    private String title;
    private String otherTitle;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    public static AgencyTogetherFragment newInstance(String ticket, String title, String otherTitle) {
        Bundle args = new Bundle();
        args.putString(ARG_TICKET, ticket);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_OTHER_TITLE, otherTitle);
        AgencyTogetherFragment fragment = new AgencyTogetherFragment();
        fragment.setArguments(args);
        fragment.ticket = ticket;
        fragment.title = title;
        fragment.otherTitle = otherTitle;
        new AgencyTogetherPresenterImpl(fragment, otherTitle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            ticket = args.getString(ARG_TICKET);
            title = args.getString(ARG_TITLE);
            otherTitle = args.getString(ARG_OTHER_TITLE);
        }
        // A fragment recreated from its saved arguments skips newInstance, so the presenter is
        // built here with the restored other title.
        if (mPresenter == null) {
            new AgencyTogetherPresenterImpl(this, otherTitle);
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
        checkNetWork(true);
    }

    @Override
    protected void initView() {
        // Each pull, and each autoRefresh from startRefresh, reloads from the first data for this
        // ticket and title.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getFirstData(ticket, title));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));

    }

    @Override
    protected void initData() {
        startRefresh();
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
    public void updateAdapter(AgencyTogetherAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public View getHeaderView() {
        // Inflated without a parent, so each call returns a new view and the XML layout parameters
        // of its root are not applied.
        return LayoutInflater.from(_mActivity).inflate(R.layout.agency_together_header, null);
    }


    @Override
    public void setPresenter(AgencyTogetherContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_agency_together;
    }
}
