/*
 * Shows the product ranking list in a RecyclerView whose adapter is supplied by
 * RankingProductPresenterImpl through updateAdapter. newInstance puts the ticket in the arguments
 * and the field and creates the presenter, whose constructor calls setPresenter on this view.
 * initData rebuilds the presenter and ticket when recreation lost them, then requests the first
 * page.
 */
package com.mitazo.geniedata.ui.ranking_product;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;

public class RankingProductFragment extends BaseFragment implements RankingProductContract.View {

    private RankingProductContract.Presenter mPresenter;
    private String ticket;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    public static RankingProductFragment newInstance(String ticket) {

        Bundle args = new Bundle();
        args.putString("ticket", ticket);
        RankingProductFragment fragment = new RankingProductFragment();
        fragment.setArguments(args);
        fragment.ticket = ticket;
        new RankingProductPresenterImpl(fragment);
        return fragment;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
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
        // Must run before getFirstData below: a recreated fragment has no presenter, and
        // constructing one assigns mPresenter through setPresenter.
        if (mPresenter == null) {
            new RankingProductPresenterImpl(this);
        }
        // Only the arguments bundle survives recreation, so the ticket is read back from it when
        // the field is null.
        if (ticket == null && getArguments() != null) {
            ticket = getArguments().getString("ticket");
        }
        mPresenter.getFirstData(ticket);
    }

    @Override
    public void setPresenter(RankingProductContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ranking_product;
    }

    @Override
    public void updateAdapter(RankingProductAdapter mAdapter) {
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void stopRefresh(boolean isSuccess) {

    }
}
