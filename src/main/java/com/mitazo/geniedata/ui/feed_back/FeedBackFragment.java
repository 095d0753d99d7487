/*
 * Hosts the feedback list in a pull-to-refresh RecyclerView and acts as the view for
 * FeedBackPresenterImpl. Construction of the presenter calls setPresenter, which links the two. A
 * refresh starts the presenter's getData(true), and the presenter hands back its adapter through
 * updateAdapter and ends refreshes through stopRefresh. A launcher opens AddFeedActivity and
 * triggers a new refresh when it finishes with result code 100.
 */
package com.mitazo.geniedata.ui.feed_back;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.ui.add_feed.AddFeedActivity;
import com.mitazo.geniedata.view.CommonClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FeedBackFragment extends BaseFragment implements FeedBackContract.View {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    private FeedBackContract.Presenter mPresenter;
    private ActivityResultLauncher<Intent> mLauncher;

    public static FeedBackFragment newInstance() {
        Bundle bundle = new Bundle();
        FeedBackFragment fragment = new FeedBackFragment();
        fragment.setArguments(bundle);
        // The presenter's constructor calls setPresenter on this fragment, so the returned value
        // is not needed.
        new FeedBackPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A fragment rebuilt by the system without newInstance has no presenter, so one is created
        // and wired before super.onCreate runs.
        if (mPresenter == null) {
            new FeedBackPresenterImpl(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        checkNetWork(false);
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Registration happens in onAttach because AndroidX requires launchers to be registered
        // before the fragment is created. Only result code 100 reloads the list, and a cancelled
        // or other result leaves it as it is.
        mLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == 100){
                startRefresh();
            }
        });
    }

    @Override
    protected void initView() {
        mSmartRefreshLayout.setRefreshHeader(new CommonClassicsHeader(_mActivity));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Every pull-down, including one started by autoRefresh, asks the presenter for page 1
        // again.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.getData(true);
        });
    }

    @Override
    protected void initData() {
        startRefresh();
    }

    @Override
    public void setPresenter(FeedBackContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feed_back;
    }

    public void onLastClick() {
        // This relies on onAttach having registered mLauncher before the header icon can be
        // tapped.
        mLauncher.launch(new Intent(_mActivity,AddFeedActivity.class));
    }

    @Override
    public void startRefresh() {
        // autoRefresh shows the header and fires the refresh listener, which loads the data.
        // Scrolling to position 0 keeps the newly loaded first page in view.
        mSmartRefreshLayout.autoRefresh();
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void stopRefresh(boolean isSuccess) {
        mSmartRefreshLayout.finishRefresh(isSuccess);
    }

    @Override
    public void updateAdapter(FeedBackAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }
}
