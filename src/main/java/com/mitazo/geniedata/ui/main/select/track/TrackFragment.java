/*
 * Hosts the track list: a pull-to-refresh layout wrapping a RecyclerView, driven by a
 * TrackContract presenter that builds the adapter and performs the loading. The presenter
 * registers itself through setPresenter from its own constructor, both in newInstance and again in
 * onCreate when the field is still null, as it is when the fragment was constructed without
 * newInstance. initData shows the loading view and calls autoRefresh, whose listener calls
 * getFirstData. The presenter then calls back into updateAdapter, stopRefresh, getHeaderView and
 * showContentView. A share panel sends an entry's page to WeChat on a worker thread, copies its
 * link, collects it, or opens it in a web view.
 */
package com.mitazo.geniedata.ui.main.select.track;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.mitazo.geniedata.data.bean.response.GetTrackNewsResponseBean;
import com.mitazo.geniedata.ui.product_library.ProductLibraryActivity;
import com.mitazo.geniedata.util.BitmapUtils;
import com.mitazo.geniedata.util.DensityUtils;
import com.mitazo.geniedata.util.DetailUtils;
import com.mitazo.geniedata.util.SocialUtils;
import com.mitazo.geniedata.view.ETextView;
import com.mitazo.geniedata.view.ShareView;
import com.mitazo.geniedata.view.roundimage.CircleImageView;
import com.mitazo.geniedata.view.roundimage.PileLayout;
import com.mitazo.geniedata.wxapi.utils.WeChatUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.util.ArrayList;
import java.util.List;

public class TrackFragment extends BaseFragment implements TrackContract.View {

