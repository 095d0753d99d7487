/*
 * Builds the profile tab of the main screen. It shows a header with the cached avatar, nickname
 * and verification badge, four counters, a four-column membership grid and a four-column tool
 * grid. Most grid items open another screen, and many do so only after a login check. The
 * MineContract presenter is asked for the version status in initData and for the user each time
 * the tab becomes visible, and the update* view methods rewrite the header, counters, membership
 * banner, badge and the red dot on the last tool item. The version flag and URL stored by
 * updateVersion are read later by toCheckVersion, whose update button binds DownloadService; the
 * connection callback then downloads the APK, shows a percent dialog and opens the installer only
 * when the file's signatures match the installed app.
 */
package com.mitazo.geniedata.ui.main.mine;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.BaseApplication;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.ui.edit_user.EditUserActivity;
import com.mitazo.geniedata.ui.feed_back.FeedBackActivity;
import com.mitazo.geniedata.ui.foot_print.FootPrintActivity;
import com.mitazo.geniedata.ui.main.MainActivity;
import com.mitazo.geniedata.ui.member_center.MemberCenterActivity;
import com.mitazo.geniedata.ui.mine_entrust.MineEntrustActivity;
import com.mitazo.geniedata.ui.mine_export.MineExportActivity;
import com.mitazo.geniedata.ui.mine_fans.MineFansActivity;
import com.mitazo.geniedata.ui.mine_financing.MineFinancingActivity;
import com.mitazo.geniedata.ui.mine_message.MineMessageActivity;
import com.mitazo.geniedata.ui.mine_order.MineOrderActivity;
import com.mitazo.geniedata.ui.mine_register.MineRegisterActivity;
import com.mitazo.geniedata.ui.mine_setting.MineSettingActivity;
import com.mitazo.geniedata.ui.mine_stock.MineStockActivity;
import com.mitazo.geniedata.ui.search_record.SearchRecordActivity;
import com.mitazo.geniedata.ui.select_prefer.SelectPreferActivity;
import com.mitazo.geniedata.ui.user_follow.MineFocusActivity;
import com.mitazo.geniedata.ui.user_follow.mine_collection.MineCollectionActivity;
import com.mitazo.geniedata.ui.user_follow.mine_track.MineTrackActivity;
import com.mitazo.geniedata.ui.webview.WebViewActivity;
import com.mitazo.geniedata.util.BitmapUtils;
import com.mitazo.geniedata.util.DateUtils;
import com.mitazo.geniedata.util.DensityUtils;
import com.mitazo.geniedata.util.DetailUtils;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.util.LoginUtils;
import com.mitazo.geniedata.util.SocialUtils;
import com.mitazo.geniedata.util.download.DownloadService;
import com.mitazo.geniedata.util.download.UpdateAppBean;
import com.mitazo.geniedata.view.ShareView;
import com.mitazo.geniedata.wxapi.utils.WeChatUtils;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import me.yokeyword.fragmentation.SupportHelper;

/**
 * Implements MineContract.View, so every overridden update method writes to views directly and
 * must be delivered on the UI thread.
 */
public class MineFragment extends BaseFragment implements MineContract.View {

    /**
     * The four header counters are filled only in updateCountView: other1 gets the follow count,
     * other2 fans, other3 unread messages and other4 the track count, matching the head_otherN_ll
     * click handlers below.
     */
    @BindView(R.id.head_other1_num)
    TextView mineFocusNum;
    @BindView(R.id.head_other2_num)
    TextView mineFansNum;
    @BindView(R.id.head_other3_num)
    TextView mineMsgNum;
    @BindView(R.id.head_other4_num)
    TextView mineTrackNum;
    @BindView(R.id.tool_rv)
    RecyclerView toolRv;
    @BindView(R.id.header_iv)
    ImageView headerIv;

