/*
 * Shows the same pull-to-refresh list screen, but for one company ticket and one section type,
 * both passed to the presenter on every refresh. The two values go into the arguments bundle so
 * onCreate can read them back when the system recreates the fragment, and newInstance also sets
 * the fields directly. The presenter, built in newInstance or in onCreate, registers itself
 * through setPresenter, picks an adapter for the type and returns it through updateAdapter.
 */
package com.mitazo.geniedata.ui.business_more;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BusinessMoreFragment extends BaseFragment implements BusinessMoreContract.View {

    private BusinessMoreContract.Presenter mPresenter;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Filled by newInstance and again from the arguments in onCreate; passed unchanged to
     * getFirstData on every pull.
     */
    private String ticket;
    private String type;

    public BusinessMoreFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On a recreated fragment the arguments are the only source of ticket and type, since the
        // fields set in newInstance are gone.
        Bundle args = getArguments();
        if (args != null) {
            ticket = args.getString("ticket");
            type = args.getString("type");
        }
        // Recreated fragments skip newInstance, so the presenter is built here when mPresenter is
        // still empty.
        if (mPresenter == null) {
            new BusinessMorePresenterImpl(this);
        }
        super.onCreate(savedInstanceState);
    }

    public static BusinessMoreFragment newInstance(String ticket, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("ticket", ticket);
        bundle.putString("type", type);

        BusinessMoreFragment fragment = new BusinessMoreFragment();
        fragment.setArguments(bundle);

        // Setting the fields directly makes them usable before onCreate has read the arguments.
        fragment.ticket = ticket;
        fragment.type = type;
        // mPresenter的注入
        new BusinessMorePresenterImpl(fragment);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain the smart_refresh_layout and recycler_view ids bound above.
        return R.layout.fragment_share_holder;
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
    protected void initData() {
        startRefresh();
    }

    /**
     * Each pull passes the current ticket and type, and the presenter stores them again.
     */
    @Override
    protected void initView() {
        /*
         * 下拉刷新
         */
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getFirstData(ticket, type));

        /*
         * 垂直列表
         */
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
    }

    @Override
    public void setPresenter(BusinessMoreContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void updateAdapter(CommonBaseAdapter adapter) {
        // The adapter class depends on the type; the presenter chooses it.
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void startRefresh() {
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void stopRefresh(boolean success) {
        mSmartRefreshLayout.finishRefresh(success);
    }
}
