/*
 * Hosts the five-tab main screen: a bottom bar switches between the Home, Select, Discover,
 * Exchange and Mine fragments held in one array, and a navigation drawer header shows the stored
 * user's avatar, name and badge. onCreate registers analytics, push and the EventBus subscription,
 * then starts QBTask on a background thread. initView builds or recovers the fragments and wires
 * up the drawer. initData handles the launch intent, registers a broadcast receiver, starts the
 * web socket service and asks the presenter for preference data, which comes back through
 * updateData. A "home_refresh" event makes the next onRestart rebuild the views and reload the
 * data.
 */
package com.mitazo.geniedata.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.BaseApplication;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.data.bean.response.GetPreferDataResponseBean;
import com.mitazo.geniedata.task.QBTask;
import com.mitazo.geniedata.ui.edit_user.EditUserActivity;
import com.mitazo.geniedata.ui.field_detail.FieldDetailActivity;
import com.mitazo.geniedata.ui.main.discover.DiscoverFragment;
import com.mitazo.geniedata.ui.main.exchange.ExchangeFragment;
import com.mitazo.geniedata.ui.main.home.HomeFragment;
import com.mitazo.geniedata.ui.main.mine.MineFragment;
import com.mitazo.geniedata.ui.main.select.SelectFragment;
import com.mitazo.geniedata.ui.mine_register.MineRegisterActivity;
import com.mitazo.geniedata.ui.mine_setting.MineSettingActivity;
import com.mitazo.geniedata.ui.select_prefer.SelectPreferActivity;
import com.mitazo.geniedata.ui.web_socket.JWebSocketClientService;
import com.mitazo.geniedata.util.DetailUtils;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.util.LoginUtils;
import com.mitazo.geniedata.view.BottomView;
import com.google.android.material.navigation.NavigationView;
import com.umeng.commonsdk.UMConfigure;