    /**
     * tryContentTv and memContentView both receive the same orange arrow drawable in initMem;
     * tapping tryContentTv opens the trial-code dialog for logged-in users.
     */
    @BindView(R.id.try_content)
    TextView tryContentTv;
    @BindView(R.id.mem_content)
    TextView memContentView;
    /**
     * Made visible and resized by updateRole, hidden for any role type it does not match; tapping
     * it opens the member center without a login check.
     */
    @BindView(R.id.home_vip)
    ImageView vipIv;
    @BindView(R.id.mem_rv)
    RecyclerView memRv;
    /**
     * This pair of texts is rewritten together by updateExpireTime and updateSvipExpireTime,
     * depending on how far away the expiry time is.
     */
    @BindView(R.id.mem_center_content)
    TextView memContentTv;
    @BindView(R.id.mem_open_tv)
    TextView memOpenTv;
    @BindView(R.id.mem_cl)
    ConstraintLayout memCl;
    @BindView(R.id.header_title)
    TextView headerTitleTv;

    /**
     * Visibility and text of the register and creator rows are set in updateHeaderView from the
     * auth flag and role labels; tapping either row runs toMineRegister.
     */
    @BindView(R.id.home_drawer_register_tv)
    TextView drawerRegisterTv;
    @BindView(R.id.home_drawer_v)
    ImageView headerLogoV;
    @BindView(R.id.home_drawer_register)
    LinearLayout drawerRegisterLl;
    @BindView(R.id.home_drawer_creator)
    LinearLayout drawerCreatorLl;


    /**
     * Kept as a field because updateVersion later reaches item 11 of this adapter to toggle its
     * red dot after the list has been set.
     */
    private MineToolAdapter mToolAdapter;
    /**
     * Written by updatePersonTicket; an empty value sends membership item 3 to the registration
     * screen, anything else to the person detail page.
     */
    private String personTicket;

    /**
     * isNewVersion and downloadUrl are written by updateVersion and read by toCheckVersion; until
     * the presenter reports, tapping the version tool only shows the already-latest toast.
     */
    private boolean isNewVersion = false;
    private String downloadUrl = "";

    private MineContract.Presenter mPresenter;
    /**
     * Progress dialog created in startDownloadApp and kept so the download callback's onProgress
     * can update it.
     */
    private MaterialDialog mMaterialDialog;
    /**
     * Built in the update dialog's positive click before the service is bound, so it is already
     * set when onServiceConnected hands it to the download binder.
     */
    private UpdateAppBean mUpdateApp;

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_mine;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    /**
     * The MinePresenterImpl instance is not kept here; mPresenter is only ever assigned through
     * setPresenter.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();

        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);

        new MinePresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Covers fragments created without newInstance, such as those the system re-creates
        // through the no-argument constructor, so that initData and onSupportVisible find a
        // presenter. This has to happen before super.onCreate.
        if (mPresenter == null) {
            new MinePresenterImpl(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        checkNetWork(false);
    }

    @Override
    protected void initView() {
        // initTool must run before any updateVersion call, because that method indexes into
        // mToolAdapter.
        initHeader();
        initMem();
        initTool();
    }

    /**
     * Fills the header from values saved in SprefUtils so it shows something before the
     * presenter's getUser result arrives. It sets the avatar only when a user id and a non-empty
     * avatar URL are stored.
     */
    private void initHeader() {
        String uid = SprefUtils.loadUserId(_mActivity);
        if (!TextUtils.isEmpty(uid)) {
            String avatar = SprefUtils.loadUserAvatar(_mActivity);
            String nickName = SprefUtils.loadUserName(_mActivity);
            if (!TextUtils.isEmpty(avatar)) {
                GlideUtils.loadCircleImage(_mActivity, avatar, headerIv);
            }
            headerTitleTv.setText(nickName);
        }
        // The verified badge follows the saved auth flag here; updateHeaderView later sets it
        // again from fresh data.
        if (SprefUtils.loadIsAuth(_mActivity)) {
            headerLogoV.setVisibility(View.VISIBLE);
        } else {
            headerLogoV.setVisibility(View.GONE);
        }
        // The creator row and the title forward their clicks to the register row and the avatar,
        // so each pair shares one handler. The avatar opens EditUserActivity only when
        // LoginUtils.isLogin returns true.
        drawerRegisterLl.setOnClickListener((v) -> toMineRegister());
        drawerCreatorLl.setOnClickListener((v) -> drawerRegisterLl.callOnClick());
        headerIv.setOnClickListener((v) -> {
            Intent intent=new Intent(_mActivity, EditUserActivity.class);
            if(LoginUtils.isLogin(_mActivity)){
                startActivity(intent);
            }
        });
        headerTitleTv.setOnClickListener((v) -> headerIv.callOnClick());
    }

