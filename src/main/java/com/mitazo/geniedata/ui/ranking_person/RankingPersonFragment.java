/*
 * Shows a person ranking list in a RecyclerView whose adapter is supplied by a presenter through
 * updateAdapter. newInstance stores the ticket both in the arguments bundle and in the field, then
 * constructs a RankingPersonPresenterImpl with this view; setPresenter is where mPresenter is
 * assigned. onCreate rebuilds whichever of the two is missing. initData passes the ticket to the
 * presenter's getFirstData to request the first page.
 */
package com.mitazo.geniedata.ui.ranking_person;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;

public class RankingPersonFragment extends BaseFragment implements RankingPersonContract.View {

    private RankingPersonContract.Presenter mPresenter;
    private String ticket;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    public static RankingPersonFragment newInstance(String ticket) {

        Bundle args = new Bundle();
        args.putString("ticket", ticket);
        RankingPersonFragment fragment = new RankingPersonFragment();
        fragment.setArguments(args);
        // Also setting the field lets the value be used without reading the bundle; only the
        // bundle survives when the system recreates the fragment.
        fragment.ticket = ticket;
        new RankingPersonPresenterImpl(fragment);
        return fragment;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the field from newInstance is gone, so the ticket is read back from the
        // arguments.
        if (ticket == null && getArguments() != null) {
            ticket = getArguments().getString("ticket");
        }
        // A recreated fragment never went through newInstance, so a presenter is built here before
        // initData calls mPresenter.
        if (mPresenter == null) {
            new RankingPersonPresenterImpl(this);
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        //实现懒加载
        super.onLazyInitView(savedInstanceState);
        checkNetWork(false);
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
    }

    @Override
    protected void initData() {
        mPresenter.getFirstData(ticket);
    }

    @Override
    public void setPresenter(RankingPersonContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ranking_person;
    }

    @Override
    public void updateAdapter(RankingPersonAdapter mAdapter) {
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void stopRefresh(boolean isSuccess) {

    }
}
