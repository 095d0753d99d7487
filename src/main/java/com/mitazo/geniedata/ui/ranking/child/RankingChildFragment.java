/*
 * Shows one ranking list, chosen by an integer type, with pull-to-refresh. Each refresh asks the
 * presenter for that type's first page, and the presenter answers through updateAdapter and
 * stopRefresh.
 */
package com.mitazo.geniedata.ui.ranking.child;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RankingChildFragment extends BaseFragment implements RankingChildContract.View {

    private RankingChildContract.Presenter mPresenter;
    private int type;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;


    /**
     * Stores type both in the arguments Bundle, which survives recreation, and in the field. The
     * presenter is built with this fragment, and mPresenter is only assigned through setPresenter.
     */
    public static RankingChildFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        RankingChildFragment fragment = new RankingChildFragment();
        fragment.setArguments(args);
        fragment.type = type;
        new RankingChildPresenterImpl(fragment);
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
        // After recreation the field is back to 0 and no presenter exists, so both are restored
        // here; the field value is only the fallback when the Bundle lacks "type".
        if (getArguments() != null) {
            type = getArguments().getInt("type", type);
        }
        if (mPresenter == null) {
            new RankingChildPresenterImpl(this);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Every refresh, pulled or automatic, reloads the first page for the same type.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.getRankingFirstList(type);
        });
    }

    @Override
    protected void initData() {
        // Starts a refresh from code, which runs the listener set in initView and so performs the
        // first load.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void setPresenter(RankingChildContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void updateAdapter(RankingChildAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void stopRefresh(boolean isSuccess) {
        mRefreshLayout.finishRefresh(isSuccess);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ranking_child;
    }
}