    private TrackContract.Presenter mPresenter;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.track_recycler)
    RecyclerView mRecyclerView;

    /**
     * The presenter is not stored here; TrackPresenterImpl's constructor calls setPresenter, which
     * fills mPresenter.
     */
    public static TrackFragment newInstance() {
        Bundle args = new Bundle();
        TrackFragment fragment = new TrackFragment();
        fragment.setArguments(args);
        new TrackPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Creates a presenter only when none was set, so an instance made through newInstance
        // keeps the one it already has.
        if (mPresenter == null) {
            new TrackPresenterImpl(this);
        }
        // The presenter is assigned before super.onCreate, so getPresenter is non-null from the
        // base class's onCreate onward.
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
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // A pull-down always restarts at page one through getFirstData, which also builds the
        // adapter on its first call.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getFirstData());
    }

    @Override
    protected void initData() {
        // The loading view stays up until the presenter calls showContentView after the first
        // response, whether it succeeds or fails.
        showLoadingView();
        startRefresh();
    }

    @Override
    public void setPresenter(TrackContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * autoRefresh triggers the refresh listener set in initView, which is how both the initial
     * load and any later restart request the first page.
     */
    @Override
    public void startRefresh() {
        //滚回第一位
        mRecyclerView.smoothScrollToPosition(0);
        //使用autoRefresh的方式才能显示刷新控件
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void stopRefresh(boolean success) {
        // The presenter passes false only when the first page fails; load-more failures are
        // reported through the adapter's load-more module instead.
        mSmartRefreshLayout.finishRefresh(success);
    }

    @Override
    public View getHeaderView() {
        // Builds the header that the presenter sets when the response's followStatus is not "1".
        // It shows a fixed pile of five avatar images at 29dp, and its add button scrolls the list
        // toward position 10.
        View headView = LayoutInflater.from(_mActivity).inflate(R.layout.follow_header_view, null);
        final PileLayout mPileLayout = headView.findViewById(R.id.pile_layout);
        ETextView title = headView.findViewById(R.id.header_text);
        ETextView addFollow = headView.findViewById(R.id.header_bottom);
        addFollow.setText("添加自选");
        title.setText("想在精灵了解更多项目或机构动态吗？");
        addFollow.setOnClickListener(v -> mRecyclerView.smoothScrollToPosition(10));
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.track_one);
        list.add(R.mipmap.track_two);
        list.add(R.mipmap.track_three);
        list.add(R.mipmap.track_four);
        list.add(R.mipmap.track_five);
        // Clears the freshly inflated pile so it holds exactly the five images added below.
        mPileLayout.removeAllViews();
        for (int images : list) {
            CircleImageView imageView = (CircleImageView) LayoutInflater.from(_mActivity).inflate(R.layout.follow_image_item, mPileLayout, false);
            // dip2px converts 29dp to pixels for the current density; at a density of 3 this gives
            // about 87 pixels.
            imageView.getLayoutParams().width = DensityUtils.dip2px(_mActivity, 29f);
            imageView.getLayoutParams().height = DensityUtils.dip2px(_mActivity, 29f);
            Glide.with(this).load(images).into(imageView);
            mPileLayout.addView(imageView);
        }
        return headView;
    }

    @Override
    public View getNewsHeaderView() {
        // Builds the same five-image pile at 24dp. Tapping anywhere on the header opens
        // ProductLibraryActivity.
        View headView = LayoutInflater.from(_mActivity).inflate(R.layout.track_item_header, null);
        final PileLayout mPileLayout = headView.findViewById(R.id.track_header_pielayout);
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.track_one);
        list.add(R.mipmap.track_two);
        list.add(R.mipmap.track_three);
        list.add(R.mipmap.track_four);
        list.add(R.mipmap.track_five);
        mPileLayout.removeAllViews();
        for (int images : list) {//循环加入头像
            final CircleImageView imageView = (CircleImageView) LayoutInflater.from(_mActivity).inflate(R.layout.follow_image_item, mPileLayout, false);
            imageView.getLayoutParams().width = DensityUtils.dip2px(_mActivity, 24f);
            imageView.getLayoutParams().height = DensityUtils.dip2px(_mActivity, 24f);
            Glide.with(this).load(images).into(imageView);
            mPileLayout.addView(imageView);
        }
        headView.setOnClickListener(v -> startActivity(new Intent(_mActivity, ProductLibraryActivity.class)));
        return headView;
    }

    @Override
    public void showShareView(GetTrackNewsResponseBean.ListBean listBean) {
        // The share panel opens only when the entry has a detail link; with an empty link, tapping
        // share does nothing.
        if (!TextUtils.isEmpty(listBean.getDetail())) {
            ShareView.getInstance().inActivity(_mActivity).locationView(mRecyclerView).setShareListener(new ShareView.ShareListener() {
                @Override
                public void onShareWeChatListener() {
                    // Share type 0 is passed for chat, 1 for timeline and 2 for favorite, and it
                    // reaches shareToWechat unchanged.
                    share(0, listBean);
                }

                @Override
                public void onShareTimeLineListener() {
                    share(1, listBean);
                }

                @Override
                public void onShareFavoriteListener() {
                    share(2, listBean);
                }

                @Override
                public void onCopyListener() {
                    SocialUtils.getSocialUtils().copyText(listBean.getDetail());
                }

                @Override
                public void onSaveListener() {
                    // Collecting goes through the presenter by the entry's article id.
                    mPresenter.setUserCollection(listBean.getArticleId());
                }

                @Override
                public void onWebClickListener() {
                    DetailUtils.openWeb(_mActivity, listBean.getDetail());
                }
            }).show();
        }
    }

    /**
     * Builds the share message on a new thread, so that loading and compressing the cover bitmap
     * stay off the UI thread.
     */
    private void share(int type, GetTrackNewsResponseBean.ListBean listBean) {
        new Thread(() -> {
            //创建待分享的媒体，以网页分享
            WXMediaMessage msg = new WXMediaMessage();
            Bitmap bitmap = BitmapUtils.getLocalOrNetBitmap(listBean.getCoverIcon());
            // When the cover cannot be turned into a bitmap, the app launcher icon is used as the
            // thumbnail instead.
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            }
            msg.title = listBean.getTitle();
            msg.thumbData = BitmapUtils.getBitmapUtils().compressBitmapToData(bitmap, 32f);

            WXWebpageObject webpage = new WXWebpageObject();
            // The shared page is the entry's detail link, which showShareView has already required
            // to be non-empty.
            webpage.webpageUrl = listBean.getDetail();
            msg.mediaObject = webpage;

            msg.description = listBean.getSummary();
            WeChatUtils.getWechatUtils().shareToWechat(_mActivity, msg, type);
        }).start();
    }

    @Override
    public void updateAdapter(TrackAdapter mAdapter) {
        // The presenter calls this once from initAdapter, so later refreshes reuse the same
        // adapter instance.
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_track;
    }
}
