/*
 * Hosts a pull-to-refresh RecyclerView whose adapter and data come from
 * SelectedProductPresenterImpl. Constructing that presenter binds it back through setPresenter, so
 * creating it is enough to wire the two together. A pull to refresh, or the autoRefresh started in
 * initData, asks the presenter for page one. A "selected_product_refresh" string posted on the app
 * event bus only sets a flag, and the reload happens at the next onResume.
 */
package com.mitazo.geniedata.ui.main.select.product;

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

public class SelectedProductFragment extends BaseFragment implements SelectedProductContract.View{

    /**
     * Assigned only through setPresenter, which the presenter's constructor calls.
     */
    private SelectedProductContract.Presenter mPresenter;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Set by onRefreshData and cleared in onResume once the reload has been requested.
     */
    private boolean isRefresh;

    public static SelectedProductFragment newInstance() {
        Bundle args = new Bundle();
        SelectedProductFragment fragment = new SelectedProductFragment();
        fragment.setArguments(args);
        // The constructor calls setPresenter on the fragment, so the new object needs no local
        // reference.
        new SelectedProductPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A fragment built without newInstance has no presenter yet, so one is made here before
        // super.onCreate runs; from then on getPresenter returns it.
        if (mPresenter == null) {
            new SelectedProductPresenterImpl(this);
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
        // Each refresh passes true, so the presenter resets to page one.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mPresenter != null) {
                mPresenter.getFirstData(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Registered here and unregistered in onDestroy, so bus events reach the fragment only in
        // between.
        AppEventBus.getInstance().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when a matching bus event arrived while the fragment was away; mPresenter
        // is expected to be set by now.
        if (isRefresh){
            mPresenter.getFirstData(true);
            isRefresh =false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(String data) {
        // Any other string on the bus is ignored.
        if (TextUtils.equals(data,"selected_product_refresh")){
            isRefresh = true;
        }
    }

    @Override
    protected void initData() {
        // autoRefresh fires the refresh listener above, so the first load takes the same path as a
        // manual pull.
        startRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_selected_product;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppEventBus.getInstance().unregister(this);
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
        // A new header is inflated on each call, with no parent; the presenter attaches it to the
        // adapter only when the follow status is 0.
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.follow_header_view, null);
        PileLayout pileLayout = view.findViewById(R.id.pile_layout);
        ETextView textView = view.findViewById(R.id.header_text);
        ETextView bottomText = view.findViewById(R.id.header_bottom);
        bottomText.setText("添加自选");
        textView.setText("想在精灵了解更多项目动态吗？");
        bottomText.setOnClickListener(v -> {
            // Tapping the bottom text scrolls the list to position 10.
            mRecyclerView.smoothScrollToPosition(10);
        });
        List<Integer> showPics = new ArrayList<>();
        showPics.add(R.mipmap.track_one);
        showPics.add(R.mipmap.track_two);
        showPics.add(R.mipmap.track_three);
        showPics.add(R.mipmap.track_four);
        showPics.add(R.mipmap.track_five);
        // Clears the pile before the five images from showPics are added.
        pileLayout.removeAllViews();
        for (Integer showPic : showPics) {
            CircleImageView headOne = (CircleImageView) LayoutInflater.from(_mActivity).inflate(R.layout.follow_image_item, pileLayout, false);
            // Each avatar is sized to 29 dp, converted to pixels for this activity.
            headOne.getLayoutParams().width = DensityUtils.dip2px(_mActivity, 29);
            headOne.getLayoutParams().height = DensityUtils.dip2px(_mActivity, 29);
            Glide.with(this).load(showPic).into(headOne);

            pileLayout.addView(headOne);
        }
        return view;
    }

    @Override
    public void updateAdapter(SelectedProductAdapter adapter) {
        // The presenter calls this once, when it first creates its adapter.
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void scrollToPosition(int position) {
        mRecyclerView.smoothScrollToPosition(position);
    }

    @Override
    public void setPresenter(SelectedProductContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
