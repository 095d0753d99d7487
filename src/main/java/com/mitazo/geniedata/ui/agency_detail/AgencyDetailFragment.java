/*
 * Shows the detail page of one institution identified by a ticket string, acting as the view side
 * of a presenter contract. initView inflates each section (header, investment-field tags,
 * introduction, business info, preference pie chart, team, FA cases, invested projects, partners,
 * news) and stacks them. initData then fires the presenter's requests, and the presenter answers
 * through the update, show and hide callbacks, which fill a section or hide it when its count or
 * text is empty. The ticket, product, icon, title, desc and business fields are filled by those
 * callbacks and later read by click handlers that build intents and the customer-service message.
 * Because every callback dereferences views built in initView, callbacks must only arrive after
 * initView has run.
 */
package com.mitazo.geniedata.ui.agency_detail;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.data.bean.request.SendMsgBodyRequestBean;
import com.mitazo.geniedata.data.bean.response.GetOrgPreferResponseBean;
import com.mitazo.geniedata.ui.agency_fa.AgencyFaActivity;
import com.mitazo.geniedata.ui.agency_fa.AgencyFaAdapter;
import com.mitazo.geniedata.ui.agency_invest.AgencyInvestActivity;
import com.mitazo.geniedata.ui.agency_invest.AgencyInvestAdapter;
import com.mitazo.geniedata.ui.agency_invest_list.AgencyInvestListActivity;
import com.mitazo.geniedata.ui.agency_together.AgencyTogetherActivity;
import com.mitazo.geniedata.ui.agency_together.AgencyTogetherAdapter;
import com.mitazo.geniedata.ui.business_detail.BusinessDetailActivity;
import com.mitazo.geniedata.ui.field_detail.FieldDetailActivity;
import com.mitazo.geniedata.ui.large_image.LargeImageActivity;
import com.mitazo.geniedata.ui.product_detail.TagBean;
import com.mitazo.geniedata.ui.ranking_agency.RankingAgencyActivity;
import com.mitazo.geniedata.ui.ranking_person.RankingPersonActivity;
import com.mitazo.geniedata.ui.ranking_product.RankingProductActivity;
import com.mitazo.geniedata.ui.similar_news.SimilarNewsActivity;
import com.mitazo.geniedata.ui.similar_news.SimilarNewsAdapter;
import com.mitazo.geniedata.ui.team_member.TeamMemberActivity;
import com.mitazo.geniedata.ui.team_member.TeamMemberAdapter;
import com.mitazo.geniedata.util.BitmapUtils;
import com.mitazo.geniedata.util.DensityUtils;
import com.mitazo.geniedata.util.DetailUtils;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.util.SocialUtils;
import com.mitazo.geniedata.view.ExcludeInnerLineSpaceSpan;
import com.mitazo.geniedata.view.ExpandRvTextView;
import com.mitazo.geniedata.view.PieChartEntity;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.noober.background.drawable.DrawableCreator;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

import me.grantland.widget.AutofitTextView;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

/**
 * 描述： 机构详情 Fragment
 */

@RuntimePermissions
public class AgencyDetailFragment extends BaseFragment implements AgencyDetailContract.View {

    /**
     * Receives every section view below the header, in the order initView adds them; onCutClick
     * also renders this container into the screenshot.
     */
    @BindView(R.id.agency_detail_content)
    LinearLayout content;
    @BindView(R.id.agency_detail_header)
    LinearLayout header;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mToolbarLayout;
    @BindView(R.id.agency_state_bar)
    LinearLayout stateBar;
    @BindView(R.id.include_header_title)
    TextView titleTv;
    @BindView(R.id.bottom_collection)
    LinearLayout bottomCollectionLl;
    @BindView(R.id.bottom_collection_tv)
    TextView bottomCollectionTv;
    @BindView(R.id.bottom_service)
    LinearLayout bottomServiceLl;
    @BindView(R.id.bottom_cut)
    LinearLayout bottomShareLl;
    @BindView(R.id.bottom_track)
    TextView bottomTrackTv;
    /**
     * Strip that onCutClick renders and appends after the header and content when building the
     * share image.
     */
    @BindView(R.id.include_share_view)
    LinearLayout shareViewLl;
    @BindView(R.id.product_content_view)
    RelativeLayout contentView;
    /**
     * Made visible by showNoValueView; nothing in this class hides it again.
     */
    @BindView(R.id.product_empty_view)
    LinearLayout emptyView;

    /**
     * Set only through setPresenter; onCreate treats a null value here as the signal that a
     * presenter still has to be built.
     */
    private AgencyDetailContract.Presenter mPresenter;

    /**
     * ticket comes from the arguments; the other five are filled by updateHeaderData and
     * updateIntroduce and read later by click handlers, so they stay null until those callbacks
     * have arrived.
     */
    private String ticket, product, icon, title, desc, business;
    /**
     * 动态生成 View
     */
    private TextView headerTitleTv, headerTagTv, headerWebTv, headerContentTv,
            headerPhoneTv, headerMailTv, headerLocationTv, faTitleTv, teamMemberTitleTv, tagHeaderTitleTv,
            faAllTv, togetherAllTv, votedAllTv, newsAllTv, teamMemberAllTv, businessTitleTv,
            introduceTitleTv, preferTitleTv, contentIntroduceViewNameText, contentIntroduceViewLegalText,
            votedTitleTv, togetherTitleTv, newsTitleTv;

    private ExpandRvTextView introduceContentTv;

    private LinearLayout faAllLl, votedAllLl, togetherAllLl, newsAllLl, teamMemberAllLl, contentIntroduceViewName,
            contentIntroduceViewLegal, businessAll;

    private RecyclerView faRecyclerView, votedRecyclerView, togetherRecyclerView, newsRecyclerView, teamMemberRecyclerView;

    private View tagView, faView, headerView, teamMemberView, votedView, togetherView, newsView, introduceView,
            preferView, businessView, preferCenterView;

    private ImageView headerLogoView, headerBgView, headerBackView;

