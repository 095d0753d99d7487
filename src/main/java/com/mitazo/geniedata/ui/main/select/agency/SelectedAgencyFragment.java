/*
 * Shows a pull-to-refresh list of agencies whose loading, paging and click handling are delegated
 * to SelectedAgencyPresenterImpl through the contract's view methods. The presenter builds the
 * adapter and hands it back through updateAdapter, asks for a header through getHeaderView and
 * ends the spinner through stopRefresh. Pulling down, or the automatic refresh started in
 * initData, makes the presenter reload from page one. A string posted on the event bus can mark
 * the list stale, and the next onResume then reloads it.
 */
package com.mitazo.geniedata.ui.main.select.agency;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.util.AppEventBus;
import com.mitazo.geniedata.util.DensityUtils;
import com.mitazo.geniedata.view.ETextView;
import com.mitazo.geniedata.view.roundimage.CircleImageView;
import com.mitazo.geniedata.view.roundimage.PileLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectedAgencyFragment extends BaseFragment implements SelectedAgencyContract.View {

    private SelectedAgencyContract.Presenter mPresenter;
    /**
     * Set by onRefreshData when the refresh message arrives and cleared by onResume once it has
     * asked for the first page again.
     */
    private boolean isRefresh;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Creating the presenter is enough to wire it up, because its constructor calls setPresenter
     * on this fragment.
     */
    public static SelectedAgencyFragment newInstance() {
        Bundle args = new Bundle();
        SelectedAgencyFragment fragment = new SelectedAgencyFragment();
        fragment.setArguments(args);
        new SelectedAgencyPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A fragment recreated by the system through its no-argument constructor skips newInstance
        // and has no presenter, so one is made here, ahead of the base class's onCreate.
        if (mPresenter == null) {
            new SelectedAgencyPresenterImpl(this);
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
        checkNetWork(false);
    }

    @Override
    protected void initView() {
        // Registration here is paired with unregister in onDestroy; the pull-down listener always
        // reloads from page one.
        AppEventBus.getInstance().register(this);
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getFirstData(true));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
    }

    /**
     * Deferring the reload to resume means any number of refresh messages received while hidden
     * cause a single reload when the fragment is shown again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isRefresh) {
            mPresenter.getFirstData(true);
            isRefresh = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppEventBus.getInstance().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(String msg) {
        // Only this exact string sets the flag; other String events on the bus are ignored.
        if (TextUtils.equals(msg, "selected_agency_refresh")) {
            isRefresh = true;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_selected_product;
    }

    @Override
    protected void initData() {
        // autoRefresh shows the spinner and fires the listener set in initView, so the first page
        // loads through the same path as a pull-down.
        startRefresh();
    }

    @Override
    public void startRefresh() {
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void stopRefresh(boolean isSuccess) {
        mSmartRefreshLayout.finishRefresh(isSuccess);
    }

    @Override
    public View getHeaderView() {
        // Inflated without a parent so the adapter can take it as a header.
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.follow_header_view, null);
        PileLayout pileLayout = view.findViewById(R.id.pile_layout);
        ETextView headerText = view.findViewById(R.id.header_text);
        ETextView headerBottom = view.findViewById(R.id.header_bottom);
        headerBottom.setText("添加自选");
        headerText.setText("想在精灵了解更多机构动态吗？");

        headerBottom.setOnClickListener(view1 ->
                mRecyclerView.smoothScrollToPosition(10)
        );

        List<Integer> logos = new ArrayList<>();
        logos.add(R.mipmap.track_one);
        logos.add(R.mipmap.track_two);
        logos.add(R.mipmap.track_three);
        logos.add(R.mipmap.track_four);
        logos.add(R.mipmap.track_five);
        // The pile is emptied first so that only the five bundled logos below remain, each sized
        // to a 29 dp circle.
        pileLayout.removeAllViews();
        for (Integer logo : logos) {
            CircleImageView circleImageView = (CircleImageView) LayoutInflater.from(_mActivity).inflate(R.layout.follow_image_item, pileLayout, false);
            circleImageView.getLayoutParams().width = DensityUtils.dip2px(_mActivity, 29f);
            circleImageView.getLayoutParams().height = DensityUtils.dip2px(_mActivity, 29f);
            Glide.with(this).load(logo).into(circleImageView);
            pileLayout.addView(circleImageView);
        }

        return view;
    }

    @Override
    public void updateAdapter(SelectedAgencyAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setPresenter(SelectedAgencyContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
