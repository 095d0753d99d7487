package com.mitazo.geniedata.ui.main.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.adapter.ViewPageStateAdapter;
import com.mitazo.geniedata.base.BaseApplication;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.ui.main.MainActivity;
import com.mitazo.geniedata.ui.main.home.common.HomeCommonFragment;
import com.mitazo.geniedata.ui.main.home.follow.HomeFollowFragment;
import com.mitazo.geniedata.ui.main.home.hot.HomeHotFragment;
import com.mitazo.geniedata.ui.main.home.recommend.HomeRecommendFragment;
import com.mitazo.geniedata.ui.mine_message.MineMessageActivity;
import com.mitazo.geniedata.util.DensityUtils;
import com.mitazo.geniedata.util.DetailUtils;
import com.mitazo.geniedata.util.GlideUtils;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 **/
public class HomeFragment extends BaseFragment implements HomeContract.View {


    @BindView(R.id.home_avatar)
    ImageView avatarIv;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.msg_unread)
    TextView unReadView;

    private HomeContract.Presenter mPresenter;
    private List<Fragment> fragments;

    private int currentPosition = 1;

    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        new HomePresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (mPresenter == null) {
            new HomePresenterImpl(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        checkNetWork(false);
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @OnClick(R.id.home_avatar)
    void onAvatarClick() {
        if (_mActivity instanceof MainActivity) {
            ((MainActivity) _mActivity).openDrawer();
        }
    }

    @Override
    protected void initView() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("msg_count");
        broadcastReceiver = new UpdateUIBroadcastReceiver();
        _mActivity.registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void updateTabTitles(List<String> tabs) {
        fragments = new ArrayList<>();
        for (String tab : tabs) {
            switch (tab) {
                case "关注":
                    fragments.add(HomeFollowFragment.newInstance());
                    break;
                case "热点":
                    fragments.add(HomeHotFragment.newInstance());
                    break;
                case "推荐":
                    fragments.add(HomeRecommendFragment.newInstance());
                    break;
                default:
                    fragments.add(HomeCommonFragment.newInstance(tab));
                    break;
            }
        }
        String[] tabTitle = new String[tabs.size()];
        tabs.toArray(tabTitle);
        ViewPageStateAdapter viewPageStateAdapter = new ViewPageStateAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(viewPageStateAdapter);
        mTabLayout.setViewPager(mViewPager, tabTitle);
        mViewPager.setOffscreenPageLimit(tabs.size());
        // 设置当前默认选中的Position
        currentPosition = 1;
        mViewPager.setCurrentItem(currentPosition);
        mTabLayout.setCurrentTab(currentPosition);
        mTabLayout.onPageSelected(currentPosition);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                currentPosition = i;
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                currentPosition = i;
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getTabControl(1);
        mPresenter.getTabControl(2);
        mPresenter.searchRecommend();
        if (mPresenter != null) mPresenter.getUser();
        marqueeView.setOnItemClickListener((position, textView) -> {
            DetailUtils.toSearchActivity(_mActivity, textView.getText().toString());
        });
        mPresenter.getVersion();
    }

    @Override
    public void onResume() {
        super.onResume();
        marqueeView.startFlipping();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (TextUtils.isEmpty(SprefUtils.loadUserAvatar(_mActivity)))
            avatarIv.setImageResource(R.mipmap.home_avatar);
        else
            GlideUtils.loadCircleImage(_mActivity, SprefUtils.loadUserAvatar(_mActivity), avatarIv);
    }

    @Override
    public void onPause() {
        super.onPause();
        marqueeView.stopFlipping();
    }

    @OnClick(R.id.home_imv_scan)
    void onScanClick() {
        startActivity(new Intent(_mActivity, MineMessageActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        _mActivity.unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void setPresenter(HomeContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void updateMarqueeData(List<String> title) {
        marqueeView.startWithList(title);
    }

    @Override
    public void updateHeaderView(String icon, String nickname, boolean isAuth, List<String> tags) {
        GlideUtils.loadCircleImage(_mActivity, SprefUtils.loadUserAvatar(_mActivity), avatarIv);
        if (_mActivity instanceof MainActivity)
            ((MainActivity) _mActivity).updateHeaderView(icon, nickname, isAuth, tags);
    }

    @Override
    public void updateReadCount(int count) {
        unReadView.setText(String.valueOf(count));
        unReadView.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }

    public void refreshData() {
        if (fragments == null || fragments.size() <= 0) return;
        // 分别获取当前的Fragment 然后调用刷新
        switch (currentPosition) {
            case 0:
                // 关注
                if (fragments.get(0) instanceof HomeFollowFragment)
                    ((HomeFollowFragment) fragments.get(0)).startRefresh();
                break;
            case 1:
                // 推荐
                if (fragments.get(1) instanceof HomeRecommendFragment)
                    ((HomeRecommendFragment) fragments.get(1)).startRefresh();
                break;
            case 2:
                // 热点
                if (fragments.get(2) instanceof HomeHotFragment)
                    ((HomeHotFragment) fragments.get(2)).startRefresh();
                break;
            default:
                if (fragments.get(currentPosition) instanceof HomeCommonFragment)
                    ((HomeCommonFragment) fragments.get(currentPosition)).startRefresh();
                break;
        }
    }

    private UpdateUIBroadcastReceiver broadcastReceiver;

    private class UpdateUIBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int currentCount = SprefUtils.loadUnReadCount(context) + 1;
            // 更新未读消息数量
            SprefUtils.saveUnReadCount(context, currentCount);
            updateReadCount(currentCount);
            // 取出消息内容
            String msg = intent.getStringExtra("msg_content");
            // 需要在最上面提示信息 点击信息进入在线客服，消失动画
            createAndStart(context, msg);
        }

        private void createAndStart(Context context, String content) {
            View parent = LayoutInflater.from(context).inflate(R.layout.view_top_msg, null, false);
            // 填充信息到构建好的视图中
            TextView mainTv = parent.findViewById(R.id.main_tv);
            CardView cardView = parent.findViewById(R.id.card_view);
            TextView topRightTV = parent.findViewById(R.id.top_right);
            topRightTV.setText(SprefUtils.loadUnReadCount(context) + "条未读消息");
            cardView.setOnClickListener(v -> {
                DetailUtils.toCustomService(context, null);
                // 并且需要将当前的视图移除掉
                BaseApplication.getApplication().hideView(parent);
            });
            mainTv.setText(content);
            // 上下移动动画
            ObjectAnimator in = ObjectAnimator.ofFloat(parent, "translationY", 0, -DensityUtils.dip2px(context, 170f)).setDuration(500);
            ObjectAnimator out = ObjectAnimator.ofFloat(parent, "translationY", -DensityUtils.dip2px(context, 170f), 0).setDuration(500);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(in).after(out).after(5000);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // 销毁刚刚添加的视图
                    BaseApplication.getApplication().hideView(parent);
                }
            });
            // 显示视图
            BaseApplication.getApplication().showView(parent);
            animatorSet.start();
        }
    }
}
