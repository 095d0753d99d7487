/*
 * Shows a pull-to-refresh list for one title and tag pair, with loading handed to a presenter that
 * supplies a ready adapter. Both newInstance and onCreate create a presenter, which arrives
 * through setPresenter; onCreate skips this when one is already set. Each refresh, whether from
 * initData or a user pull, calls getFirstData with the stored title and tag.
 */
package com.mitazo.geniedata.ui.field_detail.child;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FieldChildFragment extends BaseFragment implements FieldChildContract.View {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    private FieldChildContract.Presenter mPresenter;
    private String title;
    private String tag;//赛道名字

    public static FieldChildFragment newInstance(String title,String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("tag", tag);
        FieldChildFragment fragment = new FieldChildFragment();
        fragment.setArguments(bundle);
        // Fields are set directly as well as through the arguments so the values exist on this
        // instance before onCreate runs.
        fragment.title = title;
        fragment.tag = tag;
        // the presenter registers itself with the view
        new FieldChildPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A fragment recreated by the system loses plain fields, so title and tag are restored
        // from the arguments bundle.
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title");
            tag = args.getString("tag");
        }
        // A recreated fragment has no presenter, so one is built here before super.onCreate, which
        // may ask getPresenter for it.
        if (mPresenter == null) {
            new FieldChildPresenterImpl(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_field_child;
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
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getFirstData(title,tag));
    }

    @Override
    protected void initData() {
        // autoRefresh fires the refresh listener, so the first load follows the same path as a
        // manual pull.
        startRefresh();
    }

    @Override
    public void setPresenter(FieldChildContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void startRefresh() {
        mSmartRefreshLayout.autoRefresh();
        // Scrolls to the top so the reloaded list is seen from its first item.
        mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void stopRefresh(boolean isSuccess) {
        mSmartRefreshLayout.finishRefresh(isSuccess);
    }

    @Override
    public void updateAdapter(CommonBaseAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }
}