    /**
     * The membership grid has four items in four columns, so it forms one row. Its adapter is
     * created with false, unlike the tool grid's true.
     */
    private void initMem() {
        MineToolAdapter memAdapter = new MineToolAdapter(false);
        List<MineToolBean> memList = new ArrayList<>();
        memList.add(new MineToolBean(R.mipmap.mem_contract, "委托联系"));
        memList.add(new MineToolBean(R.mipmap.member_export, "导出记录"));
        memList.add(new MineToolBean(R.mipmap.mem_order, "我的订单"));
        memList.add(new MineToolBean(R.mipmap.mem_home, "我的主页"));

        memRv.setLayoutManager(new GridLayoutManager(_mActivity, 4));
        memRv.setAdapter(memAdapter);
        memAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Every membership item is gated by the single-argument login check; when it returns
            // false the tap does nothing here.
            if (LoginUtils.isLogin(_mActivity)) {
                switch (position) {
                    case 0:
                        startActivity(new Intent(_mActivity, MineEntrustActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(_mActivity, MineExportActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(_mActivity, MineOrderActivity.class));
                        break;
                    case 3:
                        // Item 3 depends on personTicket from updatePersonTicket: with no ticket
                        // yet it opens MineRegisterActivity, otherwise DetailUtils.toPersonDetail.
                        if (TextUtils.isEmpty(personTicket)) {
                            startActivity(new Intent(_mActivity, MineRegisterActivity.class));
                        } else {
                            DetailUtils.toPersonDetail(_mActivity, personTicket);
                        }

                        break;
                    default:
                        break;
                }
            }
        });
        memAdapter.setList(memList);

        // setCompoundDrawables needs explicit bounds, unlike the WithIntrinsicBounds variant, so
        // the arrow is sized to a 12dp square first. The same Drawable instance is shared by both
        // TextViews.
        Drawable drawable = ContextCompat.getDrawable(_mActivity, R.drawable.ic_arrow_orange);
        drawable.setBounds(0, 0, DensityUtils.dip2px(_mActivity, 12), DensityUtils.dip2px(_mActivity, 12));
        tryContentTv.setCompoundDrawables(null, null, drawable, null);
        memContentView.setCompoundDrawables(null, null, drawable, null);

    }