    private SegmentTabLayout preferTabLayout;

    /**
     * tagFlexboxLayout holds investment-field tags built by tagRequestLayout, albumFlexboxLayout
     * holds ranking tags from updateAlbumData, and mFlexboxLayout holds the colour legend of the
     * preference chart.
     */
    private FlexboxLayout tagFlexboxLayout, albumFlexboxLayout, mFlexboxLayout;

    private PreferPieChart preferChartView;

    /**
     * Last list passed to updateTagData; tagRequestLayout and the expand/collapse tag rebuild the
     * tag rows from it, so it must be set before either runs.
     */
    private List<TagBean> mTagBeans;

    /**
     * Puts the ticket both in the arguments bundle, where onCreate can read it back when the
     * system re-creates the fragment with only its arguments, and in the field for immediate use.
     * The presenter built here is not kept by this method; mPresenter is filled only through
     * setPresenter.
     */
    public static AgencyDetailFragment newInstance(String agencyTicket) {
        Bundle args = new Bundle();
        args.putString("agency_ticket", agencyTicket);
        AgencyDetailFragment fragment = new AgencyDetailFragment();
        fragment.setArguments(args);
        /* 向 Fragment 内传参 */
        fragment.ticket = agencyTicket;
        new AgencyDetailPresenterImpl(fragment, agencyTicket);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Builds a presenter only when none is attached yet and arguments exist, which covers
        // instances not made through newInstance; an instance from newInstance keeps the presenter
        // it already has. This runs before super.onCreate.
        if (mPresenter == null && getArguments() != null) {
            ticket = getArguments().getString("agency_ticket");
            new AgencyDetailPresenterImpl(this, ticket);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        checkNetWork(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the outcome to the PermissionsDispatcher helper for this class, which invokes
        // onCutClick once both storage permissions are granted.
        AgencyDetailFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void initView() {
        // The header goes into its own container; the other sections are stacked in content in
        // exactly this order, which is also their order on screen and in the screenshot.
        header.addView(createHeaderView());
        content.addView(createTagView());
        content.addView(createIntroduceView());
        content.addView(createBusinessView());
        content.addView(createPreferView());
        content.addView(createTeamMemberView());
        content.addView(createFaView());
        content.addView(createVotedView());
        content.addView(createTogetherView());
        content.addView(createNewsView());
        // 透明状态栏
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
        // verticalOffset is 0 with the app bar fully expanded and negative while it collapses. On
        // any collapse the header back icon is hidden and the top state bar fades in linearly over
        // the first 200 px: offset -50 gives alpha 0.25, -200 gives 1.
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (verticalOffset < 0) {
                headerBackView.setVisibility(View.GONE);
                stateBar.setVisibility(View.VISIBLE);
                stateBar.setAlpha(-verticalOffset/200f);
            } else {
                headerBackView.setVisibility(View.VISIBLE);
                stateBar.setVisibility(View.GONE);
            }
        });
    }

    @OnClick(2131296775)
    void onBackClick() {
        // Closes the host activity; the back icon inside the header view does the same through the
        // listener set in createHeaderView.
        _mActivity.finish();
    }

    @OnClick(R.id.bottom_collection)
    void onCollectionClick() {
        // The presenter does the toggling; the new label comes back through updateCollection.
        mPresenter.setCollection();
    }

    @OnClick(R.id.bottom_service)
    void onServiceClick() {
        // Packs the ticket, icon and name together with the header description (as brief) and the
        // introduction text (as desc) under type 2. Any of these is still null if its callback has
        // not arrived yet.
        SendMsgBodyRequestBean bean = new SendMsgBodyRequestBean();
        bean.setTicket(ticket);
        bean.setIcon(icon);
        bean.setName(title);
        bean.setBrief(business);
        bean.setType(2);
        bean.setDesc(desc);
        DetailUtils.toCustomService(_mActivity, bean);
    }

    @OnClick(R.id.bottom_cut)
    void onShareClick() {
        // Without both storage permissions, an explanation dialog comes first; only its positive
        // button goes on to the permission request, while the neutral button just dismisses. With
        // both already granted, the capture starts at once through the dispatcher.
        if (!PermissionUtils.hasSelfPermissions(_mActivity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            new MaterialDialog.Builder(_mActivity)
                    .content("用于在添加、制作、上传、发布、下载图片和视频以及实名认证等场景中读取和写入相册和文件内容，是否同意申请")
                    .positiveText("同意")
                    .onPositive((dialog1, which) -> {
                        AgencyDetailFragmentPermissionsDispatcher.onCutClickWithPermissionCheck(this);
                        dialog1.dismiss();
                    })
                    .neutralText("拒绝")
                    .onNeutral((dialog1, which) -> dialog1.dismiss())
                    .show();
        } else {
            AgencyDetailFragmentPermissionsDispatcher.onCutClickWithPermissionCheck(this);
        }
    }

    /* 权限判断 */
    @NeedsPermission(value = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onCutClick() {
        // Builds the share image on a worker thread; messages 0 and 1 make mHandler show and then
        // hide a loading state around the work.
        new Thread(() -> {
            mHandler.sendEmptyMessage(0);
            // Header and content are rendered to bitmaps; when content yields no bitmap, the image
            // is the header alone. The share strip is then appended to whichever bitmap resulted.
            Bitmap headerBitmap = BitmapUtils.getBitmapUtils().getBitmapFromView(headerView);
            Bitmap contentBitmap = BitmapUtils.getBitmapUtils().getLinearLayoutBitmap(content);
            Bitmap bitmap;
            if (contentBitmap != null) {
                bitmap = BitmapUtils.getBitmapUtils().addBitmap(headerBitmap, contentBitmap);
            } else {
                bitmap = headerBitmap;
            }
            byte[] appData;
            Bitmap b = BitmapUtils.getBitmapUtils().getLinearLayoutBitmap(shareViewLl);
            bitmap = BitmapUtils.getBitmapUtils().addBitmap(bitmap, b);
            // appData holds the thumbnail bytes. The size test uses integer division, so up to
            // 33791 bytes still counts as 32 KB and passes: 33000 / 1024 = 32, which is not
            // greater than 32.
            appData = BitmapUtils.getBitmapUtils().compressBitmapToData(bitmap, 32);
            if (appData.length / 1024 > 32) {//当缩略图大于32KB
                Bitmap bmp = Bitmap.createBitmap(bitmap);
                // Each pass scales the previous result by per/100 = 0.5 on both axes, so a 1080 x
                // 4000 image becomes 540 x 2000, then 270 x 1000, until the compressed bytes drop
                // to 32 KB or below. Only the thumbnail shrinks; the saved file keeps the full
                // bitmap.
                int per = 50;
                while (appData.length / 1024 > 32) {//循环判断压缩后图片是否大于32kb,大于继续压缩
                    Matrix matrix = new Matrix();
                    matrix.setScale((float) per / 100, (float) per / 100);
                    bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                    appData = BitmapUtils.getBitmapUtils().compressBitmapToData(bmp, 32);
                }
                bmp.recycle();
            }
            // The full-size image is written as cache.jpg, and its path plus the thumbnail bytes
            // are handed to LargeImageActivity; the bitmap is recycled right after saving and not
            // read again.
            String filePath = BitmapUtils.getBitmapUtils().savaImage(bitmap, "cache.jpg");
            bitmap.recycle();
            Intent intent = new Intent(_mActivity, LargeImageActivity.class);
            intent.putExtra("filePath", filePath);
            intent.putExtra("thumbData", appData);
            mHandler.sendEmptyMessage(1);
            startActivity(intent);
        }).start();
    }

    @OnClick(R.id.bottom_track)
    void onTrackClick() {
        // The presenter does the toggling; the new label comes back through updateTrack.
        mPresenter.setTrack();
    }

    void onShowCutPermission(PermissionRequest request) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_agency_detail;
    }

    @Override
    protected void initData() {
        // Shows the loading view, then issues ten presenter requests whose replies come back
        // through the update callbacks. The preference request starts with scope to match tab 0,
        // which createPreferView selects.
        showLoadingView();
        /* 网络请求 */
        mPresenter.getBasic();
        mPresenter.getOrgTeam();
        mPresenter.getOrgNews();
        mPresenter.getOrgContact();
        mPresenter.getOrgInvestCase();
        mPresenter.getOrgPrefer("scope");
        mPresenter.getFaPrefer();
        mPresenter.getOrgFaCase();
        mPresenter.getOrgConcise();
        mPresenter.getCommonTogether();
    }

    /**
     * 创建表头
     */
    private View createHeaderView() {
        // Inflated with a null parent, so the root's layout_ attributes from XML are not applied
        // here; initView later adds the view to header. The header text views are cached for
        // updateHeaderData, updateContactData and updateWebSite.
        headerView = LayoutInflater.from(_mActivity).inflate(R.layout.detail_header_view, null);
        headerLogoView = headerView.findViewById(R.id.product_logo);
        headerBackView = headerView.findViewById(R.id.detail_header_back);
        headerBgView = headerView.findViewById(R.id.detail_header_bg);
        headerTitleTv = headerView.findViewById(R.id.product_title);
        headerTagTv = headerView.findViewById(R.id.product_tag);
        headerWebTv = headerView.findViewById(R.id.product_web);
        headerContentTv = headerView.findViewById(R.id.product_content);
        headerPhoneTv = headerView.findViewById(R.id.product_phone);
        headerMailTv = headerView.findViewById(R.id.product_email);
        headerLocationTv = headerView.findViewById(R.id.product_location);

        headerBackView.setOnClickListener(v -> _mActivity.finish());
        return headerView;
    }

    private View createTagView() {
        // One section holds two flexboxes: field tags filled by tagRequestLayout and album tags
        // filled by updateAlbumData.
        tagView = LayoutInflater.from(_mActivity).inflate(R.layout.detail_tag_view, null);
        tagHeaderTitleTv = tagView.findViewById(R.id.detail_header_title);
        tagHeaderTitleTv.setText("投资领域");
        tagFlexboxLayout = tagView.findViewById(R.id.detail_tag_flexbox);
        albumFlexboxLayout = tagView.findViewById(R.id.detail_album_flexbox);
        return tagView;
    }

    private View createIntroduceView() {
        introduceView = LayoutInflater.from(_mActivity).inflate(R.layout.detail_intraduce_view, null);
        introduceTitleTv = introduceView.findViewById(R.id.detail_header_title);
        introduceTitleTv.setText("机构介绍");
        introduceContentTv = introduceView.findViewById(R.id.detail_introduce_content);
        return introduceView;
    }

    private View createPreferView() {
        preferView = LayoutInflater.from(_mActivity).inflate(R.layout.detail_prefer_view, null);
        preferTitleTv = preferView.findViewById(R.id.detail_header_title);
        preferTitleTv.setText("投资偏好");
        preferChartView = preferView.findViewById(R.id.prefer_pie_chart);
        preferTabLayout = preferView.findViewById(R.id.prefer_tab_layout);
        preferCenterView = preferView.findViewById(R.id.prefer_center_view);
        mFlexboxLayout = preferView.findViewById(R.id.prefer_flex);
        String[] tab = {"领域分布", "轮次分布", "地域分布", "时间分布"};
        preferTabLayout.setTabData(tab);
        // Tab positions 0 to 3 map to the keys scope, round, region and year, and each selection
        // asks the presenter again. Reselecting the current tab does nothing, so the same key is
        // not fetched twice in a row.
        preferTabLayout.setCurrentTab(0);
        preferTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:
                        mPresenter.getOrgPrefer("scope");
                        break;
                    case 1:
                        mPresenter.getOrgPrefer("round");
                        break;
                    case 2:
                        mPresenter.getOrgPrefer("region");
                        break;
                    case 3:
                        mPresenter.getOrgPrefer("year");
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        return preferView;
    }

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

    private View createTeamMemberView() {
        teamMemberView = LayoutInflater.from(_mActivity).inflate(R.layout.detail_recycler_view, null);
        teamMemberTitleTv = teamMemberView.findViewById(R.id.detail_header_title);
        teamMemberTitleTv.setText("团队成员");
        teamMemberAllLl = teamMemberView.findViewById(R.id.detail_header_all);
        teamMemberAllTv = teamMemberView.findViewById(R.id.detail_header_all_text);
        teamMemberRecyclerView = teamMemberView.findViewById(R.id.detail_recycler_view);
        // Nested scrolling is turned off so the list does not scroll by itself and instead moves
        // with the enclosing scroll. The voted, FA, partner and news lists below use the same
        // setup on the shared detail_recycler_view layout.
        teamMemberRecyclerView.setNestedScrollingEnabled(false);
        teamMemberRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        return teamMemberView;
    }

    private View createVotedView() {
        votedView = LayoutInflater.from(_mActivity).inflate(R.layout.detail_recycler_view, null);
        votedTitleTv = votedView.findViewById(R.id.detail_header_title);
        votedTitleTv.setText("已投项目");
        votedAllLl = votedView.findViewById(R.id.detail_header_all);
        votedAllTv = votedView.findViewById(R.id.detail_header_all_text);
        votedRecyclerView = votedView.findViewById(R.id.detail_recycler_view);
        votedRecyclerView.setNestedScrollingEnabled(false);
        votedRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        return votedView;
    }

    private View createFaView() {
        faView = LayoutInflater.from(_mActivity).inflate(R.layout.detail_recycler_view, null);
        faTitleTv = faView.findViewById(R.id.detail_header_title);
        faTitleTv.setText("FA案例");
        faAllLl = faView.findViewById(R.id.detail_header_all);
        faAllTv = faView.findViewById(R.id.detail_header_all_text);
        faRecyclerView = faView.findViewById(R.id.detail_recycler_view);
        faRecyclerView.setNestedScrollingEnabled(false);
        faRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        return faView;
    }

    private View createTogetherView() {
        togetherView = LayoutInflater.from(_mActivity).inflate(R.layout.detail_recycler_view, null);
        togetherTitleTv = togetherView.findViewById(R.id.detail_header_title);
        togetherTitleTv.setText("合作机构");
        togetherAllLl = togetherView.findViewById(R.id.detail_header_all);
        togetherAllTv = togetherView.findViewById(R.id.detail_header_all_text);
        togetherRecyclerView = togetherView.findViewById(R.id.detail_recycler_view);
        togetherRecyclerView.setNestedScrollingEnabled(false);
        togetherRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        return togetherView;
    }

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
    public void setPresenter(AgencyDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void updateHeaderData(String icon, String product, String round, String desc) {
        // product and title both receive the name, and the header description is kept as business;
        // these feed the service message and later intents.
        this.product = product;
        this.icon = icon;
        title = product;
        business = desc;
        // The icon is fetched with Glide and, once ready, blurred with radius 10 and sampling 7
        // into the header background. Placeholder and error use the same image, and clearing the
        // target does nothing.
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
        // The round tag is hidden when the round text is null or empty.
        headerTagTv.setVisibility(TextUtils.isEmpty(round) ? View.GONE : View.VISIBLE);
        headerContentTv.setText(desc);
    }

    @Override
    public void updateTagData(List<TagBean> list) {
        // Resetting to 2-line mode and clearing the layout before rebuilding means every new tag
        // list starts collapsed.
        mTagBeans = list;
        tagFlexboxLayout.setMoreLine(2);
        tagFlexboxLayout.removeAllViews();
        tagRequestLayout();
    }

    @Override
    public void updateAlbumData(List<TagBean> list) {
        albumFlexboxLayout.removeAllViews();
        for (TagBean bean : list) {
            // Each album tag is a single-line AutofitTextView that starts at 11 dp and may shrink
            // to 5 dp to fit its fixed width.
            AutofitTextView textView = new AutofitTextView(_mActivity);
            textView.setMaxTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            textView.setMinTextSize(TypedValue.COMPLEX_UNIT_DIP, 5);
            textView.setSingleLine();
            textView.setText(bean.getTag());
            textView.setGravity(Gravity.CENTER);
            textView.setIncludeFontPadding(false);
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtils.dip2px(_mActivity, 2))
                    .setStrokeColor(ContextCompat.getColor(_mActivity, R.color.tag_bg_color))
                    .setStrokeWidth(DensityUtils.dip2px(_mActivity, 0.5f))
                    .build();
            textView.setTextColor(Color.parseColor("#6a46ee"));
            textView.setBackground(drawable);
            textView.setOnClickListener(v -> {
                // Tag type selects the ranking screen: 3 opens RankingProductActivity, 4
                // RankingAgencyActivity, 5 RankingPersonActivity, each with the tag's ticket and
                // text. Any other type leaves the click without effect.
                switch (bean.getType()) {
                    case 3:
                        Intent productIntent = new Intent(_mActivity, RankingProductActivity.class);
                        productIntent.putExtra("ranking_product_ticket", bean.getTicket());
                        productIntent.putExtra("ranking_product_title", bean.getTag());
                        startActivity(productIntent);
                        break;
                    case 4:
                        Intent agencyIntent = new Intent(_mActivity, RankingAgencyActivity.class);
                        agencyIntent.putExtra("ranking_agency_ticket", bean.getTicket());
                        agencyIntent.putExtra("ranking_agency_title", bean.getTag());
                        startActivity(agencyIntent);
                        break;
                    case 5:
                        Intent personIntent = new Intent(_mActivity, RankingPersonActivity.class);
                        personIntent.putExtra("ranking_person_ticket", bean.getTicket());
                        personIntent.putExtra("ranking_person_title", bean.getTag());
                        startActivity(personIntent);
                        break;
                }
            });
            TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(textView.getTextSize());
            // Width is the text measured at the view's 11 dp size plus 10 dp, and the two 5 dp
            // side paddings take exactly that 10 dp, so the text area equals the measured text.
            // For example, if dip2px(10) returns 30, a 60 px label gets a 90 px wide view.
            float textWidth = textPaint.measureText(textView.getText().toString()) + DensityUtils.dip2px(_mActivity, 10);
            float mTrailLen = DensityUtils.dip2px(_mActivity, 10);
            textView.setPadding(DensityUtils.dip2px(_mActivity, 5), 0, DensityUtils.dip2px(_mActivity, 5), 0);
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams((int) textWidth, DensityUtils.dip2px(_mActivity, 20));
            // Half of the 10 dp gap goes on each side, so neighbours sit 10 dp apart; each tag is
            // 20 dp tall with 10 dp below.
            params.rightMargin = params.leftMargin = (int) (mTrailLen / 2);
            params.bottomMargin = DensityUtils.dip2px(_mActivity, 10);
            textView.setLayoutParams(params);
            albumFlexboxLayout.addView(textView);
        }
    }

    /**
     * Lays out mTagBeans in two passes. The first greedily splits tags into rows fitting the
     * screen width minus 16 dp and records each row's leftover width. The second creates one
     * TextView per tag and widens its side padding so that leftover is shared among the row's
     * tags.
     */
    public void tagRequestLayout() {
        // tagList holds the rows and trails holds each row's leftover width, index for index.
        List<List<Pair<Float, TagBean>>> tagList = new ArrayList<>();
        List<Float> trails = new ArrayList<>();
        int mTagSize = mTagBeans.size();
        float mFlexboxLayoutWidth = DensityUtils.getWidth(_mActivity) - DensityUtils.dip2px(_mActivity, 16);
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(DensityUtils.dip2px(_mActivity, 11));

        List<Pair<Float, TagBean>> tmpList = new ArrayList<>();
        float currentWidth = 0;
        float padding = DensityUtils.dip2px(_mActivity, 6);
        float margin = DensityUtils.dip2px(_mActivity, 10);
        for (int i = 0; i < mTagSize; i++) {
            TagBean bean = mTagBeans.get(i);
            String text = bean.getTag();
            // textWidth is the tag box, meaning text plus 6 dp each side; the pair keeps only the
            // bare text width, and the second pass adds the padding back. currentWidth also counts
            // the 10 dp margin after each tag.
            float textWidth = textPaint.measureText(text) + 2 * padding;
            currentWidth = currentWidth + textWidth + margin;
            tmpList.add(new Pair<>(textWidth - 2 * padding, bean));
            // Looks one tag ahead and closes the row when the next box would not fit. With a 300
            // px row, 100 px boxes and a 30 px margin, two tags bring currentWidth to 260; the
            // third box gives 360 > 300, so the row closes with trail 40.
            if (i < mTagSize - 1) {
                text = mTagBeans.get(i + 1).getTag();
                textWidth = textPaint.measureText(text) + 2 * padding;
                if (currentWidth + textWidth > mFlexboxLayoutWidth) {
                    trails.add(mFlexboxLayoutWidth - currentWidth);
                    tagList.add(tmpList);
                    tmpList = new ArrayList<>();
                    currentWidth = 0;
                }
            } else {
                // The final tag closes the last row with trail 0, so that row keeps its natural
                // widths and is not stretched. An empty list produces no rows at all.
                trails.add(0f);
                tagList.add(tmpList);
                tmpList = null;
            }
        }

        for (int i = 0; i < tagList.size(); i++) {
            float mTrailLen = trails.get(i);
            List<Pair<Float, TagBean>> list = tagList.get(i);
            int size = list.size();
            float alignedMarginCount = 0;
            for (int j = 0; j < size; j++) {
                Pair<Float, TagBean> pair = list.get(j);
                // Each tag gets trail/size/2 on both sides, so together a row's tags absorb the
                // whole trail: trail 40 over 2 tags gives 10 px per side, making each tag 20 px
                // wider.
                float alignedMargin = mTrailLen / size / 2;
                TextView textView = new TextView(_mActivity);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                TagBean bean = pair.second;
                textView.setText(bean.getTag());
                Drawable drawable = null;
                // Types 0 and 1 get filled backgrounds and type 2 gets an outline, each with its
                // own text colour; any other type leaves the background null and the default text
                // colour.
                switch (bean.getType()) {
                    case 0:
                        drawable = new DrawableCreator.Builder()
                                .setCornersRadius(DensityUtils.dip2px(_mActivity, 2))
                                .setSolidColor(ContextCompat.getColor(_mActivity, R.color.tag_bg_color))
                                .build();
                        textView.setTextColor(Color.parseColor("#6a46ee"));
                        break;
                    case 1:
                        drawable = new DrawableCreator.Builder()
                                .setCornersRadius(DensityUtils.dip2px(_mActivity, 2))
                                .setSolidColor(Color.parseColor("#dde4fd"))
                                .build();
                        textView.setTextColor(Color.parseColor("#4776f3"));
                        break;
                    case 2:
                        drawable = new DrawableCreator.Builder()
                                .setCornersRadius(DensityUtils.dip2px(_mActivity, 2))
                                .setStrokeColor(Color.parseColor("#287AE9"))
                                .setStrokeWidth(DensityUtils.dip2px(_mActivity, 0.5f))
                                .build();
                        textView.setTextColor(Color.parseColor("#287AE9"));
                        break;
                }
                textView.setBackground(drawable);
                textView.setOnClickListener(v -> {
                    Intent intent;
                    // subType "2" routes by association type: 2 opens the institution ranking, 3
                    // the person ranking, and 0 or any other number the product ranking.
                    // associationType must parse as an integer. Other subtypes open
                    // FieldDetailActivity for the tag name with is_to_main false.
                    if (TextUtils.equals(bean.getSubType(), "2")) {
                        switch (Integer.parseInt(bean.getAssociationType())) {
                            case 2:
                                intent = new Intent(_mActivity, RankingAgencyActivity.class);
                                intent.putExtra("ranking_agency_ticket", bean.getTicket());
                                intent.putExtra("ranking_agency_title", bean.getTag());
                                break;
                            case 3:
                                intent = new Intent(_mActivity, RankingPersonActivity.class);
                                intent.putExtra("ranking_person_ticket", bean.getTicket());
                                intent.putExtra("ranking_person_title", bean.getTag());
                                break;
                            case 0:
                            default:
                                intent = new Intent(_mActivity, RankingProductActivity.class);
                                intent.putExtra("ranking_product_ticket", bean.getTicket());
                                intent.putExtra("ranking_product_title", bean.getTag());
                                break;
                        }
                    } else {
                        intent = new Intent(_mActivity, FieldDetailActivity.class);
                        intent.putExtra("is_to_main", false);
                        intent.putExtra("field_tag", bean.getTag());
                    }
                    startActivity(intent);
                });
                // For the last tag, when the trail exceeds what the earlier tags already took, it
                // takes half of the remainder instead. This sends any float drift from the per-tag
                // shares into the final tag; with one tag it simply gets trail/2 per side.
                if (j == size - 1 && mTrailLen > alignedMarginCount) {
                    alignedMargin = (mTrailLen - alignedMarginCount) / 2;
                }

                // The padding plus share is cast to int, so fractions of a pixel are dropped.
                int leftAndRightHorizontalPadding = (int) (padding + alignedMargin);
                textView.setGravity(Gravity.CENTER);
                float measureTextLen = textPaint.measureText(bean.getTag());
                float maxLen = mFlexboxLayoutWidth - 2 * padding;
                float lineCount = 1;
                // A tag whose box is wider than the row gets extra height: lineCount becomes 1
                // plus text width over usable width, unrounded. With text 500 px, row 400 px and
                // padding 18 px, maxLen is 364 and 536 > 400, so lineCount is about 2.37 and the
                // height is dip2px(47.4).
                if (measureTextLen + 2 * padding > mFlexboxLayoutWidth) {
                    lineCount += (measureTextLen / maxLen);
                }
                ViewGroup.MarginLayoutParams params =
                        new ViewGroup.MarginLayoutParams((int) (pair.first + leftAndRightHorizontalPadding * 2),
                                DensityUtils.dip2px(_mActivity, 20 * lineCount));
                params.rightMargin = params.leftMargin = (int) (margin / 2);
                params.bottomMargin = DensityUtils.dip2px(_mActivity, 10);
                textView.setLayoutParams(params);
                tagFlexboxLayout.addView(textView);
                alignedMarginCount += 2 * alignedMargin;
            }
        }

        // The layout calls back with an index; if more children exist past it, they are removed
        // and one expand tag is added in their place, which is how 2-line mode trims the list.
        tagFlexboxLayout.setFlowMore(origin -> {
            if (tagFlexboxLayout.getChildCount() > origin) {
                tagFlexboxLayout.removeViews(origin, tagFlexboxLayout.getChildCount() - origin);
                tagFlexboxLayout.addView(getExpandTagView());
                tagFlexboxLayout.requestLayout();
            }
        });
    }

    /**
     * The label follows the current mode: 更多 while moreLine is 2, 收起 otherwise.
     */
    private View getExpandTagView() {
        TextView inflate = (TextView) LayoutInflater.from(_mActivity).inflate(R.layout.detail_tag_item, tagFlexboxLayout, false);
        inflate.setBackground(new DrawableCreator.Builder()
                .setCornersRadius(DensityUtils.dip2px(_mActivity, 2))
                .setStrokeColor(Color.parseColor("#287AE9"))
                .setStrokeWidth(DensityUtils.dip2px(_mActivity, 0.5f))
                .build());
        inflate.setTextColor(Color.parseColor("#287AE9"));
        inflate.setText(tagFlexboxLayout.getMoreLine() == 2 ? "更多" : "收起");
        inflate.setOnClickListener(v -> {
            // Expanding sets moreLine to -1, rebuilds every tag and appends the collapse tag
            // directly here. Collapsing sets 2 and rebuilds, leaving the flow-more callback
            // registered in tagRequestLayout to append the tag.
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
        return inflate;
    }

    @Override
    public void updateContactData(String phone, String email, String address) {
        headerPhoneTv.setText(phone);
        headerMailTv.setText(email);
        headerLocationTv.setText(address);
        // A long press copies whatever address text is shown at the moment of the press.
        headerLocationTv.setOnLongClickListener(v -> {
            SocialUtils.getSocialUtils().copyText(headerLocationTv.getText().toString());
            return true;
        });
    }

    @Override
    public void updateWebSite(String url) {
        // The link is hidden for a null or empty url; the click listener is set either way and
        // opens the url through DetailUtils.toNewsDetail.
        if (TextUtils.isEmpty(url)) {
            headerWebTv.setVisibility(View.GONE);
        } else {
            headerWebTv.setVisibility(View.VISIBLE);
        }
        headerWebTv.setOnClickListener(v -> DetailUtils.toNewsDetail(_mActivity, url));
    }

    @Override
    public void updateIntroduce(String text) {
        // Stored before the empty check because onServiceClick sends it as desc either way.
        desc = text;
        if (TextUtils.isEmpty(text)) {
            introduceView.setVisibility(View.GONE);
        } else {
            // The expand callbacks are left empty. LinkMovementMethod makes link spans in the text
            // respond to taps, and a long press copies the whole text.
            introduceContentTv.setText(text, false, new ExpandRvTextView.Callback() {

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
                SocialUtils.getSocialUtils().copyText(text);
                return true;
            });
        }
    }

    @Override
    public void updateTeamData(String teamSum, TeamMemberAdapter adapter) {
        // teamSum must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException otherwise. Any positive count shows the list, and more than 3 adds
        // a 全部(n) link to the full member screen for this ticket.
        int sum = Integer.parseInt(teamSum);
        if (sum > 0) {
            teamMemberView.setVisibility(View.VISIBLE);
            teamMemberRecyclerView.setAdapter(adapter);
        } else {
            teamMemberView.setVisibility(View.GONE);
        }
        if (sum > 3) {
            teamMemberAllLl.setVisibility(View.VISIBLE);
            teamMemberAllTv.setText("全部(" + teamSum + ")");
            teamMemberAllLl.setOnClickListener(v -> {
                Intent intent = new Intent(_mActivity, TeamMemberActivity.class);
                intent.putExtra("team_member_ticket", ticket);
                intent.putExtra("team_member_type", "team_member_type_agency");
                startActivity(intent);
            });
        } else {
            teamMemberAllLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateInvestCaseData(String sum, AgencyInvestAdapter adapter) {
        // Same count rules as the team section, except the all row is only ever made visible here
        // and never hidden.
        int count = Integer.parseInt(sum);
        if (count > 0) {
            votedRecyclerView.setAdapter(adapter);
            votedView.setVisibility(View.VISIBLE);
        } else {
            votedView.setVisibility(View.GONE);
        }
        if (count > 3) {
            votedAllLl.setVisibility(View.VISIBLE);
            votedAllTv.setText("全部(" + count + ")");
            votedAllLl.setOnClickListener(v -> {
                Intent intent = new Intent(_mActivity, AgencyInvestActivity.class);
                intent.putExtra("invest_ticket", ticket);
                startActivity(intent);
            });
        }
    }

    @Override
    public void updateNewsData(String sum, SimilarNewsAdapter adapter) {
        // The all row gets its text and click target whenever there is at least one item, but it
        // is made visible only above 10 items.
        if (Integer.parseInt(sum) > 0) {
            newsView.setVisibility(View.VISIBLE);
            newsRecyclerView.setAdapter(adapter);
            newsAllTv.setText("全部(" + sum + ")");
            newsAllLl.setOnClickListener(v -> {
                Intent intent = new Intent(_mActivity, SimilarNewsActivity.class);
                intent.putExtra("similar_news_ticket", ticket);
                intent.putExtra("similar_news_type", "similar_news_agency");
                startActivity(intent);
            });
            if (Integer.parseInt(sum) > 10) {
                newsAllLl.setVisibility(View.VISIBLE);
            }
        } else {
            newsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateTogetherData(String sum, AgencyTogetherAdapter adapter) {
        // The partner screen receives the name set by updateHeaderData as its title, so that extra
        // is null if the header reply has not arrived yet.
        int count = Integer.parseInt(sum);
        if (count > 0) {
            togetherRecyclerView.setAdapter(adapter);
            togetherView.setVisibility(View.VISIBLE);
        } else {
            togetherView.setVisibility(View.GONE);
        }
        if (count > 3) {
            togetherAllLl.setVisibility(View.VISIBLE);
            togetherAllTv.setText("全部(" + count + ")");
            togetherAllLl.setOnClickListener(v -> {
                Intent intent = new Intent(_mActivity, AgencyTogetherActivity.class);
                intent.putExtra("together_ticket", ticket);
                intent.putExtra("together_together_title", product);
                startActivity(intent);
            });
        }
    }

    @Override
    public void updateCollection(boolean isCollect) {
        bottomCollectionTv.setText(isCollect ? "已收藏" : "收藏");
    }

    @Override
    public void updateTrack(boolean isTrack) {
        bottomTrackTv.setText(isTrack ? "已自选" : "自选");
    }

    @Override
    public void hidePreferView() {
        preferView.setVisibility(View.GONE);
    }

    @Override
    public void showPreferView() {
        preferView.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateFaData(String sum, AgencyFaAdapter adapter) {
        // The FA screen receives the ticket under both fa_ticket and together_ticket.
        int count = Integer.parseInt(sum);
        if (count > 0) {
            faRecyclerView.setAdapter(adapter);
            faView.setVisibility(View.VISIBLE);
        } else {
            faView.setVisibility(View.GONE);
        }
        if (count > 3) {
            faAllLl.setVisibility(View.VISIBLE);
            faAllTv.setText("全部(" + count + ")");
            faAllLl.setOnClickListener(v -> {
                Intent intent = new Intent(_mActivity, AgencyFaActivity.class);
                intent.putExtra("fa_ticket", ticket);
                intent.putExtra("together_ticket", ticket);
                startActivity(intent);
            });
        }
    }

    @Override
    public void updatePreferData(List<GetOrgPreferResponseBean> list, String time) {
        // All counts are summed first so each slice's share can be computed; each count must parse
        // as a float.
        List<PieEntry> pieEntries = new ArrayList<>();
        List<String> pieLabels = new ArrayList<>();
        /* 需要先把总和算出来再平均 */
        float sum = 0;
        for (GetOrgPreferResponseBean bean : list) {
            sum += Float.parseFloat(bean.getNum());
        }
        int[] color = getResources().getIntArray(R.array.round_color);

        mFlexboxLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // Each share is a percentage with a floor of 5 so tiny slices stay visible. Counts 90,
            // 8 and 2 give slice values 90, 8 and 5, which no longer add up to 100. Slice labels
            // still show the raw counts through the formatter below.
            float radio = Float.parseFloat(list.get(i).getNum()) / sum;
            float showSum = radio * 100;
            if (showSum < 5) {
                showSum = 5;
            }
            PieEntry pieEntry = new PieEntry(showSum, list.get(i).getName(), list.get(i));
            pieEntries.add(pieEntry);

            pieLabels.add(list.get(i).getName());
            // An entry named 其他 takes the last colour of the array by overwriting color[i]. The
            // same changed array is passed to the chart, so the slice and its legend chip match.
            if (TextUtils.equals(list.get(i).getName(), "其他")) {
                color[i] = color[color.length - 1];
            }
            mFlexboxLayout.addView(getFlexView(i, list.get(i).getName(), color[i % color.length]));
        }
        PieChartEntity pieChartEntity = new PieChartEntity(preferChartView,
                pieEntries, pieLabels.toArray(new String[0]), color, 10,
                ContextCompat.getColor(_mActivity, R.color.text_color_7), PieDataSet.ValuePosition.INSIDE_SLICE,
                PieDataSet.ValuePosition.OUTSIDE_SLICE, (value, entry, dataSetIndex, viewPortHandler) -> {
            GetOrgPreferResponseBean data = (GetOrgPreferResponseBean) entry.getData();
            return data.getName() + " " + data.getNum();
        });
        // Both hole settings use transparent colours at 60, and the legend is turned off because
        // mFlexboxLayout serves as the legend.
        pieChartEntity.setHoleEnabled(Color.TRANSPARENT, 60, Color.TRANSPARENT, 60);
        pieChartEntity.setLegendEnabled(false);
        // The marker, the value-selection listener and the centre view each open
        // AgencyInvestListActivity with the ticket, the time key and the institution name. The
        // first two pass the tapped entry's screen value, while the centre passes an empty one.
        PreferMarkerView mv = new PreferMarkerView(_mActivity);
        mv.setChartView(preferChartView);
        mv.setCb(item -> {
            Intent intent = new Intent(_mActivity, AgencyInvestListActivity.class);
            intent.putExtra("agency_prefer_ticket", ticket);
            intent.putExtra("agency_prefer_key", time);
            intent.putExtra("agency_prefer_name", product);
            intent.putExtra("agency_prefer_value", item.getScreen());
            startActivity(intent);
        });
        preferChartView.setMarker(mv);
        preferChartView.setDragDecelerationEnabled(false);
        preferChartView.setRotationEnabled(true);
        preferChartView.setDrawMarkers(false);
        preferChartView.setDrawEntryLabels(false);
        preferChartView.setDrawHoleEnabled(true);
        preferChartView.setDrawCenterText(true);
        preferChartView.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                Intent intent = new Intent(_mActivity, AgencyInvestListActivity.class);
                intent.putExtra("agency_prefer_ticket", ticket);
                intent.putExtra("agency_prefer_key", time);
                intent.putExtra("agency_prefer_name", product);
                intent.putExtra("agency_prefer_value", ((GetOrgPreferResponseBean) ((PieEntry) e).getData()).getScreen());
                startActivity(intent);
            }

            @Override
            public void onNothingSelected() {
            }
        });
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();
        preferChartView.setCenterTextSize(20);
        // highlightValue(null) clears any previous selection so the redrawn chart starts without a
        // highlighted slice.
        preferChartView.highlightValue(null);
        preferChartView.setCenterTextColor(ContextCompat.getColor(_mActivity, R.color.text_color_7));
        // Centre text is a caption at 60% size, a line break, then the total as an integer in
        // text_color_2; counts 12 and 8 show 20. The colour span range is measured from the
        // builder's length after appending, so it covers exactly the digits.
        mSpannableStringBuilder.append("投资事件\n", new RelativeSizeSpan(0.6f), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannableStringBuilder.append(String.valueOf((int) sum), new ExcludeInnerLineSpaceSpan(100), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE).
                setSpan(new ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.text_color_2)), mSpannableStringBuilder.length() - String.valueOf((int) sum).length(), mSpannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        preferChartView.setCenterText(mSpannableStringBuilder);

        preferCenterView.setOnClickListener(v -> {
            Intent intent = new Intent(_mActivity, AgencyInvestListActivity.class);
            intent.putExtra("agency_prefer_ticket", ticket);
            intent.putExtra("agency_prefer_key", time);
            intent.putExtra("agency_prefer_name", product);
            intent.putExtra("agency_prefer_value", "");
            startActivity(intent);
        });
        preferChartView.notifyDataSetChanged();
        preferChartView.postInvalidate();
    }

    @Override
    public void updateBusiness(String agencyName, String legalName, String agencySetTime,
                               String registeredCapital, String registeredPlace,
                               String companyCode, String agencyAddress, String agencyWeb) {
        // Only the name and legal-representative rows are filled; a row stays as the layout left
        // it when its text is null or empty.
        if (!TextUtils.isEmpty(agencyName)) {
            contentIntroduceViewNameText.setText(agencyName);
            contentIntroduceViewName.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(legalName)) {
            contentIntroduceViewLegalText.setText(legalName);
            contentIntroduceViewLegal.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateBusinessTicket(String companyTicket, String name) {
        // Tapping the company name text acts like tapping the all row, which opens
        // BusinessDetailActivity with the company ticket and name.
        businessAll.setVisibility(View.VISIBLE);
        businessAll.setOnClickListener(v -> {
            Intent intent = new Intent(_mActivity, BusinessDetailActivity.class);
            intent.putExtra("business_ticket", companyTicket);
            intent.putExtra("business_name", name);
            startActivity(intent);
        });
        contentIntroduceViewNameText.setOnClickListener(v -> businessAll.callOnClick());
    }

    @Override
    public void hideBusiness() {
        businessView.setVisibility(View.GONE);
    }

    @Override
    public void showNoValueView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds one legend chip: a swatch with 10 dp corners in the slice colour, next to the name.
     */
    private View getFlexView(int index, String name, int color) {
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.prefer_flex_view, null);
        View flexBackgroundView = view.findViewById(R.id.prefer_flex_view);
        TextView flexContentTv = view.findViewById(R.id.prefer_flex_content);
        Drawable drawable = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtils.dip2px(_mActivity, 10))
                .setSolidColor(color)
                .build();
        flexBackgroundView.setBackground(drawable);
        flexContentTv.setText(name);
        view.setOnClickListener(v -> {

        });
        return view;
    }

    /* 处理截图线程发来的加载状态消息 */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Runs on the looper that was current when the fragment object was constructed.
            // Message 0 hides the header back icon and shows loading, and message 1 restores both;
            // other values are ignored.
            switch (msg.what) {
                case 0:
                    headerBackView.setVisibility(View.GONE);
                    showLoading();
                    break;
                case 1:
                    headerBackView.setVisibility(View.VISIBLE);
                    hideLoading();
                    break;
            }
        }
    };

}
