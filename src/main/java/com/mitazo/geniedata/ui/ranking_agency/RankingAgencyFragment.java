/*
 * Shows an agency ranking list for a given ticket string, loading it once when data is
 * initialised; the presenter fills the list by passing an adapter to updateAdapter.
 */
package com.mitazo.geniedata.ui.ranking_agency;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;

public class RankingAgencyFragment extends BaseFragment implements RankingAgencyContract.View {

    private RankingAgencyContract.Presenter mPresenter;
    private String ticket;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Keeps ticket in both the arguments Bundle and the field, and builds the presenter with this
     * fragment, which mPresenter receives only through setPresenter.
     */
    public static RankingAgencyFragment newInstance(String ticket) {
        Bundle args = new Bundle();
        RankingAgencyFragment fragment = new RankingAgencyFragment();
        args.putString("ticket", ticket);
        fragment.setArguments(args);
        fragment.ticket = ticket;
        new RankingAgencyPresenterImpl(fragment);
        return fragment;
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
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
    }

    @Override
    protected void initData() {
        // The field is empty after recreation, so the ticket is read back from the Bundle; it
        // stays null if no arguments exist.
        if (ticket == null && getArguments() != null) {
            ticket = getArguments().getString("ticket");
        }
        if (mPresenter == null) {
            new RankingAgencyPresenterImpl(this);
        }
        // Requests the first page once per initData call; there is no pull-to-refresh here.
        mPresenter.getFirstData(ticket);
    }

    @Override
    public void setPresenter(RankingAgencyContract.Presenter presenter) {
        mPresenter = presenter;
    }


    @Override
    public void updateAdapter(RankingAgencyAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ranking_agency;
    }

    /**
     * The layout binds no refresh control, so there is nothing to stop when the presenter reports
     * a result.
     */
    @Override
    public void stopRefresh(boolean isSuccess) {

    }
}
