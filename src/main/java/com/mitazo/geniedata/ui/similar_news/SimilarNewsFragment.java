/*
 * Shows a pull-to-refresh list of news tied to one ticket, and the type argument chooses which
 * news source the presenter queries. The factory stores both values in the arguments Bundle and in
 * fields, then builds a presenter whose constructor hands itself back through setPresenter. If the
 * system recreates the fragment without the factory, onCreate reads the values back from the
 * arguments and builds the presenter there. Each refresh, including the automatic one started by
 * initData, calls the presenter's getFirstData, which later attaches the adapter through
 * updateAdapter and ends the indicator through stopRefresh.
 */
package com.mitazo.geniedata.ui.similar_news;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SimilarNewsFragment extends BaseFragment implements SimilarNewsContract.View {
    /**
     * RecyclerView控件
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * 刷新控件
     */
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    private SimilarNewsContract.Presenter mPresenter;
    private String ticket;
    private String type;

    public static SimilarNewsFragment newInstance(String ticket, String type) {
        Bundle args = new Bundle();
        args.putString("ticket", ticket);
        args.putString("type", type);

        SimilarNewsFragment fragment = new SimilarNewsFragment();
        fragment.setArguments(args);
        fragment.ticket = ticket;
        fragment.type = type;

        // Create the presenter
        new SimilarNewsPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments survive recreation but fields set in newInstance do not, so both values are
        // read again here.
        Bundle args = getArguments();
        if (args != null) {
            ticket = args.getString("ticket");
            type = args.getString("type");
        }
        // Only a recreated fragment reaches here with no presenter; building it before
        // super.onCreate means getPresenter is non-null by the time the base class's onCreate
        // runs.
        if (mPresenter == null) {
            new SimilarNewsPresenterImpl(this);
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
    protected int getLayoutId() {
        return R.layout.fragment_similar_news;
    }

    @Override
    protected void initView() {
        // Every pull restarts from the first page with the same ticket and type.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.getFirstData(ticket, type);
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
    }

    @Override
    protected void initData() {
        startRefresh();
    }

    @Override
    public void setPresenter(SimilarNewsContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void startRefresh() {
        // autoRefresh shows the indicator and fires the refresh listener set in initView, so the
        // first load goes through the same getFirstData path as a manual pull.
        mSmartRefreshLayout.autoRefresh();
        mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void stopRefresh(boolean isSuccess) {
        mSmartRefreshLayout.finishRefresh(isSuccess);
    }

    @Override
    public void updateAdapter(SimilarNewsAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }
}
