/*
 * Shows a "see more" result list for one keyword and type. The presenter loads the data through
 * getFirstData and hands back an adapter through updateAdapter, then ends the spinner through
 * stopRefresh. initData calls autoRefresh, which fires the refresh listener, so the first load and
 * later pulls take the same path. The presenter is created in newInstance, or in onCreate when the
 * fragment is rebuilt from its arguments.
 */
package com.mitazo.geniedata.ui.search.item;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 类的功能描述：查看更多页面
 **/
public class SearchItemFragment extends BaseFragment implements SearchItemContract.View {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.search_item_recycler)
    RecyclerView mRecyclerView;

    private String keywords;
    private String type;
    private SearchItemContract.Presenter mPresenter;

    public static SearchItemFragment newInstance(String keywords, String type) {
        Bundle bundle = new Bundle();
        SearchItemFragment fragment = new SearchItemFragment();
        bundle.putString("keywords", keywords);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        fragment.keywords = keywords;
        fragment.type = type;
        // The presenter is given this fragment before it is returned; mPresenter is assigned only
        // through setPresenter.
        new SearchItemPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // After the system recreates the fragment, mPresenter and the fields are empty, so they
        // are restored from the arguments. This happens before super.onCreate so the presenter
        // already exists during the base class's create step.
        if (mPresenter == null && getArguments() != null) {
            keywords = getArguments().getString("keywords");
            type = getArguments().getString("type");
            new SearchItemPresenterImpl(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_item;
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
        // The listener reads keywords and type at refresh time, not when it is registered.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.getFirstData(keywords, type);
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
    }

    @Override
    protected void initData() {
        // autoRefresh shows the refresh header and triggers the listener set in initView, which
        // starts the first getFirstData call.
        startRefresh();
    }

    @Override
    public void setPresenter(SearchItemContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void updateAdapter(CommonBaseAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void startRefresh() {
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void stopRefresh(boolean success) {
        // The success flag decides whether the layout ends the refresh as succeeded or failed.
        mSmartRefreshLayout.finishRefresh(success);
    }
}
