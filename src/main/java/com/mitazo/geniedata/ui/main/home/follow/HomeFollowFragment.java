/*
 * Hosts the followed-news list. It has pull-to-refresh and hands loading, adapter creation and
 * collection requests to a presenter that talks back through the HomeFollowContract.View methods.
 * A refresh started in code or by pulling runs the same listener, which calls the presenter's
 * first-page load. The fragment also builds two header views with stacked avatars and opens a
 * share sheet. The sheet posts items to WeChat on a background thread, copies links, saves to the
 * collection or opens them in a browser.
 */
package com.mitazo.geniedata.ui.main.home.follow;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.data.bean.response.GetFollowNewsResponseBean;
import com.mitazo.geniedata.ui.person_library.PersonLibraryActivity;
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

public class HomeFollowFragment extends BaseFragment implements HomeFollowContract.View {


    /**
     * Assigned only through setPresenter. The refresh listener, the save action and getPresenter
     * all use it without null checks, so it must be set before the view is initialised.
     */
    private HomeFollowContract.Presenter mPresenter;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.home_follow_recycler)
    RecyclerView mRecyclerView;

    public static HomeFollowFragment newInstance() {
        Bundle args = new Bundle();
        HomeFollowFragment fragment = new HomeFollowFragment();
        fragment.setArguments(args);
        // The presenter is built with this fragment; mPresenter is filled only when setPresenter
        // is called.
        new HomeFollowPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Covers instances not made through newInstance, such as those the system recreates, so a
        // presenter exists before the base class runs its creation logic.
        if (mPresenter == null) {
            new HomeFollowPresenterImpl(this);
        }
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_follow;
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
    protected void initView() {
        // This listener is what turns both a user pull and autoRefresh into a presenter load of
        // the first page.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getFirstData());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
    }

    @Override
    protected void initData() {
        // The initial load goes through the same refresh path as a user pull, so the spinner and
        // the later stopRefresh call stay paired.
        startRefresh();
    }

    @Override
    public void startRefresh() {
        mSmartRefreshLayout.autoRefresh();
        // Scrolls back to the top so newly loaded first-page content is visible.
        mRecyclerView.smoothScrollToPosition(0);

    }

    @Override
    public void stopRefresh(boolean success) {
        // The success flag is passed through to the layout so a failed load ends the refresh in
        // its failure state.
        mSmartRefreshLayout.finishRefresh(success);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void updateAdapter(HomeFollowAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public View getHeaderView() {
        View inflate = LayoutInflater.from(_mActivity).inflate(R.layout.follow_header_view, null);
        PileLayout layout = inflate.findViewById(R.id.pile_layout);
        ETextView headerText = inflate.findViewById(R.id.header_text);
        ETextView headerBottom = inflate.findViewById(R.id.header_bottom);
        headerBottom.setText("开始关注吧");
        headerText.setText("想在精灵上认识更多的人吗");
        // The bottom prompt scrolls the list to adapter position 10.
        headerBottom.setOnClickListener(v -> mRecyclerView.smoothScrollToPosition(10));

        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.follow_one);
        list.add(R.mipmap.follow_two);
        list.add(R.mipmap.follow_three);
        list.add(R.mipmap.follow_four);
        list.add(R.mipmap.follow_five);

        layout.removeAllViews();
        for (Integer resId : list) {
            // Passing the pile layout as parent with attachToRoot false gives the view layout
            // params, which the next lines resize to 29dp before it is added.
            CircleImageView image = (CircleImageView) LayoutInflater.from(_mActivity).inflate(R.layout.follow_image_item, layout, false);
            image.getLayoutParams().width = DensityUtils.dip2px(_mActivity, 29);
            image.getLayoutParams().height = DensityUtils.dip2px(_mActivity, 29);
            Glide.with(this).load(resId).into(image);
            layout.addView(image);
        }
        return inflate;
    }

    @Override
    public void showShareView(GetFollowNewsResponseBean.ListBean listBean) {
        // Items without a detail link get no share sheet, since every share, copy and web action
        // depends on that link.
        if (TextUtils.isEmpty(listBean.getDetail())) {
            return;
        }
        ShareView.getInstance().inActivity(_mActivity).locationView(mRecyclerView).setShareListener(new ShareView.ShareListener() {
            @Override
            public void onShareWeChatListener() {
                // The share type code passed on is 0 for chat, 1 for timeline and 2 for favorites,
                // and WeChatUtils interprets it.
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
                mPresenter.setUserCollection(listBean.getArticleId());
            }

            @Override
            public void onWebClickListener() {
                DetailUtils.openWeb(_mActivity, listBean.getDetail());
            }
        }).show();
    }

    private void share(int type, GetFollowNewsResponseBean.ListBean listBean) {
        // Runs off the main thread so that obtaining and compressing the cover bitmap does not
        // block the UI. The share call is also made from this thread.
        new Thread(() -> {
            WXMediaMessage msg = new WXMediaMessage();
            Bitmap imageLogo = BitmapUtils.getLocalOrNetBitmap(listBean.getCoverIcon());
            if (imageLogo == null) {
                // If no cover bitmap could be obtained, the launcher icon is used so the message
                // always has a thumbnail.
                imageLogo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            }
            msg.title = listBean.getTitle();
            msg.thumbData = BitmapUtils.getBitmapUtils().compressBitmapToData(imageLogo, 32);
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = listBean.getDetail();
            msg.mediaObject = webpage;
            msg.description = listBean.getSummary();
            WeChatUtils.getWechatUtils().shareToWechat(_mActivity, msg, type);

        }).start();

    }

    @Override
    public View getNewsHeaderView() {
        View inflate = LayoutInflater.from(_mActivity).inflate(R.layout.track_item_header, null);
        PileLayout layout = inflate.findViewById(R.id.track_header_pielayout);
        TextView header = inflate.findViewById(R.id.track_item_header);
        header.setText("发现更多感兴趣的投资人");

        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.follow_one);
        list.add(R.mipmap.follow_two);
        list.add(R.mipmap.follow_three);
        list.add(R.mipmap.follow_four);
        list.add(R.mipmap.follow_five);

        layout.removeAllViews();
        for (Integer resId : list) {
            CircleImageView image = (CircleImageView) LayoutInflater.from(_mActivity).inflate(R.layout.follow_image_item, layout, false);
            // Same stacked-avatar construction as getHeaderView, but with 24dp images. The whole
            // header opens the person library screen when tapped.
            image.getLayoutParams().width = DensityUtils.dip2px(_mActivity, 24);
            image.getLayoutParams().height = DensityUtils.dip2px(_mActivity, 24);
            Glide.with(this).load(resId).into(image);
            layout.addView(image);
        }
        inflate.setOnClickListener(v -> startActivity(new Intent(_mActivity, PersonLibraryActivity.class)));
        return inflate;
    }


    @Override
    public void setPresenter(HomeFollowContract.Presenter presenter) {
        mPresenter = presenter;
    }


}
