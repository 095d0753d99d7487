/*
 * Shows the track news feed in a vertical list under pull-to-refresh, with a search bar. It
 * exposes to the presenter two header views built from five fixed images, a share panel for a news
 * item, and adapter installation. newInstance creates the presenter, which sets mPresenter through
 * setPresenter. Loading follows initData → startRefresh → autoRefresh → the refresh listener →
 * mPresenter.getFirstData. Sharing goes from showShareView to share, which builds the WeChat
 * message on a new thread.
 */
package com.mitazo.geniedata.ui.main.track;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.mitazo.geniedata.wxapi.utils.WeChatUtils;
import com.mitazo.geniedata.view.ETextView;
import com.mitazo.geniedata.view.ShareView;
import com.mitazo.geniedata.view.roundimage.CircleImageView;
import com.mitazo.geniedata.view.roundimage.PileLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.util.ArrayList;
import java.util.List;

public class TrackFragment extends BaseFragment implements TrackContract.View {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.track_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.search_tv)
    TextView searchTv;
    private TrackContract.Presenter mPresenter;

    public static TrackFragment newInstance() {
        Bundle args = new Bundle();
        TrackFragment fragment = new TrackFragment();
        fragment.setArguments(args);
        // mPresenter stays null unless this presenter's constructor calls setPresenter.
        new TrackPresenterImpl(fragment);
        return fragment;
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
        // This must be set before the autoRefresh in initData fires, and every pull reloads
        // through getFirstData.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getFirstData());
        searchTv.setText(R.string.search_hint);
    }

    @Override
    protected void initData() {
        // The loading view is shown just before the first refresh is triggered.
        showLoadingView();
        startRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_track;
    }


    @OnClick(R.id.home_search_bar)
    void onSearchClick() {
        DetailUtils.toSearchActivity(_mActivity, "");
    }

    @Override
    public void setPresenter(TrackContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void startRefresh() {
        // Jumps to the top before triggering the refresh.
        mRecyclerView.smoothScrollToPosition(0);
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void stopRefresh(boolean success) {
        mSmartRefreshLayout.finishRefresh(success);
    }

    @Override
    public android.view.View getHeaderView() {
        // Inflated with no parent, so each call returns a fresh, detached header for the caller to
        // attach.
        android.view.View inflate = LayoutInflater.from(_mActivity).inflate(R.layout.follow_header_view, null);
        PileLayout pileLayout = inflate.findViewById(R.id.pile_layout);
        ETextView headerText = inflate.findViewById(R.id.header_text);
        ETextView headerBottom = inflate.findViewById(R.id.header_bottom);
        headerBottom.setText("开始追踪吧");
        headerText.setText("想在精灵了解更多项目或机构动态吗？");
        // Tapping the prompt scrolls the list toward adapter position 10.
        headerBottom.setOnClickListener(v -> mRecyclerView.smoothScrollToPosition(10));
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.track_one);
        list.add(R.mipmap.track_two);
        list.add(R.mipmap.track_three);
        list.add(R.mipmap.track_four);
        list.add(R.mipmap.track_five);
        // Clears any children the inflated layout already had, so only the five images below
        // remain.
        pileLayout.removeAllViews();
        for (Integer num : list) {
            // Inflating against pileLayout with attachToRoot false gives the child layout params,
            // which the next lines resize before addView.
            CircleImageView childView = (CircleImageView) LayoutInflater.from(_mActivity).inflate(R.layout.follow_image_item, pileLayout, false);
            // Each avatar is set to 29 by 29 through DensityUtils.dip2px, while the news header
            // uses 24.
            childView.getLayoutParams().width = DensityUtils.dip2px(_mActivity, 29);
            childView.getLayoutParams().height = DensityUtils.dip2px(_mActivity, 29);
            // 圆形显示
            Glide.with(this)
                    .load(num)
                    .into(childView);
            pileLayout.addView(childView);
        }
        return inflate;
    }

    @Override
    public android.view.View getNewsHeaderView() {
        // Builds the same pile of five images as getHeaderView, but at 24 by 24 and from a
        // different layout.
        android.view.View inflate = LayoutInflater.from(_mActivity).inflate(R.layout.track_item_header, null);
        PileLayout pileLayout = inflate.findViewById(R.id.track_header_pielayout);
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.track_one);
        list.add(R.mipmap.track_two);
        list.add(R.mipmap.track_three);
        list.add(R.mipmap.track_four);
        list.add(R.mipmap.track_five);
        pileLayout.removeAllViews();
        for (Integer num : list) {
            CircleImageView childView = (CircleImageView) LayoutInflater.from(_mActivity).inflate(R.layout.follow_image_item, pileLayout, false);
            childView.getLayoutParams().width = DensityUtils.dip2px(_mActivity, 24);
            childView.getLayoutParams().height = DensityUtils.dip2px(_mActivity, 24);
            // 圆形显示
            Glide.with(this)
                    .load(num)
                    .into(childView);
            pileLayout.addView(childView);
        }
        // The whole header is clickable and opens the product library screen.
        inflate.setOnClickListener(v -> startActivity(new Intent(_mActivity, ProductLibraryActivity.class)));
        return inflate;
    }

    @Override
    public void showShareView(GetTrackNewsResponseBean.ListBean listBean) {
        // Nothing is shown when the item has no detail, because the share, copy and web actions
        // all use it as their URL or text.
        if (!TextUtils.isEmpty(listBean.getDetail()))
            ShareView.getInstance()
                    .inActivity(_mActivity)
                    .locationView(mRecyclerView)
                    .setShareListener(new ShareView.ShareListener() {
                        @Override
                        public void onShareWeChatListener() {
                            // Each share listener passes its own type, 0, 1 or 2, through to
                            // WeChatUtils.shareToWechat.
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
                            // Copies the detail string, not the title or the summary.
                            SocialUtils.getSocialUtils().copyText(listBean.getDetail());
                        }

                        @Override
                        public void onSaveListener() {
                            // Saving goes through the presenter with the article id rather than
                            // the detail.
                            mPresenter.setUserCollection(listBean.getArticleId());
                        }

                        @Override
                        public void onWebClickListener() {
                            DetailUtils.openWeb(_mActivity, listBean.getDetail());
                        }
                    })
                    .show();
    }

    /**
     * Builds a WeChat webpage message with the title, the summary as description, the detail as
     * page URL and a thumbnail from the cover icon.
     */
    private void share(int type, GetTrackNewsResponseBean.ListBean listBean) {
        // Runs on a new thread, so the cover bitmap is loaded and compressed off the caller's
        // thread; shareToWechat is also called from that thread.
        new Thread(() -> {
            WXMediaMessage msg = new WXMediaMessage();
            Bitmap bmp = BitmapUtils.getLocalOrNetBitmap(listBean.getCoverIcon());
            // Falls back to the launcher icon when the cover yields no bitmap, so thumbData is
            // never built from null.
            if (bmp == null)
                bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            msg.title = listBean.getTitle();
            // thumbData holds the compressed thumbnail bytes that the WeChat SDK sends with the
            // message.
            msg.thumbData = BitmapUtils.getBitmapUtils().compressBitmapToData(bmp, 32);
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = listBean.getDetail();
            msg.mediaObject = webpage;
            msg.description = listBean.getSummary();
            WeChatUtils.getWechatUtils().shareToWechat(_mActivity, msg, type);
        }).start();
    }

    @Override
    public void updateAdapter(TrackAdapter adapter) {
        // Replaces any adapter previously set on the list.
        mRecyclerView.setAdapter(adapter);
    }
}
