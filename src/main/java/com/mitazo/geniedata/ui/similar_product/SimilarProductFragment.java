/*
 * Shows a pull-to-refresh list of products related to one ticket. The factory stores the ticket in
 * the arguments and in a field, then builds a presenter that registers itself through
 * setPresenter. onCreate restores both if the system rebuilt the fragment without the factory.
 * Each refresh, including the automatic one from initData, asks the presenter to reload from the
 * first page, and the presenter hands back its adapter and ends the indicator through
 * updateAdapter and stopRefresh.
 */
package com.mitazo.geniedata.ui.similar_product;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SimilarProductFragment extends BaseFragment implements SimilarProductContract.View {
    /**
     * RecyclerView
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * 下拉刷新控件
     */
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    private SimilarProductContract.Presenter mPresenter;
    private String ticket;

    private static final String ARG_TICKET = "ticket";

    public static SimilarProductFragment newInstance(String ticket) {
        Bundle args = new Bundle();
        args.putString(ARG_TICKET, ticket);

        SimilarProductFragment fragment = new SimilarProductFragment();
        fragment.setArguments(args);
        fragment.ticket = ticket;

        // Create the presenter
        new SimilarProductPresenterImpl(fragment);
        return fragment;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ticket is already set when the factory was used; after recreation the field is null and
        // the argument is the only source.
        if (ticket == null && getArguments() != null) {
            ticket = getArguments().getString(ARG_TICKET);
        }
        // Built before super.onCreate so that getPresenter returns a presenter while the base
        // class's onCreate runs.
        if (mPresenter == null) {
            new SimilarProductPresenterImpl(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        checkNetWork(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_similar_product;
    }

    @Override
    protected void initView() {
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // true tells the presenter to reset to page 1 and store this ticket for later
            // load-more calls.
            mPresenter.getItemSimilar(ticket, true);
        });
    }

    @Override
    protected void initData() {
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void setPresenter(SimilarProductContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void updateAdapter(SimilarProductAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
        // The layout manager is set here alongside the adapter because initView sets none; the
        // presenter creates its adapter only once, so this runs once per presenter.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
    }

    @Override
    public void stopRefresh(boolean isRefresh) {
        mSmartRefreshLayout.finishRefresh(isRefresh);
    }
}