    /**
     * Twelve tools in four columns give three rows. The switch positions below must follow the
     * order of toolList, and position 11 is the version item that updateVersion marks.
     */
    private void initTool() {
        mToolAdapter = new MineToolAdapter(true);
        List<MineToolBean> toolList = new ArrayList<>();
        toolList.add(new MineToolBean(R.mipmap.mine_foot, "最近浏览"));
        toolList.add(new MineToolBean(R.mipmap.mine_search_history, "搜索历史"));
        toolList.add(new MineToolBean(R.mipmap.mine_collection, "我的收藏"));
        toolList.add(new MineToolBean(R.mipmap.mine_prefer_setting, "偏好设置"));
        toolList.add(new MineToolBean(R.mipmap.mine_stock, "老股交易"));
        toolList.add(new MineToolBean(R.mipmap.mine_financing, "在融项目"));
        toolList.add(new MineToolBean(R.mipmap.mine_register, "认证信息"));
        toolList.add(new MineToolBean(R.mipmap.mine_feed, "意见反馈"));
        toolList.add(new MineToolBean(R.mipmap.mine_share, "分享精灵"));
        toolList.add(new MineToolBean(R.mipmap.mine_comment, "给个好评"));
        toolList.add(new MineToolBean(R.mipmap.mine_service, "在线客服"));
        toolList.add(new MineToolBean(R.mipmap.mine_version, "V2.5.0"));

        toolRv.setLayoutManager(new GridLayoutManager(_mActivity, 4));
        toolRv.setAdapter(mToolAdapter);
        mToolAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (position) {
                case 0:
                    toFootPrint();
                    break;
                case 1:
                    toSearchRecord();
                    break;
                case 2:
                    toCollection();
                    break;
                case 3:
                    toPrefer();
                    break;
                case 4:
                    toStock();
                    break;
                case 5:
                    toFinancing();
                    break;
                case 6:
                    toMineRegister();
                    break;
                case 7:
                    toFeedback();
                    break;
                case 8:
                    shareApp();
                    break;
                case 9:
                    toMarket();
                    break;
                case 10:
                    toMineMessage();
                    break;
                case 11:
                    toCheckVersion();
                    break;
                default:
                    break;
            }
        });
        mToolAdapter.setList(toolList);
    }

    /**
     * Like toFinancing, toStock, toFeedback and the header click handlers, this passes the target
     * intent to the two-argument login check and starts the activity only when that check returns
     * true.
     */
    private void toCollection() {
        Intent intent = new Intent(_mActivity, MineCollectionActivity.class);
        if (LoginUtils.isLogin(_mActivity, intent)) {
            startActivity(intent);
        }
    }

    private void toFinancing() {
        Intent intent = new Intent(_mActivity, MineFinancingActivity.class);
        if (LoginUtils.isLogin(_mActivity, intent)) {
            startActivity(intent);
        }
    }

    private void toStock() {
        Intent intent = new Intent(_mActivity, MineStockActivity.class);
        if (LoginUtils.isLogin(_mActivity, intent)) {
            startActivity(intent);
        }
    }

    private void toFeedback() {
        Intent intent = new Intent(_mActivity, FeedBackActivity.class);
        if (LoginUtils.isLogin(_mActivity, intent)) {
            startActivity(intent);
        }
    }

    /**
     * Shows a dialog that cannot be dismissed by an outside tap and sends a non-empty trial code
     * to the presenter; updateTrialCodeState is the view method that shows the success or failure
     * toast.
     */
    private void showTryCode() {
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.try_code_dialog, null);
        final MaterialDialog materialDialog = new MaterialDialog.Builder(_mActivity)
                .customView(view, false)
                .canceledOnTouchOutside(false)
                .show();


        TextView entrustHeader = view.findViewById(R.id.entrust_header);
        TextView entrustCancel = view.findViewById(R.id.entrust_cancel);
        TextView sure = view.findViewById(R.id.entrust_sure);
        final EditText content = view.findViewById(R.id.try_code_input);
        ImageView clearContent = view.findViewById(R.id.try_code_close);

        entrustHeader.setText("试用码激活");
        // Focusing the input before showSoftInput lets the keyboard open straight on the code
        // field.
        content.requestFocus();
        showSoftInput(content);
        clearContent.setOnClickListener((v) -> content.setText(""));
        entrustCancel.setOnClickListener(v -> {
            // The keyboard is hidden through the dialog window's decor view before dismissing;
            // once the dialog is gone that window is no longer available.
            SupportHelper.hideSoftInput(materialDialog.getWindow().getDecorView());
            materialDialog.dismiss();
        });
        sure.setText("激活");
        sure.setOnClickListener(v -> {
            // An empty input keeps the dialog open and shows a toast, so the presenter never
            // receives an empty code.
            if (!TextUtils.isEmpty(content.getText())) {
                SupportHelper.hideSoftInput(materialDialog.getWindow().getDecorView());
                mPresenter.trialCodeActivation(content.getText().toString());
                materialDialog.dismiss();
            } else {
                Toast.makeText(_mActivity, "请输入试用码", Toast.LENGTH_LONG).show();
            }

        });
    }

    private void toSearchRecord() {
        startActivity(new Intent(_mActivity, SearchRecordActivity.class));
    }

    /**
     * Opens the share panel anchored at the tool grid with the collection option turned off. The
     * three WeChat callbacks call share with types 0, 1 and 2; copy and web use the same fixed
     * link.
     */
    private void shareApp() {
        String appLink = "https://news.sharelink.example/download/app";
        ShareView.getInstance().inActivity(_mActivity)
                .setShowCollection(false)
                .locationView(toolRv)
                .setShareListener(new ShareView.ShareListener() {
                    @Override
                    public void onShareWeChatListener() {
                        share(0);
                    }

                    @Override
                    public void onShareTimeLineListener() {
                        share(1);
                    }

                    @Override
                    public void onShareFavoriteListener() {
                        share(2);
                    }

                    @Override
                    public void onCopyListener() {
                        SocialUtils.getSocialUtils().copyText(appLink);
                    }

                    @Override
                    public void onWebClickListener() {
                        DetailUtils.openWeb(_mActivity, appLink);
                    }

                    @Override
                    public void onSaveListener() {

                    }
                })
                .show();
    }

    /**
     * The message is built on a new thread because decoding the launcher icon and compressing it
     * into thumbnail bytes are bitmap operations; the type from shareApp is passed unchanged to
     * WeChatUtils.shareToWechat.
     */
    private void share(int type) {
        String appLink = "https://news.sharelink.example/download/app";
        new Thread(() -> {
            WXMediaMessage msg = new WXMediaMessage();
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            msg.title = "精灵APP";
            msg.thumbData = BitmapUtils.getBitmapUtils().compressBitmapToData(thumb, 32.0F);

            //初始化一个WXWebpageObject对象，填写分享的链接
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = appLink;
            msg.mediaObject = webpage;
            msg.description = "金融大数据服务平台";
            WeChatUtils.getWechatUtils().shareToWechat(_mActivity, msg, type);
        }).start();

    }

    private void toMarket() {
        // Builds a market details URI for this app's own package name, so any installed store that
        // handles that scheme can open the listing.
        Uri uri = Uri.parse("market://details?id=" + _mActivity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // startActivity throws ActivityNotFoundException when no store is installed; it is caught
        // here and turned into a toast.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(_mActivity, "未找到应用市场", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initData() {
        // Only asks the presenter for the version status; the answer arrives through
        // updateVersion.
        mPresenter.toCheckVersion();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Refreshes the user on every return to this tab, so the header, counters and membership
        // texts reflect changes made on other screens.
        mPresenter.getUser();
    }

    @Override
    public void setPresenter(MineContract.Presenter presenter) {
        mPresenter = presenter;
    }

    public void toFootPrint() {
        Intent intent = new Intent(_mActivity, FootPrintActivity.class);
        if (LoginUtils.isLogin(_mActivity, intent)) {
            startActivity(intent);
        }
    }

    /**
     * Unlike the other navigation helpers, this uses the single-argument login check and does not
     * pass the intent to it.
     */
    public void toMineRegister() {
        Intent intent = new Intent(_mActivity, MineRegisterActivity.class);
        if (LoginUtils.isLogin(_mActivity)) {
            startActivity(intent);
        }
    }

    /**
     * Loads the avatar, and when the host is MainActivity also forwards the same data to it so
     * both headers match.
     */
    @Override
    public void updateHeaderView(String icon, String nickname, boolean isAuth, List<String> roleLabel) {
        GlideUtils.loadCircleImage(_mActivity, icon, headerIv);
        if (_mActivity instanceof MainActivity) {
            ((MainActivity) _mActivity).updateHeaderView(icon, nickname, isAuth, roleLabel);
        }
        headerTitleTv.setText(nickname);

        // For a verified user the register row is hidden by default and is shown again only if a
        // role label is investor.
        if (isAuth) {
            drawerRegisterLl.setVisibility(View.GONE);
            headerLogoV.setVisibility(View.VISIBLE);
            if (roleLabel.size() > 0) {
                // Labels other than investor and pioneer are ignored. Each label only shows rows,
                // so for labels [investor, pioneer] both the register and the creator rows become
                // visible.
                for (String role : roleLabel) {
                    switch (role) {
                        case "investor":
                            drawerRegisterLl.setVisibility(View.VISIBLE);
                            drawerRegisterTv.setText("投资人");
                            break;
                        case "pioneer":
                            drawerCreatorLl.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }
            }
        } else {
            // An unverified user always sees the register row with the become-verified text, and
            // the creator row and badge are hidden.
            headerLogoV.setVisibility(View.GONE);
            drawerRegisterLl.setVisibility(View.VISIBLE);
            drawerRegisterTv.setText("成为认证用户");
            drawerCreatorLl.setVisibility(View.GONE);

        }

    }

    @Override
    public void updateCountView(String fansCount, String followCount, String unReadCount, String trackCount) {
        // The parameter order differs from the header order: followCount goes to the first counter
        // and fansCount to the second.
        mineFansNum.setText(fansCount);
        mineMsgNum.setText(unReadCount);
        mineFocusNum.setText(followCount);
        mineTrackNum.setText(trackCount);
    }

    /**
     * Tool item 10 routes here; it opens customer service through DetailUtils with a null second
     * argument, not MineMessageActivity.
     */
    public void toMineMessage() {
        DetailUtils.toCustomService(_mActivity, null);
    }

    @OnClick(R.id.home_vip)
    public void toMemberCenter() {
        Intent intent = new Intent(_mActivity, MemberCenterActivity.class);
        startActivity(intent);
    }

    ;

    @OnClick(R.id.head_other3_ll)
    void onMsgClick() {
        Intent intent = new Intent(_mActivity, MineMessageActivity.class);
        if (LoginUtils.isLogin(_mActivity, intent)) {
            startActivity(intent);
        }
    }

    @OnClick(R.id.mine_setting)
    void onSettingClick() {
        startActivity(new Intent(_mActivity, MineSettingActivity.class));
    }

    @OnClick(R.id.head_other4_ll)
    void onTrackClick() {
        Intent intent = new Intent(_mActivity, MineTrackActivity.class);
        if (LoginUtils.isLogin(_mActivity, intent)) {
            startActivity(intent);
        }
    }

    @OnClick(R.id.header_title_cl)
    void onMessageClick() {
        Intent intent = new Intent(_mActivity, MineMessageActivity.class);
        if (LoginUtils.isLogin(_mActivity, intent)) {
            startActivity(intent);
        }
    }

    @OnClick(R.id.head_other1_ll)
    void onFocusClick() {
        Intent intent = new Intent(_mActivity, MineFocusActivity.class);
        if (LoginUtils.isLogin(_mActivity, intent)) {
            startActivity(intent);
        }
    }

    @OnClick(R.id.head_other2_ll)
    void onFansClick() {
        Intent intent = new Intent(_mActivity, MineFansActivity.class);
        if (LoginUtils.isLogin(_mActivity, intent)) {
            startActivity(intent);
        }
    }

    @OnClick(R.id.try_content)
    void onTryClick() {
        if (LoginUtils.isLogin(_mActivity)) {
            showTryCode();
        }
    }

    @OnClick(R.id.mem_open_v)
    void feeGetMemClick() {
        // Opens the web view with a fixed article id extra and no login check.
        Intent intent = new Intent(_mActivity, WebViewActivity.class);
        intent.putExtra("news_article_id", "99732000614");
        startActivity(intent);
    }

    public void toPrefer() {
        startActivity(new Intent(_mActivity, SelectPreferActivity.class));
    }

    /**
     * Item 11 is the version tool; notifyItemChanged(11) redraws only that cell with the new
     * red-dot state. The flag and URL are kept for toCheckVersion.
     */
    @Override
    public void updateVersion(boolean isNewVersion, String downloadUrl) {
        mToolAdapter.getItem(11).setShowRed(isNewVersion);
        mToolAdapter.notifyItemChanged(11);
        this.isNewVersion = isNewVersion;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void updateTrialCodeState(boolean state) {
        if (state) {
            Toast.makeText(_mActivity, "试用码激活成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(_mActivity, "试用码激活失败，请重新激活", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the badge first and hides it again only in the default case. Role type 1 uses a
     * 53dp-wide image, 2 a 50dp one and 3 a 71dp one, and any other value, including an empty
     * string, hides it.
     */
    @Override
    public void updateRole(String roleType) {
        vipIv.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams vipParams = (LinearLayout.LayoutParams) vipIv.getLayoutParams();
        switch (roleType) {
            case "1":
                vipParams.width = DensityUtils.dip2px(_mActivity, 53);
                vipIv.setImageResource(R.mipmap.ic_vip_year);
                break;
            case "2":
                vipParams.width = DensityUtils.dip2px(_mActivity, 50);
                vipIv.setImageResource(R.mipmap.ic_svip);
                break;
            case "3":
                vipParams.width = DensityUtils.dip2px(_mActivity, 71);
                vipIv.setImageResource(R.mipmap.ic_vip_try);
                break;
            default:
                vipIv.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Parses the expiry to epoch milliseconds and compares it with the current time. For example,
     * an expiry 10 days ahead gives about 864,000,000 ms, which is above the 7-day threshold, so
     * the date and the renew text are shown. 3 days ahead falls between 0 and the threshold and
     * shows the expiring-soon text, and a past time returns to the open-membership offer.
     */
    @Override
    public void updateExpireTime(String expireTime) {
        if (TextUtils.isEmpty(expireTime)) {
            memContentTv.setText("每天仅0.65元，尽享百项会员特权");
            memOpenTv.setText("立即开通");
        } else {
            // 7 * 24 * 3600 * 1000 is 604,800,000 ms, which still fits in an int, so the threshold
            // is not distorted by overflow.
            if (DateUtils.formatDashYmdHmsToDate(expireTime) - System.currentTimeMillis() > 7 * 24 * 3600 * 1000) {
                memContentTv.setText("VIP会员到期时间为" + DateUtils.formatDateToDash(new Date(DateUtils.formatDashYmdHmsToDate(expireTime))));
                memOpenTv.setText("立即续费");
            } else if (DateUtils.formatDashYmdHmsToDate(expireTime) - System.currentTimeMillis() > 0) {
                memContentTv.setText("VIP会员到期时间为" + DateUtils.formatDateToDash(new Date(DateUtils.formatDashYmdHmsToDate(expireTime))));
                memOpenTv.setText("即将到期");
            } else {
                memOpenTv.setText("立即开通");
                memContentTv.setText("每天仅0.65元，尽享百项会员特权");
            }
        }
    }

    /**
     * Uses the same two thresholds as updateExpireTime. The label becomes SVIP for a paying member
     * and SVIP plus the trial word when isVip is false.
     */
    @Override
    public void updateSvipExpireTime(boolean isVip, String expireTime) {
        if (TextUtils.isEmpty(expireTime)) {
            memOpenTv.setText("立即开通");
            memContentTv.setText("每天仅0.65元，尽享百项会员特权");
        } else {
            if (DateUtils.formatDashYmdHmsToDate(expireTime) - System.currentTimeMillis() > 7 * 24 * 3600 * 1000) {
                memOpenTv.setText("立即续费");
                memContentTv.setText("SVIP" + (isVip ? "" : "试用") + "会员到期时间为" + DateUtils.formatDateToDash(new Date(DateUtils.formatDashYmdHmsToDate(expireTime))));
            } else if (DateUtils.formatDashYmdHmsToDate(expireTime) - System.currentTimeMillis() > 0) {
                memOpenTv.setText("即将到期");
                memContentTv.setText("SVIP" + (isVip ? "" : "试用") + "会员到期时间为" + DateUtils.formatDateToDash(new Date(DateUtils.formatDashYmdHmsToDate(expireTime))));
            } else {
                memOpenTv.setText("立即开通");
                memContentTv.setText("每天仅0.65元，尽享百项会员特权");
            }
        }
    }

    @Override
    public void updatePersonTicket(String ticket) {
        personTicket = ticket;
    }

    /**
     * With no pending update this only shows a toast. Otherwise the positive button builds
     * mUpdateApp from downloadUrl, picks a download folder and binds DownloadService; the download
     * itself starts in conn.
     */
    public void toCheckVersion() {
        if (isNewVersion) {
            new MaterialDialog.Builder(_mActivity)
                    .title("更新提示")
                    .content("有最新的版本可以下载")
                    .positiveText("更新")
                    .onPositive((dialog, which) -> {
                        mUpdateApp = new UpdateAppBean();
                        mUpdateApp.setApkFileUrl(downloadUrl);
                        String appPath;
                        // Internal cache is used only when external storage is both unmounted and
                        // removable. In every other case the external cache dir is tried.
                        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) &&
                                Environment.isExternalStorageRemovable()) {
                            appPath = _mActivity.getCacheDir().getAbsolutePath();
                        } else {
                            // 外存可用
                            try {
                                appPath = Objects.requireNonNull(_mActivity.getExternalCacheDir()).getAbsolutePath();
                            } catch (Exception e) {
                                e.printStackTrace();
                                appPath = "";
                            }
                            // getExternalCacheDir can return null, which requireNonNull turns into
                            // an exception that is caught and leaves the path empty; the public
                            // Downloads directory is then the fallback.
                            if (TextUtils.isEmpty(appPath)) {
                                appPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                            }
                        }
                        mUpdateApp.setTargetPath(appPath);
                        // Binds with the application context, so the binding belongs to the
                        // application rather than the hosting activity.
                        DownloadService.bindService(BaseApplication.getApplication().getApplicationContext(), conn);
                    })
                    .negativeText("取消")
                    .onNegative((dialog, which) -> {
                    })
                    .negativeColor(ContextCompat.getColor(_mActivity, R.color.text_color_3))
                    .show();
        } else {
            Toast.makeText(_mActivity, "当前版本已是最新", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Service connection passed to DownloadService.bindService; once the service is connected, its
     * binder is cast to DownloadBinder and the download starts.
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            DownloadService.DownloadBinder downloadBinder = (DownloadService.DownloadBinder) service;
            startDownloadApp(downloadBinder);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * 下载app
     */
    private void startDownloadApp(DownloadService.DownloadBinder downloadBinder) {
        // The dialog shows a determinate bar from 0 to 100 that onProgress advances; its OK button
        // only dismisses the dialog.
        mMaterialDialog = new MaterialDialog.Builder(_mActivity)
                .title("下载进度")
                .progress(false, 100)
                .positiveText("确定")
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                })
                .positiveColorRes(R.color.text_color_1)
                .show();
        downloadBinder.start(BaseApplication.getApplication().getApplicationContext(), mUpdateApp, new DownloadService.DownloadCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void setMax(float totalSize) {

            }

            @Override
            public void onProgress(float currentSize, float totalSize) {
                // Converts the byte counts to a whole percent, for example 2.5 of 10 MB gives
                // (int) 25.0 = 25, truncated rather than rounded.
                int progress = (int) (currentSize * 100 / totalSize);
                mMaterialDialog.setProgress(progress);
            }

            @Override
            public boolean onFinish(File file) {
                return true;
            }

            @Override
            public boolean onInstallAppAndAppOnForeground(final File file) {
                try {
                    if (!isSignedLikeInstalledApp(_mActivity, file)) {
                        return false;
                    }
                    Intent installAppIntent = getInstallAppIntent(_mActivity, file);
                    PackageManager manager = _mActivity.getPackageManager();
                    List<ResolveInfo> info = manager.queryIntentActivities(installAppIntent, 0);

                    if (info.size() > 0) {
                        //跳转到安装界面
                        _mActivity.startActivity(installAppIntent);
                    }
                    return true;
                } catch (Exception e) {
                    return false;
                }


            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Reads the signatures of the archive and of the installed package. It returns true only when
     * the archive has the same package name and an identical signature array, compared element by
     * element in order; a missing archive, missing signatures or any exception gives false.
     */
    private boolean isSignedLikeInstalledApp(Context context, File appFile) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(appFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null) {
                return false;
            }
            return context.getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Builds an ACTION_VIEW intent with the APK MIME type. It returns null if building the URI
     * throws, for example when the file lies outside the paths the FileProvider exposes.
     */
    public Intent getInstallAppIntent(Context context, File appFile) {
        try {
            Intent updateApkIntent = new Intent(Intent.ACTION_VIEW);
            updateApkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From Android N on, handing a file URI to another app throws FileUriExposedException,
            // so a content URI from the apkProvider FileProvider is used with read permission
            // granted instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                updateApkIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                updateApkIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(context,
                        BaseApplication.getApplication().getPackageName() + ".apkProvider", appFile);
                updateApkIntent.setDataAndType(contentUri,
                        "application/vnd.android.package-archive");
            } else {
                updateApkIntent.setDataAndType(Uri.fromFile(appFile),
                        "application/vnd.android.package-archive");
            }
            return updateApkIntent;
        } catch (Exception e) {
            Log.d("AppUpdateUtils", Objects.requireNonNull(e.getMessage()));
            return null;
        }
    }

}
