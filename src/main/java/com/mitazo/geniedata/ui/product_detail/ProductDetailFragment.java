/*
 * Shows the detail page for one project, identified by a ticket, and runs its bottom action bar.
 * initView inflates every section into the header and content containers first. initData then asks
 * the presenter for basic, investment, team, contact, news, similar, business, transaction and
 * investor data. The presenter answers through the update and hide callbacks, which fill sections
 * or set them to GONE. Those callbacks also store icon, title, business, desc and detail, which
 * sharing, customer service, the entrust dialog and the popups read later, so those actions only
 * have full content once the matching callbacks have run.
 */
package com.mitazo.geniedata.ui.product_detail;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.data.bean.request.SaveFinancingDemandRequestBean;
import com.mitazo.geniedata.data.bean.request.SendMsgBodyRequestBean;
import com.mitazo.geniedata.data.bean.response.GetTransactionInfoResponseBean;
import com.mitazo.geniedata.ui.business_detail.BusinessDetailActivity;
import com.mitazo.geniedata.ui.field_detail.FieldDetailActivity;
import com.mitazo.geniedata.ui.large_image.LargeImageActivity;
import com.mitazo.geniedata.ui.member_center.MemberCenterActivity;
import com.mitazo.geniedata.ui.mine_entrust.MineEntrustActivity;
import com.mitazo.geniedata.ui.mine_register.MineRegisterActivity;
import com.mitazo.geniedata.ui.partake.PartakeActivity;
import com.mitazo.geniedata.ui.partake.PartakeAdapter;
import com.mitazo.geniedata.ui.ranking_agency.RankingAgencyActivity;
import com.mitazo.geniedata.ui.ranking_person.RankingPersonActivity;
import com.mitazo.geniedata.ui.ranking_product.RankingProductActivity;
import com.mitazo.geniedata.ui.similar_news.SimilarNewsActivity;
import com.mitazo.geniedata.ui.similar_news.SimilarNewsAdapter;
import com.mitazo.geniedata.ui.similar_product.SimilarProductActivity;
import com.mitazo.geniedata.ui.similar_product.SimilarProductAdapter;
import com.mitazo.geniedata.ui.team_member.TeamMemberActivity;
import com.mitazo.geniedata.ui.team_member.TeamMemberAdapter;
import com.mitazo.geniedata.util.BitmapUtils;
import com.mitazo.geniedata.util.DensityUtils;
import com.mitazo.geniedata.util.DetailUtils;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.util.LoginUtils;
import com.mitazo.geniedata.util.SocialUtils;
import com.mitazo.geniedata.view.ExpandRvTextView;
import com.mitazo.geniedata.view.ShareView;
import com.mitazo.geniedata.wxapi.utils.WeChatUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.noober.background.drawable.DrawableCreator;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

import me.grantland.widget.AutofitTextView;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

import static android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

/**
 * 项目详情fragment
 */
@RuntimePermissions
public class ProductDetailFragment extends BaseFragment implements ProductDetailContract.View{

    /**
     * newInstance and onCreate each construct a ProductDetailPresenterImpl with this fragment, but
     * nothing in this class assigns the field except setPresenter. Every click handler and
     * initData dereference it.
     */
    private ProductDetailContract.Presenter mPresenter;
    /**
     * Holds whichever popup publishFinancing or publishStock opened last. updateFinancingSuccess,
     * updateShareSuccess and the popups' own close and submit handlers all dismiss through this
     * one reference, so opening a second popup replaces the handle to the first.
     */
    private PopupWindow mPopupWindow;

    /**
     * Rendered as the last strip of the screenshot in onCutClick, appended beneath the header and
     * content images.
     */
    @BindView(R.id.include_share_view) LinearLayout shareViewLl;

    @BindView(R.id.product_empty_view) LinearLayout emptyView;
    @BindView(R.id.bottom_track) TextView bottomTrackTv;//自选
    @BindView(R.id.bottom_collection_tv) TextView bottomCollectionTv;//收藏
    @BindView(R.id.bottom_entrust_tv) TextView bottomEntrustTv;//委托
    @BindView(R.id.bottom_entrust_iv) ImageView bottomEntrustIv;//委托
    @BindView(R.id.bottom_entrust) LinearLayout bottomEntrustLl;//委托
    @BindView(R.id.bottom_share) LinearLayout bottomShareLl;//分享
    @BindView(R.id.bottom_cut) LinearLayout bottomCutLl;//截图
    @BindView(R.id.bottom_collection) LinearLayout bottomCollectionLl;//收藏
    @BindView(R.id.bottom_service) LinearLayout bottomServiceLl;//客服
    /**
     * initView stacks every section except the header in here, and onCutClick renders the whole
     * column as one bitmap.
     */
    @BindView(R.id.product_detail_content) LinearLayout content;//内容view
    @BindView(R.id.project_detail_header) LinearLayout header;//header
    /**
     * Hidden while the app bar is fully expanded; the offset listener in initView shows it and
     * fades it in as the bar collapses.
     */
    @BindView(R.id.product_state_bar) LinearLayout stateBar;//状态栏
    @BindView(R.id.include_header_title) TextView titleTv;//header title
    @BindView(R.id.app_bar_layout) AppBarLayout mAppBarLayout;
    @BindView(R.id.collapsing_toolbar) CollapsingToolbarLayout mToolbarLayout;
    @BindView(R.id.product_content_view) RelativeLayout contentView;

    /**
     * Logo URL set by updateHeaderData. It is the share thumbnail source, the service message icon
     * and the entrust dialog logo.
     */
    private String icon;
    /**
     * Project name from updateHeaderData. It prefixes the share title and fills the product field
     * of both publish popups.
     */
    private String title;
    /**
     * Business summary from updateHeaderData. It follows a dash in the share title and is sent as
     * the service message brief.
     */
    private String business;
    /**
     * Introduction text from updateIntroduce, stored even when empty. It becomes the share
     * description and the service message desc.
     */
    private String desc;
    /**
     * Share link from updateDetail. While it is empty onShareClick does nothing; otherwise it is
     * the base of the URL built in share and the text copied or opened from the share panel.
     */
    private String detail;

    /**
     * Section roots are kept so that update callbacks can hide a whole section and onCutClick can
     * render the header. Each one is inflated once in initView.
     */
    private View headerView;
    private View tagView;
    private View introduceView;
    private View teamMemberView;
    private View businessView;
    private View exchangeView;
    private View partakeView;


    private ImageView headerLogoView;
    private ImageView headerBgView;
    private ImageView headerBackView;
    private TextView headerTitleTv;//title
    private TextView headerTagTv;//轮次
    private TextView headerDiedTv;//状态
    private TextView headerWebTv;//网站
    private TextView headerContentTv;//内容
    private TextView headerPhoneTv;//手机
    private TextView headerMailTv;//邮件
    private TextView headerLocationTv;//地址
    private TextView tagHeaderTitleTv;//标签
    private TextView introduceTitleTv;//介绍
    private ExpandRvTextView introduceContentTv;//内容
    private TextView teamMemberTitleTv;//成员
    private LinearLayout teamMemberAllLl;
    private TextView teamMemberAllTv;
    private TextView businessTitleTv;//工商
    private LinearLayout businessAll;//工商
    private TextView exchangeTitleTv;//交易
    private LinearLayout exchangeFinancingLl;//融资
    private TextView exchangeFinancingTv;//融资
    private TextView exchangeFinancingContract;//融资联系
    private LinearLayout exchangeStockLl;//股权
    private TextView exchangeStockTv;//股权
    private TextView exchangeStockBuy;//股权求购
    private TextView exchangeStockSell;//股权转让
    private TextView partakeTitleTv;//投资人
    private LinearLayout partakeAllLl;
    private TextView partakeAllTv;

    private FlexboxLayout tagFlexboxLayout;//标签
    private FlexboxLayout albumFlexboxLayout;//标签

    private RecyclerView teamMemberRecyclerView;//成员

    private View financingView;
    private TextView financingTitleTv;//融资
    private RecyclerView financingRecyclerView;//融资

    private View similarView;
    private TextView similarTitleTv;//相似
    private LinearLayout similarAllLl;
    private TextView similarAllTv;
    private RecyclerView similarRecyclerView;//相似

    private View newsView;
    private TextView newsTitleTv;//相关
    private LinearLayout newsAllLl;
    private TextView newsAllTv;
    private RecyclerView newsRecyclerView;//相关

    private RecyclerView partakeRecyclerView;//投资人

    /**
     * Last list passed to updateTagData, kept so that tagRequestLayout can rebuild the tag rows
     * whenever the expand or collapse tag is tapped.
     */
    private List<TagBean> mTagBeans;

