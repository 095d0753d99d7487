/*
 * Shows one list of followed objects, selected by the followType and objectType pair, and loads it
 * by pull-to-refresh through a UserFollowContract presenter. The fields and the fragment arguments
 * both carry the two types, and onCreate reads the arguments back so a recreated fragment gets the
 * same types. The presenter reaches mPresenter only through setPresenter, because the result of
 * each UserFollowPresenterImpl construction is discarded. Separately, the event bus can mark the
 * list stale, and the next onResume then reloads it.
 */
package com.mitazo.geniedata.ui.user_follow;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.util.AppEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFollowFragment extends BaseFragment implements UserFollowContract.View {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    private UserFollowContract.Presenter mPresenter;
    private int objectType;//关注对象类型
    private int followType;//关注类型
    private boolean isRefresh;//是否需要刷新
    //参数意义为：followType:关注类型；objectType:关注对象类型
    public static UserFollowFragment newInstance(int followType, int objectType){
        Bundle args = new Bundle();
        args.putInt("follow_type", followType);
        args.putInt("object_type", objectType);
        UserFollowFragment fragment = new UserFollowFragment();
        fragment.setArguments(args);
        fragment.objectType = objectType;
        fragment.followType = followType;
        new UserFollowPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // The current field values act as defaults when a key is absent.
            followType = args.getInt("follow_type", followType);
            objectType = args.getInt("object_type", objectType);
        }
        // A fragment recreated by the system skips newInstance, so a presenter is created here,
        // before super.onCreate, when none has been set.
        if (mPresenter == null)
            new UserFollowPresenterImpl(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_follow;
    }

    @Override
    protected void initData() {
        // autoRefresh fires the listener set in initView, so this first load also goes through
        // getFirstData.
        startRefresh();
    }

    @Override
    protected void initView() {
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mPresenter != null)
                mPresenter.getFirstData(followType, objectType);
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Registration here pairs with the unregister in onDestroy.
        AppEventBus.getInstance().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after use, so one event causes at most one reload.
        if (isRefresh) {
            startRefresh();
            isRefresh = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppEventBus.getInstance().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(String event) {
        // Only followType 3 reacts, and only to these two event strings. The reload is deferred to
        // onResume instead of running at once.
        if (followType == 3 && (TextUtils.equals(event, "selected_agency_refresh") || TextUtils.equals(event, "selected_product_refresh"))) {
            isRefresh = true;
        }
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        checkNetWork(true);
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void setPresenter(UserFollowContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void startRefresh() {
        mSmartRefreshLayout.autoRefresh();
        // Scrolls back to the top so the reloaded list is seen from its first row.
        mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void stopRefresh(boolean isToast) {
        mSmartRefreshLayout.finishRefresh(true);
    }

    @Override
    public void updateAdapter(UserFollowAdapter mAdapter) {
        mRecyclerView.setAdapter(mAdapter);
    }
}