import java.util.List;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseAppCompatActivity implements MainContract.View {

    /**
     * Tab indices are also positions in mFragments and in the parallel title and icon arrays built
     * in addClickChangeImage. BottomView listener positions use the same numbering.
     */
    private static final int BOTTOM_TAB_FIRST = 0;
    public static final int BOTTOM_TAB_SECOND = 1;
    private static final int BOTTOM_TAB_THIRD = 2;
    private static final int BOTTOM_TAB_FOURTH = 3;
    private static final int BOTTOM_TAB_FIFTH = 4;

    @BindView(R.id.main_bottom)
    BottomView mBottomBar;
    @BindView(R.id.content_frame)
    FrameLayout mFrameLayout;

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.navigation)
    NavigationView mNavigationView;

    TextView drawerRegisterTv;
    private LinearLayout drawerRegisterLl, drawerCreatorLl;
    private ImageView drawerLogoIv, drawerLogoV;
    private TextView drawerTv;

    /**
     * Holds one slot per bottom tab. initView fills it either with new instances or with fragments
     * recovered by class.
     */
    private BaseFragment[] mFragments = new BaseFragment[5];

    /**
     * Assigned in initView or through setPresenter. initData and the broadcast receiver both call
     * it, so it must be set before they run.
     */
    private MainContract.Presenter mPresenter;	//主框架的控制

    /**
     * Set by a "home_refresh" event. onRestart and initView read it to rebuild every tab, and
     * initView clears it again.
     */
    private boolean isRefreshData;

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(SprefUtils.loadUserId(this))) {
            String avatar = SprefUtils.loadUserAvatar(this);
            String userName = SprefUtils.loadUserName(this);
            if (!TextUtils.isEmpty(avatar)) {
                GlideUtils.loadCircleImage(MainActivity.this, avatar, drawerLogoIv);
            }
            if (!TextUtils.isEmpty(userName)) {
                drawerTv.setText(userName);
            }
            if (SprefUtils.loadIsAuth(this)) {
                drawerLogoV.setVisibility(View.VISIBLE);

            } else {
                drawerLogoV.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerUmeng();
        EventBus.getDefault().register(this);
        // QBTask runs on its own plain thread so its work stays off the main thread, and nothing
        // waits for it to finish.
        new Thread(() -> {
            QBTask task = new QBTask();
            task.run();
        }).start();
        BaseApplication.getApplication().setDatabase();
    }

    /**
     * Initialises Umeng with the phone device type, then registers the Xiaomi and Huawei push
     * channels.
     */
    private void registerUmeng() {
        UMConfigure.init(getApplication(), "YOUR_UMENG_APP_KEY", "Umeng",
                UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
        //注册小米推送
        MiPushRegistar.register(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");

        //注册华为推送
        HuaWeiRegister.register(getApplication());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                String type = uri.getQueryParameter("type");
                String id = uri.getQueryParameter("id");
                if (!TextUtils.isEmpty(type)) {
                    switch (type) {
                        case "tag":
                            Intent fieldDetailIntent = new Intent(this, FieldDetailActivity.class);
                            // is_to_main is set only on the tag route; the other routes go through
                            // DetailUtils.
                            fieldDetailIntent.putExtra("field_tag", id);
                            fieldDetailIntent.putExtra("is_to_main", true);
                            startActivity(fieldDetailIntent);
                            break;
                        case "product":
                            DetailUtils.toProductDetail(this, id);
                            break;
                        case "article":
                            DetailUtils.toNewsDetail(this, id);
                            break;
                        case "person":
                            DetailUtils.toPersonDetail(this, id);
                            break;
                        case "agency":
                            DetailUtils.toAgencyDetail(this, id);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        // This route hands the genie_type value to DetailUtils.toDetail unchecked, including null
        // when that extra is absent.
        if (intent.hasExtra("genie_ticket")) {
            String id = intent.getStringExtra("genie_ticket");
            String type = intent.getStringExtra("genie_type");
            DetailUtils.toDetail(this, type, id);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (isRefreshData) {
            initView();
            initData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        BaseFragment firstFragment = findFragment(HomeFragment.class);
        if (isRefreshData || firstFragment == null) {
            isRefreshData = false;
            this.mFragments[BOTTOM_TAB_FIRST] = HomeFragment.newInstance();
            this.mFragments[BOTTOM_TAB_SECOND] = SelectFragment.newInstance();
            this.mFragments[BOTTOM_TAB_THIRD] = DiscoverFragment.newInstance();
            this.mFragments[BOTTOM_TAB_FOURTH] = ExchangeFragment.newInstance();
            this.mFragments[BOTTOM_TAB_FIFTH] = MineFragment.newInstance();

            loadMultipleRootFragment(R.id.content_frame, BOTTOM_TAB_FIRST,
                    this.mFragments[BOTTOM_TAB_FIRST],
                    this.mFragments[BOTTOM_TAB_SECOND],
                    this.mFragments[BOTTOM_TAB_THIRD],
                    this.mFragments[BOTTOM_TAB_FOURTH],
                    this.mFragments[BOTTOM_TAB_FIFTH]);
        } else {
            // 这里库已经做了Fragment恢复,所有不需要额外的处理了, 不会出现重叠问题
            this.mFragments[BOTTOM_TAB_FIRST] = firstFragment;
            this.mFragments[BOTTOM_TAB_SECOND] = findFragment(SelectFragment.class);
            this.mFragments[BOTTOM_TAB_THIRD] = findFragment(DiscoverFragment.class);
            this.mFragments[BOTTOM_TAB_FOURTH] = findFragment(ExchangeFragment.class);
            this.mFragments[BOTTOM_TAB_FIFTH] = findFragment(MineFragment.class);
        }
        addClickChangeImage();
        mBottomBar.setBottomClickListener(new BottomView.OnBottomClickListener() {
            @Override
            public void onItemSelected(int position, int prePosition) {
                // Shows the newly selected tab's fragment and hides the previous one. The Mine tab
                // (position 4) gets a transparent status bar with fitsSystemWindows off, and every
                // other tab goes back to the standard immersive layout.
                showHideFragment(mFragments[position], mFragments[prePosition]);
                if (position == 4) {
                    mImmersionBar.fitsSystemWindows(false).transparentStatusBar().init();
                } else {
                    setImmerseLayout();
                }
            }

            @Override
            public void onItemUnselected(int position) {

            }

            @Override
            public void onItemReselected(int position) {
                // Tapping Home again asks it to reload its data. The cast holds because both
                // branches of initView put a HomeFragment in slot 0.
                if (position == 0) {
                    ((HomeFragment) mFragments[position]).refreshData();
                }
            }
        });
        mBottomBar.init();

        // A new presenter is created on every initView call, including refresh rebuilds.
        mPresenter = new MainPresenterImpl(MainActivity.this);
        View headerView = mNavigationView.getHeaderView(0);
        headerView.findViewById(R.id.nav_setting).setOnClickListener(v -> {
            closeDrawer();
            startActivity(new Intent(this, MineSettingActivity.class));
        });
        headerView.findViewById(R.id.nav_register).setOnClickListener(v -> {
            closeDrawer();
            Intent intent = new Intent(this, MineRegisterActivity.class);
            // LoginUtils.isLogin receives the target intent here, and the activity starts only
            // when it returns true.
            if (LoginUtils.isLogin(this, intent)) {
                startActivity(intent);
            }
        });
        drawerLogoIv = headerView.findViewById(R.id.home_drawer_logo);
        drawerTv = headerView.findViewById(R.id.home_drawer_tv);
        drawerLogoV = headerView.findViewById(R.id.home_drawer_v);
        drawerRegisterLl = headerView.findViewById(R.id.home_drawer_register);
        drawerCreatorLl = headerView.findViewById(R.id.home_drawer_creator);
        drawerRegisterTv = headerView.findViewById(R.id.home_drawer_register_tv);
        drawerRegisterLl.setOnClickListener(v -> {
            closeDrawer();
            Intent intent = new Intent(this, MineRegisterActivity.class);
            if (LoginUtils.isLogin(this, intent)) {
                startActivity(intent);
            }
        });
        // The creator row and the name text reuse the register row's and the avatar's click
        // handlers through callOnClick, so each pair behaves the same way.
        drawerCreatorLl.setOnClickListener(v -> drawerRegisterLl.callOnClick());
        drawerLogoIv.setOnClickListener(v -> {
            closeDrawer();
            Intent intent = new Intent(this, EditUserActivity.class);
            if (LoginUtils.isLogin(this)) {
                startActivity(intent);
            }
        });
        drawerTv.setOnClickListener(v -> drawerLogoIv.callOnClick());

    }

    @Override
    protected void initData() {
        // Replays the launch intent through onNewIntent, so a deep link that started the activity
        // is handled like one that arrives later.
        onNewIntent(getIntent());
        doRegisterReceiver();
        Intent intent = new Intent(this, JWebSocketClientService.class);
        startService(intent);
        // The presenter's answer arrives in updateData.
        mPresenter.getPreferData();
    }

    @Override
    public void updateData(GetPreferDataResponseBean bean) {
        Intent intent = new Intent(this, SelectPreferActivity.class);
        intent.putExtra("is_pop", true);
        switch (bean.getNeedMerge()) {
            case "0":
                if (System.currentTimeMillis() - SprefUtils.loadPreferTime(this) >= 3L * 24 * 3600 * 1000) {
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_bottom_in, R.anim.no_anim);
                }
                break;
            case "1":
                break;
            case "2":
                // The long literal matters here: 30 days is 2,592,000,000 ms, which exceeds the
                // int maximum of 2,147,483,647, so int arithmetic would overflow.
                if (System.currentTimeMillis() - SprefUtils.loadPreferTime(this) >= 30L * 24 * 3600 * 1000) {
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_bottom_in, R.anim.no_anim);
                }
                break;
            default:
                break;
        }
    }

    private ChatMessageReceiver chatMessageReceiver;

    /**
     * Registers at most once per receiver field, so repeated initData calls after a refresh do not
     * add a second receiver. RECEIVER_NOT_EXPORTED keeps broadcasts from other apps on this action
     * out.
     */
    private void doRegisterReceiver() {
        if (chatMessageReceiver != null) {
            return;
        }
        chatMessageReceiver = new ChatMessageReceiver();
        IntentFilter filter = new IntentFilter("com.xch.servicecallback.content");
        ContextCompat.registerReceiver(this, chatMessageReceiver, filter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private class ChatMessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("message");
            if (!TextUtils.isEmpty(message)) {
                try {
                    JSONObject messageObj = new JSONObject(message);
                    if (messageObj.has("client_id")) {
                        String clientId = messageObj.getString("client_id");
                        mPresenter.bindClientId(clientId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(String str) {
        if (TextUtils.equals(str, "home_refresh")) {
            isRefreshData = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration from onCreate and the receiver registration from
        // doRegisterReceiver.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(chatMessageReceiver);
    }

    /**
     * Opens and closes the start-edge drawer. The drawer header handlers close it before they
     * navigate away.
     */
    public void openDrawer() {
        mDrawerLayout.openDrawer(GravityCompat.START);
    }

    public void closeDrawer() {
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void setPresenter(MainContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * The title array and both icon arrays run in tab order, with unselected icons first and
     * selected icons second, and the bar starts on the Home tab.
     */
    private void addClickChangeImage() {
        int[] imageId = new int[]{R.drawable.tabbar_home_nor, R.drawable.tabbar_track_nor,
                R.drawable.tabbar_discover_nor, R.drawable.tabbar_exchange_nor,
                R.drawable.tabbar_work_nor};
        String[] title = new String[]{"精灵", "自选", "发现", "老股", "我的"};

        mBottomBar.setTitle(title);
        mBottomBar.setDrawableIds(imageId, new int[]{R.drawable.tabbar_home_sel, R.drawable.tabbar_track_sel,
                R.drawable.tabbar_discover_sel, R.drawable.tabbar_exchange_sel, R.drawable.tabbar_work_sel});
        mBottomBar.setCurPosition(BOTTOM_TAB_FIRST);
    }

    /**
     * An authenticated user loses the register row and gets the badge, then each title can bring
     * rows back: "pioneer" shows the creator row, and "investor" shows the register row with a new
     * label. For example, ["investor"] leaves the register row visible with the investor label,
     * while the creator row keeps whatever visibility it had before. An unauthenticated user sees
     * the register row with the certification prompt, and neither the badge nor the creator row.
     */
    public void updateHeaderView(String avatar, String userName, boolean isAuth, List<String> l) {
        GlideUtils.loadCircleImage(MainActivity.this, avatar, drawerLogoIv);
        drawerTv.setText(userName);
        if (isAuth) {
            drawerRegisterLl.setVisibility(View.GONE);
            drawerLogoV.setVisibility(View.VISIBLE);
            if (l.size() > 0) {
                for (String userTitle : l) {
                    switch (userTitle) {
                        case "pioneer":
                            drawerCreatorLl.setVisibility(View.VISIBLE);
                            break;
                        case "investor":
                            drawerRegisterLl.setVisibility(View.VISIBLE);
                            drawerRegisterTv.setText("投资人");
                            break;
                    }
                }
            }
        } else {
            drawerRegisterLl.setVisibility(View.VISIBLE);
            drawerRegisterTv.setText("成为认证用户");
            drawerLogoV.setVisibility(View.GONE);
            drawerCreatorLl.setVisibility(View.GONE);
        }
    }


    @Override
    public Context getContext() {
        return this;
    }
}