    /**
     * These three point into the most recently built publish popup, so the pickers write into
     * whichever popup opened last. Only publishFinancing sets mTurnTv, and only publishStock sets
     * mCurrencyTv.
     */
    private TextView mProductTv;
    private TextView mTurnTv;
    private TextView mCurrencyTv;
    /**
     * Built lazily on the first showEntrustDialog call and reused afterwards. entrustTimesTv lives
     * inside its custom view and is rewritten on every show.
     */
    private MaterialDialog entrustDialog;
    private TextView entrustTimesTv;

    /**
     * Set by newInstance or read back from the arguments in onCreate. It is forwarded in every
     * screen launch and request bean that targets this project.
     */
    private String ticket;

    /**
     * Stores the ticket in the arguments bundle, so a fragment rebuilt by the framework can
     * recover it in onCreate. It also stores it directly in the field for this instance, then
     * constructs a presenter for it.
     */
    public static ProductDetailFragment newInstance(String ticket) {
        
        Bundle args = new Bundle();
        args.putString("product_detail_ticket", ticket);
        
        ProductDetailFragment fragment = new ProductDetailFragment();
        fragment.setArguments(args);
        fragment.ticket = ticket;

        // The constructed presenter is not kept by this method. mPresenter only changes when
        // setPresenter is called.
        new ProductDetailPresenterImpl(fragment, ticket);
        return fragment;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only when no presenter is set yet and arguments exist. The ticket is read back
        // under the key newInstance wrote, and a new presenter is built for it. A fragment
        // recreated by the framework through its no-argument constructor reaches this point with
        // empty fields but restored arguments.
        if (mPresenter == null && getArguments() != null) {
            ticket = getArguments().getString("product_detail_ticket");
            new ProductDetailPresenterImpl(this, ticket);
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        checkNetWork(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the PermissionsDispatcher helper for this @RuntimePermissions
        // class. The helper runs onCutClick when both storage permissions were granted.
        ProductDetailFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void initView() {
        showLoadingView();
        // Each create method inflates its layout with a null parent and caches child views in
        // fields that the update callbacks use later. All of them must therefore run before the
        // presenter reports data. The call order also fixes the vertical order of sections:
        // trading, tags, introduction, business, financing history, team, investors, similar
        // projects and news.
        header.addView(createHeaderView());
        content.addView(createExchangeView());
        content.addView(createTagView());
        content.addView(createIntroduceView());
        content.addView(createBusinessView());
        content.addView(createFinancingView());
        content.addView(createTeamMemberView());
        content.addView(createPartakeView());
        content.addView(createSimilarProductView());
        content.addView(createNewsView());
        // The entrust button starts visible with whatever its layout shows. Its text and
        // clickability are set later by updateEnTrustState.
        bottomEntrustLl.setVisibility(View.VISIBLE);

        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .init();

        // The offset is 0 with the app bar fully expanded and negative while it collapses. Any
        // negative offset hides the header back button and shows the state bar at alpha -offset /
        // 200, so -100 gives 0.5 and -200 gives 1.0. Returning to 0 restores the back button and
        // hides the bar.
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset < 0) {
                headerBackView.setVisibility(View.GONE);
                stateBar.setVisibility(View.VISIBLE);
                float alpha = -verticalOffset / 200F;
                stateBar.setAlpha(alpha);
            } else {
                headerBackView.setVisibility(View.VISIBLE);
                stateBar.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Keeps references to the logo, the blurred background, the back button and the text rows.
     * updateHeaderData, updateContactData and updateWebSite fill them later.
     */
    private View createHeaderView() {
        headerView = LayoutInflater.from(_mActivity).inflate(R.layout.detail_header_view, null);
        headerLogoView = headerView.findViewById(R.id.product_logo);
        headerBackView = headerView.findViewById(R.id.detail_header_back);
        headerBgView = headerView.findViewById(R.id.detail_header_bg);
        headerTitleTv = headerView.findViewById(R.id.product_title);
        headerTagTv = headerView.findViewById(R.id.product_tag);
        headerDiedTv = headerView.findViewById(R.id.product_died);
        headerWebTv = headerView.findViewById(R.id.product_web);
        headerContentTv = headerView.findViewById(R.id.product_content);
        headerPhoneTv = headerView.findViewById(R.id.product_phone);
        headerMailTv = headerView.findViewById(R.id.product_email);
        headerLocationTv = headerView.findViewById(R.id.product_location);
        // The in-header back button finishes the whole host activity, just as onBackClick does for
        // the toolbar button.
        headerBackView.setOnClickListener(v -> _mActivity.finish());
        return headerView;
    }

    /**
     * The tag section holds two flexbox containers. tagFlexboxLayout is filled by tagRequestLayout
     * with width-balanced tags, and albumFlexboxLayout is filled by updateAlbumData.
     */
    private View createTagView() {
        tagView = LayoutInflater.from(_mActivity).inflate(R.layout.detail_tag_view, null);
        tagHeaderTitleTv = tagView.findViewById(R.id.detail_header_title);
        tagHeaderTitleTv.setText("项目画像");
        tagFlexboxLayout = tagView.findViewById(R.id.detail_tag_flexbox);
        albumFlexboxLayout = tagView.findViewById(R.id.detail_album_flexbox);
        return tagView;
    }

    /**
     * updateIntroduce hides this whole root when the introduction text is empty.
     */
    private View createIntroduceView() {
        introduceView = LayoutInflater.from(_mActivity).inflate(R.layout.detail_intraduce_view, null);
        introduceTitleTv = introduceView.findViewById(R.id.detail_header_title);
        introduceTitleTv.setText("公司介绍");
        introduceContentTv = introduceView.findViewById(R.id.detail_introduce_content);
        return introduceView;
    }

    /**
     * The name and legal-person rows are looked up here, but only updateBusiness makes them
     * visible, and only for non-empty values. updateBusinessTicket wires the view-all row.
     */
    private View createBusinessView() {
        businessView = LayoutInflater.from(_mActivity).inflate(R.layout.detail_business_view, null);
        businessTitleTv = businessView.findViewById(R.id.detail_header_title);
        businessTitleTv.setText("工商信息");
        businessAll = businessView.findViewById(R.id.detail_header_all);
        contentIntroduceViewName = businessView.findViewById(R.id.detail_introduce_project_name);
        contentIntroduceViewNameText = businessView.findViewById(R.id.detail_introduce_project_name_text);
        contentIntroduceViewLegal = businessView.findViewById(R.id.detail_introduce_project_legal);
        contentIntroduceViewLegalText = businessView.findViewById(R.id.detail_introduce_project_legal_text);
        return businessView;
    }

    /**
     * The team, investor, similar, financing and news sections all reuse the same recycler layout.
     * Nested scrolling is turned off so each list moves with the outer page. Each list gets a
     * vertical LinearLayoutManager before any adapter arrives.
     */
    private View createTeamMemberView() {
        teamMemberView = LayoutInflater.from(_mActivity).inflate(R.layout.detail_recycler_view, null);
        teamMemberTitleTv = teamMemberView.findViewById(R.id.detail_header_title);
        teamMemberTitleTv.setText("团队成员");

        teamMemberAllLl = teamMemberView.findViewById(R.id.detail_header_all);
        teamMemberAllTv = teamMemberView.findViewById(R.id.detail_header_all_text);

        teamMemberRecyclerView = teamMemberView.findViewById(R.id.detail_recycler_view);
        teamMemberRecyclerView.setNestedScrollingEnabled(false);
        teamMemberRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        return teamMemberView;
    }

    /**
     * Investor list; updatePartakeData shows its view-all row when there are more than three
     * entries.
     */
    private View createPartakeView() {
        partakeView = LayoutInflater.from(_mActivity).inflate(R.layout.detail_recycler_view, null);
        partakeTitleTv = partakeView.findViewById(R.id.detail_header_title);
        partakeTitleTv.setText("投资人");
        partakeAllLl = partakeView.findViewById(R.id.detail_header_all);
        partakeAllTv = partakeView.findViewById(R.id.detail_header_all_text);
        partakeRecyclerView = partakeView.findViewById(R.id.detail_recycler_view);
        partakeRecyclerView.setNestedScrollingEnabled(false);
        partakeRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        return partakeView;
    }

    /**
     * Holds a financing row and an equity row. The presenter can hide either row, or the whole
     * section, through the hide callbacks.
     */
    private View createExchangeView() {
        exchangeView = LayoutInflater.from(_mActivity).inflate(R.layout.detail_exchange_view, null);
        exchangeTitleTv = exchangeView.findViewById(R.id.detail_header_title);
        exchangeTitleTv.setText("交易信息");
        exchangeFinancingLl = exchangeView.findViewById(R.id.exchange_financing);
        exchangeFinancingTv = exchangeView.findViewById(R.id.financing_value);
        exchangeFinancingContract = exchangeView.findViewById(R.id.financing_contract);

        exchangeStockLl = exchangeView.findViewById(R.id.exchange_stock);
        exchangeStockTv = exchangeView.findViewById(R.id.stock_value);
        exchangeStockBuy = exchangeView.findViewById(R.id.stock_buy);
        exchangeStockSell = exchangeView.findViewById(R.id.stock_sell);

        return exchangeView;
    }

    /**
     * Similar projects list; updateSimilarData shows its view-all row only above six entries.
     */
    private View createSimilarProductView() {
        similarView = LayoutInflater.from(_mActivity).inflate(R.layout.detail_recycler_view, null);
        similarTitleTv = similarView.findViewById(R.id.detail_header_title);
        similarTitleTv.setText("相似项目");
        similarAllLl = similarView.findViewById(R.id.detail_header_all);
        similarAllTv = similarView.findViewById(R.id.detail_header_all_text);
        similarRecyclerView = similarView.findViewById(R.id.detail_recycler_view);
        similarRecyclerView.setNestedScrollingEnabled(false);
        similarRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        return similarView;
    }

    /**
     * Financing history list; unlike the other recycler sections, it never looks up the view-all
     * row from the shared layout.
     */
    private View createFinancingView() {
        financingView = LayoutInflater.from(_mActivity).inflate(R.layout.detail_recycler_view, null);
        financingTitleTv = financingView.findViewById(R.id.detail_header_title);
        financingTitleTv.setText("融资历史");
        financingRecyclerView = financingView.findViewById(R.id.detail_recycler_view);
        financingRecyclerView.setNestedScrollingEnabled(false);
        financingRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        return financingView;
    }

    /**
     * News list; updateNewsData shows its view-all row only above ten entries.
     */
    private View createNewsView() {
        newsView = LayoutInflater.from(_mActivity).inflate(R.layout.detail_recycler_view, null);
        newsTitleTv = newsView.findViewById(R.id.detail_header_title);
        newsTitleTv.setText("相关新闻");
        newsAllLl = newsView.findViewById(R.id.detail_header_all);
        newsAllTv = newsView.findViewById(R.id.detail_header_all_text);
        newsRecyclerView = newsView.findViewById(R.id.detail_recycler_view);
        newsRecyclerView.setNestedScrollingEnabled(false);
        newsRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        return newsView;
    }

    @Override
    protected void initData() {

        mPresenter.getItemBasic();
        mPresenter.getItemInvest();
        mPresenter.getItemTeam();
        mPresenter.getItemContact();
        mPresenter.getItemNews();
        mPresenter.getItemSimilar();
        mPresenter.getComConcise();
        mPresenter.getTransactionInfo();
        mPresenter.getPartakeData();
    }

    @OnClick(R.id.include_header_left_back)
    void onBackClick(){
        _mActivity.finish();
    }

    @OnClick(R.id.bottom_collection)
    void onCollectionClick(){
        // The presenter handles the change; the label itself changes only in updateCollection.
        mPresenter.setCollection();
    }

    @OnClick(R.id.bottom_cut)
    void onBottomCutClick(){
        // If both storage permissions are already held, the explanation dialog is skipped and the
        // screenshot starts at once through the dispatcher. Otherwise the dialog explains the use
        // first. Agreeing starts the system request, and onCutClick runs only if it is granted.
        // Refusing just closes the dialog.
        if (PermissionUtils.hasSelfPermissions(_mActivity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ProductDetailFragmentPermissionsDispatcher.onCutClickWithPermissionCheck(this);
        } else {
            new MaterialDialog.Builder(_mActivity)
                    .content("用于在添加、制作、上传、发布、下载图片和视频以及实名认证等场景中读取和写入相册和文件内容，是否同意申请")
                    .positiveText("同意")
                    .onPositive(((dialog, which) -> {
                        ProductDetailFragmentPermissionsDispatcher.onCutClickWithPermissionCheck(this);
                        dialog.dismiss();
                    }))
                    .neutralText("拒绝")
                    .onNeutral((((dialog, which) -> dialog.dismiss())))
                    .show();
        }
    }

    @OnClick(R.id.bottom_share)
    void onShareClick(){
        // Nothing can be shared until updateDetail has stored a link.
        if (TextUtils.isEmpty(detail)) {
            return;
        }
        // The share panel is anchored to the customer service button and hides its own collection
        // entry. The three WeChat targets map to share indexes 0, 1 and 2. Copy puts the raw link
        // on the clipboard, save toggles the collection like the bottom button, and the web entry
        // opens the link.
        ShareView.getInstance()
                .inActivity(_mActivity)
                .setShowCollection(false)
                .locationView(bottomServiceLl)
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
                        SocialUtils.getSocialUtils().copyText(detail);
                    }

                    @Override
                    public void onSaveListener() {
                        mPresenter.setCollection();
                    }

                    @Override
                    public void onWebClickListener() {
                        DetailUtils.openWeb(_mActivity, detail);
                    }

                }).show();
    }

    /**
     * Builds a WeChat web page message and sends it on a new thread, so loading and compressing
     * the thumbnail stay off the main thread. index is 0, 1 or 2 from the share panel and goes
     * straight to shareToWechat. After sending, the presenter is asked to save the share record.
     */
    private void share(int index){
        new Thread(() -> {
            WXMediaMessage msg = new WXMediaMessage();
            Bitmap thumbBmp = BitmapUtils.getLocalOrNetBitmap(icon);
            // Falls back to the launcher icon whenever no bitmap comes back for icon, so thumbData
            // always has an image to compress.
            if (thumbBmp == null) {
                thumbBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            }

            msg.title = title + "-" + business;
            // The thumbnail is compressed with the same figure 32 that onCutClick uses as its
            // kilobyte bound for thumbData.
            msg.thumbData = BitmapUtils.getBitmapUtils().compressBitmapToData(thumbBmp, 32);
            WXWebpageObject webpage = new WXWebpageObject();
            // The URL is detail followed by "?share_uid=<user id>&timestamp=<seconds>" when a user
            // id is stored, or by "?timestamp=<seconds>" otherwise. The timestamp is
            // currentTimeMillis / 1000, so 12,345,678 ms becomes 12345.
            StringBuilder builder = new StringBuilder()
                    .append(detail)
                    .append("?");
            if (!TextUtils.isEmpty(SprefUtils.loadUserId(_mActivity))) {
                builder.append("share_uid=")
                        .append(SprefUtils.loadUserId(_mActivity)).append("&");
            }
            webpage.webpageUrl = builder.append("timestamp=")
                    .append(System.currentTimeMillis() / 1000)
                    .toString();

            msg.mediaObject = webpage;
            msg.description = desc;
            WeChatUtils.getWechatUtils().shareToWechat(_mActivity, msg, index);
            mPresenter.saveWxShareData();
        }).start();
    }

    /**
     * A Handler made with the no-argument constructor runs on the looper of the thread that
     * created the fragment. onCutClick's worker thread uses it to touch views. Message 0 hides the
     * header back button and shows loading; message 1 shows the button again and hides loading.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 0: {
                    headerBackView.setVisibility(View.GONE);
                    showLoading();
                    break;
                }
                case 1: {
                    headerBackView.setVisibility(View.VISIBLE);
                    hideLoading();
                    break;
                }
            }
        }
    };

    /**
     * Runs only with both storage permissions. On a worker thread it renders the header, the
     * content column and the share strip into one tall bitmap and saves it as cache.jpg. It also
     * shrinks a copy into thumbnail bytes, then opens LargeImageActivity with the file path and
     * those bytes.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onCutClick(){

        new Thread(() -> {
            mHandler.sendEmptyMessage(0);
            Bitmap headerBitmap = BitmapUtils.getBitmapUtils().getBitmapFromView(headerView);
            Bitmap contentBitmap = BitmapUtils.getBitmapUtils().getLinearLayoutBitmap(content);
            // The content image is stacked under the header only when getLinearLayoutBitmap
            // returned one. The share strip is appended in every case.
            if (contentBitmap != null) {
                headerBitmap = BitmapUtils.getBitmapUtils().addBitmap(headerBitmap, contentBitmap);
            }

            Bitmap shareViewBitmap = BitmapUtils.getBitmapUtils().getLinearLayoutBitmap(shareViewLl);
            headerBitmap = BitmapUtils.getBitmapUtils().addBitmap(headerBitmap, shareViewBitmap);

            Bitmap thumbBmp = headerBitmap;
            // The size check uses whole kilobytes. A 100,000-byte encoding gives 97, which is over
            // 32, so a copy is halved in width and height (a quarter of the pixels) and
            // recompressed each round until buffer.length / 1024 is 32 or less. A 30,000-byte
            // encoding gives 29, so the quality-100 bytes are kept as they are.
            byte[] buffer = BitmapUtils.getBitmapUtils().Bitmap2Bytes(thumbBmp, 100);
            int i = buffer.length / 1024;
            if (i > 32) {
                Bitmap newThumbBmp = Bitmap.createBitmap(thumbBmp);
                while (buffer.length / 1024 > 32) {
                    Matrix matrix = new Matrix();
                    matrix.setScale(0.5f, 0.5f);
                    newThumbBmp = Bitmap.createBitmap(newThumbBmp, 0, 0, newThumbBmp.getWidth(), newThumbBmp.getHeight(), matrix, true);
                    buffer = BitmapUtils.getBitmapUtils().compressBitmapToData(newThumbBmp, 32);
                }
                newThumbBmp.recycle();
            }
            // The full-size stitched bitmap, not the shrunk copy, is written to the file; buffer
            // carries only the small version as thumbData. thumbBmp is recycled right after
            // saving, so it cannot be used past this point.
            String filePath = BitmapUtils.getBitmapUtils().savaImage(thumbBmp, "cache.jpg");
            thumbBmp.recycle();
            Intent intent = new Intent(_mActivity, LargeImageActivity.class);
            intent.putExtra("filePath", filePath);
            intent.putExtra("thumbData", buffer);
            // Message 1 is posted before the new activity starts, so the back button and loading
            // state are restored behind it.
            mHandler.sendEmptyMessage(1);
            startActivity(intent);
        })
                .start();

    }

    @OnClick(R.id.bottom_track)
    void onTrackClick(){
        // The presenter handles the change; the label changes only in updateTrack.
        mPresenter.setTrack();
    }

    @OnClick(R.id.bottom_service)
    void onServiceClick(){
        // Packs the stored project fields into a type 1 message bean for the customer service
        // screen. Any field the presenter has not yet delivered is sent as it stands, which may be
        // null.
        SendMsgBodyRequestBean bean = new SendMsgBodyRequestBean();
        bean.setTicket(ticket);
        bean.setIcon(icon);
        bean.setName(title);
        bean.setBrief(business);
        bean.setType(1);
        bean.setDesc(desc);
        DetailUtils.toCustomService(_mActivity, bean);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_detail;
    }

    @Override
    public void setPresenter(ProductDetailContract.Presenter presenter) {
        // The only place in this class that assigns mPresenter.
        this.mPresenter = presenter;
    }

    /**
     * Stores icon, product and business for sharing and dialogs, then fills the header. The logo
     * URL is loaded twice: Glide delivers it to a custom target whose bitmap Blurry blurs (radius
     * 10, sampling 7) into the background, and GlideUtils loads it with corner 2 into the logo
     * view. The round label is hidden when round is empty.
     */
    @Override
    public void updateHeaderData(String icon, String product, String round, String business, String diedDate) {
        this.icon = icon;
        this.title = product;
        this.business = business;

        Glide.with(headerBgView.getContext())
                .load(icon)
                .skipMemoryCache(GlideUtils.isSkipMemoryCache())
                .placeholder(GlideUtils.getPlaceholder())
                .error(GlideUtils.getPlaceholder())
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        Blurry.with(_mActivity)
                                .radius(10)
                                .sampling(7)
                                .from(BitmapUtils.toBitmap(resource))
                                .into(headerBgView);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

        GlideUtils.loadCornerImage(_mActivity, icon, headerLogoView, 2);
        headerTitleTv.setText(product);
        titleTv.setText(product);
        headerTagTv.setText(round);
        headerTagTv.setVisibility(TextUtils.isEmpty(round) ? View.GONE : View.VISIBLE);

        // An empty diedDate selects the in-operation label with one background and text color
        // pair. Any non-empty date selects the stopped label with the other pair. The label is
        // made visible either way.
        Drawable drawable = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtils.dip2px(_mActivity, 2))
                .setSolidColor(Color.parseColor(TextUtils.isEmpty(diedDate) ? "#e5f5ea" : "#f6e5e5"))
                .build();
        headerDiedTv.setBackground(drawable);
        headerDiedTv.setTextColor(Color.parseColor(TextUtils.isEmpty(diedDate) ? "#00A02D" : "#A50000"));
        headerDiedTv.setText(TextUtils.isEmpty(diedDate) ? "运营中" : "停止运营");
        headerDiedTv.setVisibility(View.VISIBLE);
        headerContentTv.setText(business);
    }

    /**
     * Phone, email and address are set as given. A long press on the address copies its current
     * text, and returning true consumes the long press so no click follows.
     */
    @Override
    public void updateContactData(String tel, String email, String address) {
        headerPhoneTv.setText(tel);
        headerMailTv.setText(email);
        headerLocationTv.setText(address);
        headerLocationTv.setOnLongClickListener(v -> {
            SocialUtils.getSocialUtils().copyText(headerLocationTv.getText().toString());
            return true;
        });
    }

    /**
     * The website row shows only for a non-empty address. The click listener is set either way and
     * hands the address to DetailUtils.toNewsDetail.
     */
    @Override
    public void updateWebSite(String website) {
        if (TextUtils.isEmpty(website)) {
            headerWebTv.setVisibility(View.GONE);
        } else {
            headerWebTv.setVisibility(View.VISIBLE);
        }

        headerWebTv.setOnClickListener(v -> DetailUtils.toNewsDetail(_mActivity, website));
    }

    /**
     * Empty text hides the whole introduction section, and the share and service descriptions
     * become empty too. Otherwise LinkMovementMethod makes links in the text clickable, and a long
     * press copies the full text.
     */
    @Override
    public void updateIntroduce(String desc) {
        this.desc = desc;
        if (TextUtils.isEmpty(desc)) {
            introduceView.setVisibility(View.GONE);
        } else {
            introduceContentTv.setText(desc, false, new ExpandRvTextView.Callback() {
                @Override
                public void onExpand() {
                }

                @Override
                public void onCollapse() {
                }

                @Override
                public void onLoss() {
                }
            });
            introduceContentTv.setMovementMethod(new LinkMovementMethod());
            introduceContentTv.setVisibility(View.VISIBLE);
            introduceContentTv.setOnLongClickListener(v -> {
                SocialUtils.getSocialUtils().copyText(desc);
                return true;
            });
        }
    }

    /**
     * count is a string passed to Integer.parseInt, so a null or non-numeric value throws
     * NumberFormatException. Any positive count shows the list. Above three, for example "5", the
     * view-all row shows "全部(5)" and opens TeamMemberActivity with the product type key. "3" shows
     * the list without that row.
     */
    @Override
    public void updateTeamData(String count, TeamMemberAdapter adapter) {
        int num = Integer.parseInt(count);
        if (num > 0) {
            teamMemberView.setVisibility(View.VISIBLE);
            teamMemberRecyclerView.setAdapter(adapter);
        } else {
            teamMemberView.setVisibility(View.GONE);
        }

        if (num > 3) {
            teamMemberAllLl.setVisibility(View.VISIBLE);
            teamMemberAllTv.setText("全部(" + count + ")");
            teamMemberAllLl.setOnClickListener(v -> {
                Intent intent = new Intent(_mActivity, TeamMemberActivity.class);
                intent.putExtra("team_member_ticket", ticket);
                intent.putExtra("team_member_type", "team_member_type_product");
                startActivity(intent);
            });
        } else {
            teamMemberAllLl.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the team pattern with a threshold of six. "0" hides the section, "6" shows the list
     * alone, and "7" adds the view-all row "全部(7)" leading to SimilarProductActivity. The view-all
     * row is only touched when the count is non-zero.
     */
    @Override
    public void updateSimilarData(String count, SimilarProductAdapter adapter) {
        int num = Integer.parseInt(count);
        if (num == 0) {
            similarView.setVisibility(View.GONE);
        } else {
            similarView.setVisibility(View.VISIBLE);
            similarRecyclerView.setAdapter(adapter);

            if (num > 6) {
                similarAllLl.setVisibility(View.VISIBLE);
                similarAllTv.setText("全部(" + num + ")");
                similarAllLl.setOnClickListener(v -> {
                    Intent intent = new Intent(_mActivity, SimilarProductActivity.class);
                    intent.putExtra("similar_ticket", ticket);
                    startActivity(intent);
                });
            } else {
                similarAllLl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Zero or a negative size hides the financing history section. Otherwise the adapter is
     * attached and the section is shown.
     */
    @Override
    public void updateInvestData(int size, DetailFinancingAdapter adapter) {
        if (size > 0) {
            financingRecyclerView.setAdapter(adapter);
            financingView.setVisibility(View.VISIBLE);
        } else {
            financingView.setVisibility(View.GONE);
        }
    }

    /**
     * count is parsed twice with the same result. Above zero the list is shown. Above ten the
     * view-all row appears, for example "全部(12)", and opens SimilarNewsActivity with the product
     * news type.
     */
    @Override
    public void updateNewsData(String count, SimilarNewsAdapter adapter) {
        if (Integer.parseInt(count) > 0) {
            newsView.setVisibility(View.VISIBLE);
            newsRecyclerView.setAdapter(adapter);
        } else {
            newsView.setVisibility(View.GONE);
        }

        if (Integer.parseInt(count) > 10) {
            newsAllLl.setVisibility(View.VISIBLE);
            newsAllTv.setText("全部(" + count + ")");
            newsAllLl.setOnClickListener(v -> {
                Intent intent = new Intent(_mActivity, SimilarNewsActivity.class);
                intent.putExtra("similar_news_ticket", ticket);
                intent.putExtra("similar_news_type", "similar_news_product");
                startActivity(intent);
            });
        }
    }

    /**
     * true gives the collected label and false the plain action label; updateTrack below follows
     * the same rule for the watch-list button.
     */
    @Override
    public void updateCollection(boolean isCollect) {
        bottomCollectionTv.setText(isCollect ? "已收藏" : "收藏");
    }

    @Override
    public void updateTrack(boolean isTrack) {
        bottomTrackTv.setText(isTrack ? "已自选" : "自选");
    }

    /**
     * Only name and operName are read; the other parameters are not used here. Each row appears
     * only for a non-empty value. Tapping the name fires businessAll's click listener, which does
     * something only after updateBusinessTicket has set one.
     */
    @Override
    public void updateBusiness(String name, String operName, String startDate, String registCapi, String province, String creditNo, String address, String website) {

        if (!TextUtils.isEmpty(name)) {
            contentIntroduceViewNameText.setText(name);
            contentIntroduceViewName.setVisibility(View.VISIBLE);
            contentIntroduceViewNameText.setOnClickListener(v -> businessAll.callOnClick());
        }
        if (!TextUtils.isEmpty(operName)) {
            contentIntroduceViewLegalText.setText(operName);
            contentIntroduceViewLegal.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Rows of the business section, looked up in createBusinessView and revealed by
     * updateBusiness.
     */
    LinearLayout contentIntroduceViewName;
    TextView contentIntroduceViewNameText;
    LinearLayout contentIntroduceViewLegal;
    TextView contentIntroduceViewLegalText;

    /**
     * Reveals the business view-all row and links it to BusinessDetailActivity with the company
     * ticket and name. The name row set up in updateBusiness reuses this listener.
     */
    @Override
    public void updateBusinessTicket(String comTicket, String name) {
        businessAll.setVisibility(View.VISIBLE);
        businessAll.setOnClickListener(v -> {
            Intent intent = new Intent(_mActivity, BusinessDetailActivity.class);
            intent.putExtra("business_ticket", comTicket);
            intent.putExtra("business_name", name);
            startActivity(intent);
        });
    }

    @Override
    public void hideBusiness() {
        businessView.setVisibility(View.GONE);
    }

    /**
     * New tag data always starts collapsed: moreLine goes back to 2 and all tag views are cleared
     * before rebuilding from the list.
     */
    @Override
    public void updateTagData(List<TagBean> list) {
        mTagBeans = list;
        tagFlexboxLayout.setMoreLine(2);
        tagFlexboxLayout.removeAllViews();
        tagRequestLayout();
    }

    /**
     * Album tags are rebuilt from scratch as single-line auto-fit text between 11 and 5 dp on an
     * outlined background. Types 3, 4 and 5 open the product, agency and person ranking screens
     * with the tag's ticket and title. Any other type does nothing when tapped.
     */
    @Override
    public void updateAlbumData(List<TagBean> albumList) {
        albumFlexboxLayout.removeAllViews();
        for (TagBean bean : albumList) {
            AutofitTextView view = new AutofitTextView(_mActivity);
            view.setMaxTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            view.setMinTextSize(TypedValue.COMPLEX_UNIT_DIP, 5);
            view.setSingleLine();
            view.setText(bean.getTag());
            view.setGravity(Gravity.CENTER);
            view.setIncludeFontPadding(false);
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtils.dip2px(_mActivity, 2))
                    .setStrokeColor(ContextCompat.getColor(_mActivity, R.color.tag_bg_color))
                    .setStrokeWidth(DensityUtils.dip2px(_mActivity, 0.5f))
                    .build();
            view.setTextColor(Color.parseColor("#6a46ee"));
            view.setBackground(drawable);

            view.setOnClickListener(v -> {
                Intent intent;
                switch (bean.getType()) {
                    case 3: {
                        intent = new Intent(_mActivity, RankingProductActivity.class);
                        intent.putExtra("ranking_product_ticket", bean.getTicket());
                        intent.putExtra("ranking_product_title", bean.getTag());
                        startActivity(intent);
                        break;
                    }
                    case 4: {
                        intent = new Intent(_mActivity, RankingAgencyActivity.class);
                        intent.putExtra("ranking_agency_ticket", bean.getTicket());
                        intent.putExtra("ranking_agency_title", bean.getTag());
                        startActivity(intent);
                        break;
                    }
                    case 5: {
                        intent = new Intent(_mActivity, RankingPersonActivity.class);
                        intent.putExtra("ranking_person_ticket", bean.getTicket());
                        intent.putExtra("ranking_person_title", bean.getTag());
                        startActivity(intent);
                        break;
                    }
                }
            });

            // The width is the text measured at the view's current text size, with no padding
            // added, and the height is fixed at 20 dp. The 10 dp allPadding is split into 5 dp
            // left and right margins, plus 10 dp below.
            TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(view.getTextSize());
            float textWidth = textPaint.measureText(view.getText().toString());
            float allPadding = DensityUtils.dip2px(_mActivity, 10);
            ViewGroup.MarginLayoutParams params = new MarginLayoutParams((int) (textWidth), DensityUtils.dip2px(_mActivity, 20f));
            params.rightMargin = params.leftMargin = (int) (allPadding / 2);
            params.bottomMargin = DensityUtils.dip2px(_mActivity, 10);
            view.setLayoutParams(params);
            albumFlexboxLayout.addView(view);
        }
    }

    /**
     * Lays out mTagBeans in two passes so that each line except the last fills the available
     * width. The first pass packs tags into lines greedily: each tag costs its text width plus 6
     * dp padding on both sides plus a 10 dp margin. A line closes when the next tag's text and
     * padding would overflow totalWidth, and its leftover width is recorded. The second pass
     * shares each line's leftover out as extra horizontal padding.
     */
    public void tagRequestLayout(){
        List<List<Pair<Float, TagBean>>> lineViewList = new ArrayList<>();
        List<Float> remainWidthList = new ArrayList<>();
        int itemCount = mTagBeans.size();
        // Screen width minus 16 dp. At density 1 on a 360 px screen this is 344, and three tags
        // with text width 100 cost 122 each. After two tags the line holds 244; the third would
        // need 112 more, and 356 > 344, so the line closes with 100 left over. The third tag then
        // starts the final line.
        float totalWidth = DensityUtils.getWidth(_mActivity) - DensityUtils.dip2px(_mActivity, 16);
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(DensityUtils.dip2px(_mActivity, 11));
        List<Pair<Float, TagBean>> currentLineView = new ArrayList<>();
        float currentWidth = 0;
        float perViewPadding = DensityUtils.dip2px(_mActivity, 6);
        float perViewMargin = DensityUtils.dip2px(_mActivity, 10);
        for (int i = 0; i < itemCount; i++) {
            TagBean bean = mTagBeans.get(i);
            // pair.first keeps the measured text width, which becomes the base of the view width
            // in the second pass.
            Pair<Float, TagBean> pair = new Pair<>(textPaint.measureText(bean.getTag()), bean);

            currentWidth += textPaint.measureText(bean.getTag()) + 2 * perViewPadding + perViewMargin;
            currentLineView.add(pair);
            // The overflow test adds the next tag's text and padding but not its margin, and runs
            // only when a next tag exists. The final tag always closes its line with a leftover of
            // 0, so the last line is never stretched.
            if (i + 1 < itemCount) {
                TagBean nextBean = mTagBeans.get(i + 1);
                float nextWidth = textPaint.measureText(nextBean.getTag());
                if (currentWidth + (nextWidth + 2 * perViewPadding) > totalWidth) {
                    remainWidthList.add((totalWidth - currentWidth));
                    lineViewList.add(currentLineView);
                    currentLineView = new ArrayList<>();
                    currentWidth = 0;
                }
            } else {
                remainWidthList.add(0f);
                lineViewList.add(currentLineView);
            }
        }


        // For each line, intervalPadding = leftover / tag count / 2 goes on each side of every
        // tag. In the example, the first line has 100 left over and two tags, so each gets 25
        // extra per side. Its width is 100 + 2 × (6 + 25) = 162, plus the 10 margin, and 2 × 172 =
        // 344 fills the line.
        for (int i = 0; i < lineViewList.size(); i++) {
            float remainWidth = remainWidthList.get(i);
            List<Pair<Float, TagBean>> lineViews = lineViewList.get(i);
            int viewSize = lineViews.size();
            float offsetWidth = 0;
            for (int k = 0; k < viewSize; k++) {
                Pair<Float, TagBean> pair = lineViews.get(k);

                float intervalPadding = (remainWidth / viewSize) / 2;
                TextView view = new TextView(_mActivity);
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                TagBean tagBean = pair.second;
                view.setText(tagBean.getTag());

                Drawable drawable = null;
                // Types 1 and 0 get filled backgrounds and type 2 gets an outline, each with its
                // own text color. Any other type gets a null background and the default text
                // color.
                switch (tagBean.getType()) {
                    case 1: {
                        drawable = new DrawableCreator.Builder()
                                .setCornersRadius(DensityUtils.dip2px(_mActivity, 2))
                                .setSolidColor(Color.parseColor("#dde4fd"))
                                .build();
                        view.setTextColor(Color.parseColor("#4776f3"));
                        break;
                    }
                    case 0: {
                        drawable = new DrawableCreator.Builder()
                                .setCornersRadius(DensityUtils.dip2px(_mActivity, 2))
                                .setSolidColor(ContextCompat.getColor(_mActivity, R.color.tag_bg_color))
                                .build();
                        view.setTextColor(Color.parseColor("#6a46ee"));
                        break;
                    }
                    case 2: {
                        drawable = new DrawableCreator.Builder()
                                .setCornersRadius(DensityUtils.dip2px(_mActivity, 2))
                                .setStrokeColor(Color.parseColor("#287AE9"))
                                .setStrokeWidth(DensityUtils.dip2px(_mActivity, 0.5f))
                                .build();
                        view.setTextColor(Color.parseColor("#287AE9"));
                        break;
                    }
                }

                view.setBackground(drawable);
                view.setOnClickListener(v -> {
                    Intent intent;
                    // A subType of "2" routes by associationType: 2 opens agency ranking, 3 opens
                    // person ranking, and anything else opens product ranking, each with the tag's
                    // ticket and title. associationType goes through Integer.parseInt, so it must
                    // be numeric in that case. Any other subType opens FieldDetailActivity for the
                    // tag text.
                    if (TextUtils.equals(tagBean.getSubType(), "2")) {
                        switch (Integer.parseInt(tagBean.getAssociationType())) {
                            case 2: {
                                intent = new Intent(_mActivity, RankingAgencyActivity.class);
                                intent.putExtra("ranking_agency_ticket", tagBean.getTicket());
                                intent.putExtra("ranking_agency_title", tagBean.getTag());
                                break;
                            }
                            case 3: {
                                intent = new Intent(_mActivity, RankingPersonActivity.class);
                                intent.putExtra("ranking_person_ticket", tagBean.getTicket());
                                intent.putExtra("ranking_person_title", tagBean.getTag());
                                break;
                            }
                            default: {
                                intent = new Intent(_mActivity, RankingProductActivity.class);
                                intent.putExtra("ranking_product_ticket", tagBean.getTicket());
                                intent.putExtra("ranking_product_title", tagBean.getTag());
                                break;
                            }
                        }
                    } else {
                        intent = new Intent(_mActivity, FieldDetailActivity.class);
                        intent.putExtra("is_to_main", false);
                        intent.putExtra("field_tag", tagBean.getTag());
                    }
                    startActivity(intent);

                });
                // The last tag on a line takes whatever the earlier tags left, (leftover −
                // offsetWidth) / 2 per side, which absorbs rounding. In the example the first tag
                // used 50, so the second still gets (100 − 50) / 2 = 25. If earlier tags used up
                // the whole leftover, the last tag keeps the even share.
                if (k == viewSize - 1 && remainWidth > offsetWidth) {
                    intervalPadding = (remainWidth - offsetWidth) / 2;
                }
                int allPadding = (int) (perViewPadding + intervalPadding);
                view.setGravity(Gravity.CENTER);
                float height = 20f;
                // A tag too wide for a whole row on its own gets a taller box of 20 dp × (text
                // width / (totalWidth − 12 dp) + 1). At density 1, text 500 wide on a 344 row
                // gives 20 × (500 / 332 + 1), about 50 dp.
                if (textPaint.measureText(tagBean.getTag()) + 2 * perViewPadding > totalWidth) {
                    //换行
                    height *= (textPaint.measureText(tagBean.getTag()) / (totalWidth - 2 * perViewPadding) + 1);
                }
                ViewGroup.MarginLayoutParams params = new MarginLayoutParams((int) (pair.first + 2f * allPadding), DensityUtils.dip2px(_mActivity, height));
                params.rightMargin = params.leftMargin = (int) (perViewMargin / 2);
                params.bottomMargin = DensityUtils.dip2px(_mActivity, 10);
                view.setLayoutParams(params);
                tagFlexboxLayout.addView(view);
                offsetWidth += 2 * intervalPadding;
            }
        }

        // The callback receives a count from the flexbox. If there are more children than count,
        // every child from index count onward is removed, the toggle tag from getExpandTagView is
        // appended, and a new layout pass is requested.
        tagFlexboxLayout.setFlowMore(count -> {
            if (tagFlexboxLayout.getChildCount() > count) {
                tagFlexboxLayout.removeViews(count, tagFlexboxLayout.getChildCount() - count);
                tagFlexboxLayout.addView(getExpandTagView());
                tagFlexboxLayout.requestLayout();
            }
        });
    }

    /**
     * Stores the share link and reveals the share button; until this runs, onShareClick returns at
     * once.
     */
    @Override
    public void updateDetail(String detail) {
        bottomShareLl.setVisibility(View.VISIBLE);
        this.detail = detail;
    }

    @Override
    public void hideExchangeView() {
        exchangeView.setVisibility(View.GONE);
    }

    /**
     * Shows the round and the amount separated by two spaces. The contact button opens
     * publishFinancing for this entry.
     */
    @Override
    public void updateFinancing(GetTransactionInfoResponseBean.FinancingBean listBean) {
        exchangeFinancingTv.setText(listBean.getRound() + "  " + listBean.getAmount());
        exchangeFinancingContract.setOnClickListener(view->publishFinancing(listBean));
    }

    @Override
    public void hideExchangeStockView() {
        exchangeStockLl.setVisibility(View.GONE);
    }

    /**
     * The amount text is shown as given. Sell opens publishStock with type 0, and buy opens it
     * with type 1.
     */
    @Override
    public void updateStock(String amount) {
        exchangeStockTv.setText(amount);
        exchangeStockSell.setOnClickListener(view->publishStock(0));
        exchangeStockBuy.setOnClickListener(view->publishStock(1));
    }

    @Override
    public void hideExchangeFinancingView() {
        exchangeFinancingLl.setVisibility(View.GONE);
    }

    /**
     * This method and updateShareSuccess both dismiss whichever popup mPopupWindow holds, which is
     * the one most recently opened.
     */
    @Override
    public void updateFinancingSuccess() {
        mPopupWindow.dismiss();
    }

    @Override
    public void updateShareSuccess() {
        mPopupWindow.dismiss();
    }

    /**
     * Only reveals the empty view; no section is hidden here.
     */
    @Override
    public void showNoValueView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the same thresholds as the team section. Above zero the investor list is shown; above
     * three the view-all row appears, for example "全部(4)", and opens PartakeActivity for this
     * ticket.
     */
    @Override
    public void updatePartakeData(int num, PartakeAdapter adapter) {
        if (num > 0) {
            partakeView.setVisibility(View.VISIBLE);
            partakeRecyclerView.setAdapter(adapter);
        } else {
            partakeView.setVisibility(View.GONE);
        }

        if (num > 3) {
            partakeAllLl.setVisibility(View.VISIBLE);
            partakeAllTv.setText("全部(" + num + ")");
            partakeAllLl.setOnClickListener(v -> {
                Intent intent = new Intent(_mActivity, PartakeActivity.class);
                intent.putExtra("partake_ticket", ticket);
                startActivity(intent);
            });
        } else {
            partakeAllLl.setVisibility(View.GONE);
        }
    }

    /**
     * Both arguments are parsed as integers. enStatus is read only when enSwitch is 1; any other
     * switch value disables the button and shows the unsupported label. A status outside -1 to 4
     * leaves the button unchanged.
     */
    @Override
    public void updateEnTrustState(String enSwitch, String enStatus) {
        if (Integer.parseInt(enSwitch) == 1) {
            switch (Integer.parseInt(enStatus)) {
                // Statuses -1 and 2 both let the user request contact. A user who is
                // authenticated, or whose stored role is anything but "0", asks the presenter for
                // the remaining count, which answers through updateEnCount. A role "0" user
                // without authentication is sent to MineRegisterActivity.
                case -1:
                case 2: {
                    bottomEntrustLl.setClickable(true);
                    bottomEntrustTv.setText("委托联系");
                    bottomEntrustLl.setOnClickListener(v -> {
                        if (SprefUtils.loadIsAuth(_mActivity) || !TextUtils.equals(SprefUtils.loadRole(_mActivity), "0")) {
                            mPresenter.getEnContractCount();
                        } else {
                            startActivity(new Intent(_mActivity, MineRegisterActivity.class));
                        }
                    });
                    break;
                }
                // A finished request turns the button into a link to MineEntrustActivity.
                case 1: {//成功
                    bottomEntrustLl.setClickable(true);
                    bottomEntrustTv.setText("委托成功");
                    bottomEntrustLl.setOnClickListener(v -> startActivity(new Intent(_mActivity, MineEntrustActivity.class)));
                    break;
                }
                // Statuses 0 and 3 show the same waiting label and both disable clicks.
                case 0: {//处理中
                    bottomEntrustLl.setClickable(false);
                    bottomEntrustTv.setText("等待处理");
                    break;
                }
                case 3: {
                    bottomEntrustLl.setClickable(false);
                    bottomEntrustTv.setText("等待处理");
                    break;
                }
                case 4:{//不支持委托
                    bottomEntrustLl.setClickable(false);
                    bottomEntrustTv.setText("不支持委托");
                    break;
                }

            }
        } else {
            bottomEntrustLl.setClickable(false);
            bottomEntrustTv.setText("不支持委托");
        }
    }

    /**
     * Only success is acknowledged, with a long toast; a failed submission shows nothing here.
     */
    @Override
    public void updateEnContract(boolean isSuccess) {
        if (isSuccess) {
            Toast.makeText(_mActivity, "委托联系已提交，请等待", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * usage is the remaining count. At "0", a role "2" user is told today's quota is used up, and
     * any other role is sent to MemberCenterActivity. A non-zero usage opens the entrust dialog
     * with usage and count.
     */
    @Override
    public void updateEnCount(String usage, String count) {
        if (Integer.parseInt(usage) == 0) {
            if (TextUtils.equals(SprefUtils.loadRole(_mActivity), "2")) {
                Toast.makeText(_mActivity, "今日委托次数已用完，请明日再来", Toast.LENGTH_SHORT).show();
            } else {
                startActivity(new Intent(_mActivity, MemberCenterActivity.class));
            }
        } else {
            showEntrustDialog(usage, count);
        }
    }

    /**
     * Builds the dialog on first use and reuses it afterwards. The logo, title and button
     * listeners are bound only on that first build, so later changes to icon or title do not reach
     * it; the counts line is rewritten on every call. Confirming dismisses the dialog and passes
     * the ticket and the typed text to saveEnContract, whose result comes back in
     * updateEnContract.
     */
    private void showEntrustDialog(String usage, String count) {
        if (entrustDialog == null) {
            View view = LayoutInflater.from(_mActivity).inflate(R.layout.product_detail_entrust, null);
            entrustDialog = new MaterialDialog.Builder(_mActivity)
                    .customView(view, false)
                    .build();

            ImageView logoIv = view.findViewById(R.id.product_logo);
            TextView productTitleTv = view.findViewById(R.id.product_title);
            EditText contentTv = view.findViewById(R.id.entrust_ev);
            entrustTimesTv = view.findViewById(R.id.entrust_times);
            TextView entrustCancelTv = view.findViewById(R.id.entrust_cancel);
            TextView entrustSureTv = view.findViewById(R.id.entrust_sure);

            GlideUtils.loadCornerImage(_mActivity, icon, logoIv, 6);
            productTitleTv.setText(title);
            entrustCancelTv.setOnClickListener(v -> {
                entrustDialog.dismiss();
            });
            entrustSureTv.setOnClickListener(v -> {
                entrustDialog.dismiss();
                mPresenter.saveEnContract(ticket, contentTv.getText().toString());
            });
        }

        // Role "0" or "1" prefixes a total quota; "2" or "3" prefixes a daily one and also adds a
        // today marker before the remainder. Any other role gets neither. Role "2" with count "5"
        // and usage "3" reads "每日可委托联系5次，今日剩余3次。" with both numbers in the highlight color.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        switch (SprefUtils.loadRole(_mActivity)) {
            case "0":
            case "1": {
                builder.append("总共");
                break;
            }
            case "2":
            case "3": {
                builder.append("每日");
                break;
            }
        }
        builder.append("可委托联系")
                .append(count, new ForegroundColorSpan(Color.parseColor("#CB1123")), SPAN_EXCLUSIVE_EXCLUSIVE)
                .append("次，");

        switch (SprefUtils.loadRole(_mActivity)) {
            case "2":
            case "3": {
                builder.append("今日");
                break;
            }
        }
        builder.append("剩余")
                .append(usage, new ForegroundColorSpan(Color.parseColor("#CB1123")), SPAN_EXCLUSIVE_EXCLUSIVE)
                .append("次。");
        entrustTimesTv.setText(builder);

        // show is skipped while the dialog is already up, so a repeated call only refreshes the
        // counts text.
        if (!entrustDialog.isShowing()) {
            entrustDialog.show();
        }
    }

    /**
     * Opens a bottom popup for contacting about one financing round; a user who is not logged in
     * or not authenticated gets no popup. Round and amount come from listBean and cannot be
     * changed, product is the stored title, currency is hidden, and only the remark is editable.
     * Submit sends the ticket and remark to saveFinancingClue and leaves the popup open until
     * updateFinancingSuccess dismisses it.
     */
    public void publishFinancing(GetTransactionInfoResponseBean.FinancingBean listBean) {
        if (!LoginUtils.isLogin(_mActivity) || !LoginUtils.isAuth(_mActivity)) {
            return;
        }
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.financing_publish_need, null);

        EditText mRemarkEv = linearLayout.findViewById(R.id.publish_remarks_value);
        TextView mTitleTv = linearLayout.findViewById(R.id.financing_publish_title);
        ImageView mCloseIv = linearLayout.findViewById(R.id.financing_publish_close);

        LinearLayout mProductLl = linearLayout.findViewById(R.id.financing_product);
        mProductTv = linearLayout.findViewById(R.id.financing_product_value);

        LinearLayout mTurnLl = linearLayout.findViewById(R.id.financing_turn);
        mTurnTv = linearLayout.findViewById(R.id.financing_turn_value);

        LinearLayout mCurrencyLl = linearLayout.findViewById(R.id.financing_currency);
        EditText mMoneyEv = linearLayout.findViewById(R.id.financing_money_value);
        TextView mMoneyTv = linearLayout.findViewById(R.id.financing_money_unit);
        mMoneyTv.setVisibility(View.GONE);

        Button mSubmitBtn = linearLayout.findViewById(R.id.submit);

        mTitleTv.setText("联系");
        mProductTv.setText(title);
        mTurnTv.setText(listBean.getRound());
        mMoneyEv.setText(listBean.getAmount());

        mTurnLl.setOnClickListener(null);
        mCurrencyLl.setOnClickListener(null);
        mCurrencyLl.setVisibility(View.GONE);
        mProductLl.setOnClickListener (null);
        mMoneyEv.setFocusable(false);
        mRemarkEv.setFocusable(true);

        mSubmitBtn.setOnClickListener(v -> {
            mPresenter.saveFinancingClue(ticket, mRemarkEv.getText().toString());
        });

        // Making the popup focusable lets the remark field take keyboard input. Closing it by any
        // route restores full window alpha through the dismiss listener, undoing the 0.5 set after
        // showing.
        mPopupWindow = new PopupWindow(linearLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);

        mCloseIv.setOnClickListener(v -> mPopupWindow.dismiss());
        mPopupWindow.setOnDismissListener(() -> backgroundAlpha(1.0f));
        mPopupWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        bottomTrackTv.getLocationOnScreen(location);
        // The popup is placed with bottom-start gravity in the window of bottomTrackTv, with the y
        // offset set to the negative of the button's on-screen y position.
        mPopupWindow.showAtLocation(bottomTrackTv, Gravity.START | Gravity.BOTTOM, 0, -location[1]);
        backgroundAlpha(0.5f);
    }

    /**
     * type 0 labels the request as a transfer and 1 as a purchase. Product and type are fixed,
     * currency is chosen through showCurrencyDialog, and amount and remarks are editable. Like
     * publishFinancing, it returns without a popup for users who are not logged in or not
     * authenticated.
     */
    public void publishStock(int type){
        if (!LoginUtils.isLogin(_mActivity) || !LoginUtils.isAuth(_mActivity)) {
            return;
        }

        LinearLayout inflate = (LinearLayout) getLayoutInflater().inflate(R.layout.stock_sell_pop, null);

        EditText mRemarkEv = inflate.findViewById(R.id.publish_remarks_value);
        TextView mTitleTv = inflate.findViewById(R.id.financing_publish_title);
        ImageView mCloseIv = inflate.findViewById(R.id.financing_publish_close);

        LinearLayout mProductLl = inflate.findViewById(R.id.financing_product);
        mProductTv = inflate.findViewById(R.id.financing_product_value);

        LinearLayout mCurrencyLl = inflate.findViewById(R.id.financing_currency);
        mCurrencyTv = inflate.findViewById(R.id.financing_currency_value);

        LinearLayout mTypeLl = inflate.findViewById(R.id.financing_type);
        TextView mTypeTv = inflate.findViewById(R.id.financing_type_value);

        EditText mMoneyEv = inflate.findViewById(R.id.financing_money_value);

        Button mSubmitBtn = inflate.findViewById(R.id.submit);

        mTypeTv.setText(type == 0?"转让":"求购");
        mProductTv.setText(title);
        mCurrencyLl.setOnClickListener(view->showCurrencyDialog());
        mProductLl.setOnClickListener (null);
        mTypeLl.setOnClickListener (null);
        mMoneyEv.setFocusable(true);
        mRemarkEv.setFocusable(true);

        // Checks run in order: empty product, currency still at its prompt, type still at its
        // prompt, then empty amount. The first failure shows a toast and keeps the popup open.
        mSubmitBtn.setOnClickListener(v -> {
            if (TextUtils.isEmpty(mProductTv.getText())) {
                Toast.makeText(_mActivity, "请填写项目", Toast.LENGTH_SHORT).show();
                return;
            }

            if (TextUtils.equals(mCurrencyTv.getText(), "请选择币种")) {
                Toast.makeText(_mActivity, "请选择币种", Toast.LENGTH_SHORT).show();
                return;
            }

            if (TextUtils.equals(mTypeTv.getText(), "请选择类型")) {
                Toast.makeText(_mActivity, "请选择币种", Toast.LENGTH_SHORT).show();
                return;
            }

            if (TextUtils.isEmpty(mMoneyEv.getText())) {
                Toast.makeText(_mActivity, "请输入金额", Toast.LENGTH_SHORT).show();
                return;
            }

            // The transfer label maps to 0 and anything else to 1. The RMB choice becomes currency
            // "1" and any other choice "2". The ten-thousand unit is appended to the amount, so
            // typing 50 sends "50万". This popup closes right after the bean is handed to
            // saveSharesLog.
            SaveFinancingDemandRequestBean bean = new SaveFinancingDemandRequestBean();
            bean.setProduct(mProductTv.getText().toString());
            bean.setSharesType(TextUtils.equals(mTypeTv.getText(), "转让")?0:1);
            bean.setCurrency(TextUtils.equals(mCurrencyTv.getText(), "人民币")?"1":"2");
            bean.setMoney(mMoneyEv.getText().toString() + "万");
            bean.setTicket(ticket);
            bean.setRemarks(mRemarkEv.getText().toString());
            mPresenter.saveSharesLog(bean);
            mPopupWindow.dismiss();

        });

        mPopupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);

        mCloseIv.setOnClickListener(v -> mPopupWindow.dismiss());
        mPopupWindow.setOnDismissListener(() -> backgroundAlpha(1.0f));
        mPopupWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        bottomTrackTv.getLocationOnScreen(location);
        mPopupWindow.showAtLocation(bottomTrackTv, Gravity.START | Gravity.BOTTOM, 0, -location[1]);
        backgroundAlpha(0.5f);

    }

    /**
     * Offers RMB and US dollar. The chosen index options1 picks the text written into mCurrencyTv
     * of the latest stock popup, and the submit handler later maps that text to a currency code.
     */
    private void showCurrencyDialog(){
        List<String> list = new ArrayList<>();
        list.add("人民币");
        list.add("美元");
        OptionsPickerView pickerView = new OptionsPickerBuilder(_mActivity, (options1, options2, options3, v) -> {
            mCurrencyTv.setText(list.get(options1));
        })
                .setContentTextSize(20)
                .setDividerColor(0xFFCCCCCC)
                .setSelectOptions(SprefUtils.loadTextSize(_mActivity))
                .setTitleBgColor(0xFFFFFFFF)
                .setCancelColor(ContextCompat.getColor(_mActivity, R.color.text_color_3))
                .setBgColor(0xFFFFFFFF)
                .isDialog(true)
                .setSelectOptions(0)
                .setSubmitColor(ContextCompat.getColor(_mActivity, R.color.theme_color))
                .setTextColorCenter(ContextCompat.getColor(_mActivity, R.color.text_color_1))
                .setTextColorOut(ContextCompat.getColor(_mActivity, R.color.text_color_2))
                .isRestoreItem(true)
                .setOutSideColor(0x88000000)
                .setOptionsSelectChangeListener((options1, option2, options3) -> {
                })
                .build();

        pickerView.setPicker(list);
        pickerView.show(true);
    }

    public void updateFilterData(List<String> responseBean) {
        OptionsPickerView pickerView = new OptionsPickerBuilder(_mActivity, (options1, options2, options3, v) -> {
            mTurnTv.setText(responseBean.get(options1));
        })
                .setContentTextSize(20)
                .setDividerColor(0xFFCCCCCC)
                .setSelectOptions(SprefUtils.loadTextSize(_mActivity))
                .setTitleBgColor(0xFFFFFFFF)
                .setCancelColor(ContextCompat.getColor(_mActivity, R.color.text_color_3))
                .setBgColor(0xFFFFFFFF)
                .isDialog(true)
                .setSelectOptions(0)
                .setSubmitColor(ContextCompat.getColor(_mActivity, R.color.theme_color))
                .setTextColorCenter(ContextCompat.getColor(_mActivity, R.color.text_color_1))
                .setTextColorOut(ContextCompat.getColor(_mActivity, R.color.text_color_2))
                .isRestoreItem(true)
                .setOutSideColor(0x88000000)
                .setOptionsSelectChangeListener((options1, option2, options3) -> {
                })
                .build();

        pickerView.setPicker(responseBean);

    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void backgroundAlpha(float bgAlpha) {
        // Sets the activity window alpha. Both publish popups pass 0.5 after showing and 1.0 from
        // their dismiss listeners, and FLAG_DIM_BEHIND is added on every call.
        WindowManager.LayoutParams lp = _mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        _mActivity.getWindow().setAttributes(lp);
        _mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Builds the toggle tag appended after the tag lines. With moreLine at 2 it shows the more
     * label; tapping it sets moreLine to -1, rebuilds all tags and appends a new toggle, which
     * then shows the collapse label. Tapping that sets moreLine back to 2 and rebuilds, and the
     * flow callback from tagRequestLayout appends the more tag again when there are more children
     * than its count.
     */
    private View getExpandTagView() {
        TextView tagView = (TextView) LayoutInflater.from(_mActivity).inflate(R.layout.detail_tag_item, tagFlexboxLayout, false);
        Drawable drawable = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtils.dip2px(_mActivity, 2))
                .setStrokeColor(Color.parseColor("#287AE9"))
                .setStrokeWidth(DensityUtils.dip2px(_mActivity, 0.5f))
                .build();
        tagView.setBackground(drawable);
        tagView.setTextColor(Color.parseColor("#287AE9"));
        tagView.setText(tagFlexboxLayout.getMoreLine() == 2 ? "更多" : "收起");

        tagView.setOnClickListener(v -> {
            if (tagFlexboxLayout.getMoreLine() == 2) {
                tagFlexboxLayout.setMoreLine(-1);
                tagFlexboxLayout.removeAllViews();
                tagRequestLayout();
                tagFlexboxLayout.addView(getExpandTagView());
            } else {
                tagFlexboxLayout.setMoreLine(2);
                tagFlexboxLayout.removeAllViews();
                tagRequestLayout();
            }
        });

        return tagView;
    }

    private View getTagView(TagBean tagBean) {
        TextView textView = (TextView) LayoutInflater.from(_mActivity).inflate(R.layout.detail_tag_item, tagFlexboxLayout, false);
        textView.setText(tagBean.getTag());
        Drawable drawable = null;
        switch (tagBean.getType()) {
            case 1: {
                drawable = new DrawableCreator.Builder()
                        .setCornersRadius(DensityUtils.dip2px(_mActivity, 2))
                        .setSolidColor(Color.parseColor("#dde4fd"))
                        .build();
                textView.setTextColor(Color.parseColor("#4776f3"));
                break;
            }
            case 0: {
                drawable = new DrawableCreator.Builder()
                        .setCornersRadius(DensityUtils.dip2px(_mActivity, 2))
                        .setSolidColor(ContextCompat.getColor(_mActivity, R.color.tag_bg_color))
                        .build();
                textView.setTextColor(Color.parseColor("#6a46ee"));
                break;
            }
            case 2: {
                drawable = new DrawableCreator.Builder()
                        .setCornersRadius(DensityUtils.dip2px(_mActivity, 2))
                        .setStrokeColor(Color.parseColor("#287AE9"))
                        .setStrokeWidth(DensityUtils.dip2px(_mActivity, 0.5f))
                        .build();
                textView.setTextColor(Color.parseColor("#287AE9"));
                break;
            }
        }

        textView.setBackground(drawable);
        textView.setOnClickListener(v -> {
            Intent intent = new Intent(_mActivity, FieldDetailActivity.class);
            intent.putExtra("field_tag", tagBean.getTag());
            intent.putExtra("is_to_main", false);
            startActivity(intent);
        });

        return textView;
    }

    @OnShowRationale(value = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onShowCutPermission(final PermissionRequest request) {

    }
}
