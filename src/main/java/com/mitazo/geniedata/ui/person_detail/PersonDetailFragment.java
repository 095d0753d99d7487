/*
 * Builds a person detail screen by stacking seven sections (header, tag portrait, introduction,
 * work experience, education, investment cases, news) into one scrolling column, then asking the
 * presenter to load each part. The presenter answers through the update methods, and each one
 * fills or hides only its own section, so results may arrive in any order. Those callbacks write
 * into views made by the create methods, so they depend on initView having run first. The bottom
 * bar sends a customer-service request built from values cached by the callbacks, toggles follow,
 * and shares a screenshot of the content. Tags are packed into rows by hand from measured text
 * widths, and the flexbox's more-line limit switches the tag list between collapsed and expanded.
 */
package com.mitazo.geniedata.ui.person_detail;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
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

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.data.bean.request.SendMsgBodyRequestBean;
import com.mitazo.geniedata.ui.agency_invest.AgencyInvestAdapter;
import com.mitazo.geniedata.ui.field_detail.FieldDetailActivity;
import com.mitazo.geniedata.ui.large_image.LargeImageActivity;
import com.mitazo.geniedata.ui.person_invest.PersonInvestActivity;
import com.mitazo.geniedata.ui.product_detail.TagBean;
import com.mitazo.geniedata.ui.ranking_agency.RankingAgencyActivity;
import com.mitazo.geniedata.ui.ranking_person.RankingPersonActivity;
import com.mitazo.geniedata.ui.ranking_product.RankingProductActivity;
import com.mitazo.geniedata.ui.similar_news.SimilarNewsActivity;
import com.mitazo.geniedata.ui.similar_news.SimilarNewsAdapter;
import com.mitazo.geniedata.util.BitmapUtils;
import com.mitazo.geniedata.util.DensityUtils;
import com.mitazo.geniedata.util.DetailUtils;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.view.ExpandRvTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.noober.background.drawable.DrawableCreator;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * 人物详情
 */

public class PersonDetailFragment extends BaseFragment implements PersonDetailContract.View {

    /**
     * Shown by showNoValueView; nothing in this class hides it again.
     */
    @BindView(R.id.product_empty_view)
    LinearLayout emptyView;

    @BindView(R.id.content)
    LinearLayout contentLl;

    /**
     * Hidden in initView, so this screen never shows the collection button.
     */
    @BindView(R.id.bottom_collection)
    LinearLayout bottomCollectionLl;
    /**
     * Its label is set by updateFollowView to either the followed or the follow text.
     */
    @BindView(R.id.bottom_track)
    TextView bottomTrackTv;
    @BindView(R.id.bottom_collection_tv)
    TextView bottomCollectionTv;
    @BindView(R.id.bottom_share)
    LinearLayout bottomShareLl;
    @BindView(R.id.bottom_service)
    LinearLayout bottomServiceLl;

    /**
     * Its scroll position decides whether the host activity shows its title.
     */
    @BindView(R.id.nest_scroll)
    NestedScrollView mScrollView;

    /**
     * Drawn under the content when building the share screenshot in onCutClick.
     */
    @BindView(R.id.include_share_view)
    LinearLayout shareViewLl;

    @BindView(R.id.product_content_view)
    RelativeLayout contentView;

    /**
     * Identifies the person: passed to the presenter, put in the customer-service body and sent to
     * the "all" news and investment screens.
     */
    private String ticket;
    /**
     * Set from the name in updateHeaderData, then used in onServiceClick; null until that callback
     * runs.
     */
    private String title;
    /**
     * Set in updateHeaderData and sent as the icon in the customer-service body.
     */
    private String icon;
    /**
     * Set in updateIntroduce even when empty, so the service body carries whatever the presenter
     * sent.
     */
    private String desc;
    /**
     * Plain text of the header content from updateContent, with its spans dropped; sent as the
     * brief in the service body.
     */
    private String business;

    /**
     * Assigned only through setPresenter; every request and the follow click go through it.
     */
    private PersonDetailContract.Presenter mPresenter;

    private View headerView;

    private ImageView headerLogoView;
    private TextView headerTitleTv;
    private TextView headerTagTv;
    private TextView headerContentTv;

    private View tagView;
    private TextView tagHeaderTitleTv;
    private FlexboxLayout tagFlexboxLayout;
    private FlexboxLayout albumFlexboxLayout;

    private View introduceView;
    private TextView introduceTitleTv;
    private ExpandRvTextView introduceContentTv;

    private View workExpView;
    private TextView workExpTitleTv;
    private LinearLayout workExpAllLl;
    private TextView workExpAllTv;
    private RecyclerView workExpRecyclerView;

    private View eduExpView;
    private TextView eduExpTitleTv;
    private LinearLayout eduExpAllLl;
    private TextView eduExpAllTv;
    private RecyclerView eduExpRecyclerView;

    private View votedView;
    private TextView votedTitleTv;
    private LinearLayout votedAllLl;
    private TextView votedAllTv;
    private RecyclerView votedRecyclerView;

    private View newsView;
    private TextView newsTitleTv;
    private LinearLayout newsAllLl;
    private TextView newsAllTv;
    private RecyclerView newsRecyclerView;

    /**
     * Assigned by updateTagData; tagRequestLayout reads it and would fail if it ran before tag
     * data arrived.
     */
    private List<TagBean> mTagBeans;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, so
     * onCutClick's worker thread can post here to show (what 0) or hide (what 1) loading on that
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    showLoading();
                    break;
                case 1:
                    hideLoading();
                    break;
            }

        }
    };

    /**
     * The ticket goes into the arguments so onCreate can recover it after the system rebuilds the
     * fragment, and into the field so it is usable at once.
     */
    public static PersonDetailFragment newInstance(String ticket) {
        Bundle args = new Bundle();
        args.putString("person_detail_ticket", ticket);
        PersonDetailFragment fragment = new PersonDetailFragment();
        fragment.setArguments(args);
        fragment.ticket = ticket;

        // The presenter is built with this fragment and the ticket; the fragment keeps it only
        // once setPresenter is called.
        new PersonDetailPresenterImpl(fragment, ticket);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_detail;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the system rebuilds the fragment, newInstance is not called again, so mPresenter
        // is null here; the ticket is read back from the arguments and a new presenter is made.
        // Skipped when a presenter is already set, so it is not replaced.
        if (mPresenter == null && getArguments() != null) {
            ticket = getArguments().getString("person_detail_ticket");
            new PersonDetailPresenterImpl(this, ticket);
        }
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        checkNetWork(true);
        showLoadingView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the PermissionsDispatcher helper, which runs onCutClick when the
        // storage permissions were granted.
        PersonDetailFragmentPermissionsDispatcher.onRequestPermissionsResult(PersonDetailFragment.this, requestCode, grantResults);
    }

    @Override
    protected void initView() {
        bottomCollectionLl.setVisibility(View.GONE);

        // The order of these calls is the top-to-bottom order of the sections on screen.
        contentLl.addView(createHeaderView());
        contentLl.addView(createTagView());
        contentLl.addView(createIntroduceView());
        contentLl.addView(createWorkExpView());
        contentLl.addView(createEduExpView());
        contentLl.addView(createVotedView());
        contentLl.addView(createNewsView());


        // scrollY is in pixels: at 41 or more the host activity's title is shown, at 40 or less it
        // is hidden. Other host activities are ignored.
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (_mActivity instanceof PersonDetailActivity) {
                    ((PersonDetailActivity) _mActivity).showTitle(scrollY > 40);
                }
            }
        });

    }

    private View createHeaderView() {
        // Inflated with a null parent, so contentLl gives the root its layout params when it is
        // added.
        headerView = LayoutInflater.from(_mActivity).inflate(R.layout.person_header_view, null);

        headerLogoView = headerView.findViewById(R.id.person_header_logo);
        headerTitleTv = headerView.findViewById(R.id.person_header_title);
        headerTagTv = headerView.findViewById(R.id.person_header_tag);
        headerContentTv = headerView.findViewById(R.id.person_header_content);


        return headerView;
    }


    private View createTagView() {
        tagView = LayoutInflater.from(_mActivity).inflate(R.layout.detail_tag_view, null);
        tagHeaderTitleTv = tagView.findViewById(R.id.detail_header_title);
        tagHeaderTitleTv.setText("人物画像");
        tagFlexboxLayout = tagView.findViewById(R.id.detail_tag_flexbox);
        albumFlexboxLayout = tagView.findViewById(R.id.detail_album_flexbox);
        // Starts hidden; updateTagData or updateAlbumData make it visible only when they receive a
        // non-empty list.
        tagView.setVisibility(View.GONE);
        return tagView;
    }


    private View createIntroduceView() {
        introduceView = LayoutInflater.from(_mActivity).inflate(R.layout.detail_intraduce_view, null);
        introduceTitleTv = introduceView.findViewById(R.id.detail_header_title);
        introduceTitleTv.setText("人物简介");
        introduceContentTv = introduceView.findViewById(R.id.detail_introduce_content);
        return introduceView;
    }


    /**
     * The work, education, investment and news sections share one layout; only the title text and
     * their fields differ.
     */
    private View createWorkExpView() {
        workExpView = LayoutInflater.from(_mActivity).inflate(R.layout.detail_recycler_view, null);
        workExpTitleTv = workExpView.findViewById(R.id.detail_header_title);
        workExpTitleTv.setText("工作经历");
        workExpAllLl = workExpView.findViewById(R.id.detail_header_all);
        workExpAllTv = workExpView.findViewById(R.id.detail_header_all_text);
        workExpRecyclerView = workExpView.findViewById(R.id.detail_recycler_view);
        // With nested scrolling off, the outer NestedScrollView does all scrolling and the list
        // scrolls with the page.
        workExpRecyclerView.setNestedScrollingEnabled(false);
        workExpRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        return workExpView;
    }

    private View createEduExpView() {
        eduExpView = LayoutInflater.from(_mActivity).inflate(R.layout.detail_recycler_view, null);
        eduExpTitleTv = eduExpView.findViewById(R.id.detail_header_title);
        eduExpTitleTv.setText("教育经历");
        eduExpAllLl = eduExpView.findViewById(R.id.detail_header_all);
        eduExpAllTv = eduExpView.findViewById(R.id.detail_header_all_text);
        eduExpRecyclerView = eduExpView.findViewById(R.id.detail_recycler_view);
        eduExpRecyclerView.setNestedScrollingEnabled(false);
        eduExpRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        return eduExpView;
    }


    private View createVotedView() {
        votedView = LayoutInflater.from(_mActivity).inflate(R.layout.detail_recycler_view, null);
        votedTitleTv = votedView.findViewById(R.id.detail_header_title);
        votedTitleTv.setText("投资案例");
        votedAllLl = votedView.findViewById(R.id.detail_header_all);
        votedAllTv = votedView.findViewById(R.id.detail_header_all_text);
        votedRecyclerView = votedView.findViewById(R.id.detail_recycler_view);
        votedRecyclerView.setNestedScrollingEnabled(false);
        votedRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        return votedView;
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


    /**
     * Five separate requests; each answer comes back through its own update method, so their order
     * does not matter here.
     */
    @Override
    protected void initData() {
        mPresenter.getPersonBasic();

        mPresenter.getPersonNews();

        mPresenter.getPersonWorkExp();

        //投资案例
        mPresenter.getPartakeCase();
        //教育经历
        mPresenter.getPersonEduExp();
    }


    /**
     * Builds a type 3 service message from the cached fields; any callback that has not yet
     * arrived leaves its field null in the body.
     */
    @OnClick(R.id.bottom_service)
    void onServiceClick() {
        SendMsgBodyRequestBean body = new SendMsgBodyRequestBean();
        body.setTicket(ticket);
        body.setIcon(icon);
        body.setName(title);
        body.setBrief(business);
        body.setType(3);
        body.setDesc(desc);
        DetailUtils.toCustomService(_mActivity, body);
    }


    @OnClick(R.id.bottom_share)
    void onShareClick() {
        // When either storage permission is missing, an explanation dialog comes first; agreeing
        // runs the dispatcher's check, which asks for the permissions, and refusing only closes
        // the dialog.
        if (!PermissionUtils.hasSelfPermissions(_mActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(_mActivity)
                    .content("用于在添加、制作、上传、发布、下载图片和视频以及实名认证等场景中读取和写入相册和文件内容，是否同意申请")
                    .positiveText("同意")
                    .onPositive((dialog, which) -> {
                        PersonDetailFragmentPermissionsDispatcher.onCutClickWithPermissionCheck(this);
                        dialog.dismiss();
                    })
                    .neutralText("拒绝")
                    .onNeutral((dialog, which) -> {
                        dialog.dismiss();
                    });
            builder.show();
        } else {
            // Permissions are already held, so the dispatcher calls onCutClick directly.
            PersonDetailFragmentPermissionsDispatcher.onCutClickWithPermissionCheck(this);

        }

    }

    /**
     * Runs off the main thread: renders the content column and the share strip into bitmaps,
     * stacks them into one image, makes thumbnail data of about 32 KB, saves the full image to
     * cache.jpg and opens LargeImageActivity with both.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onCutClick() {
        new Thread(() -> {

            //显示加载
            mHandler.sendEmptyMessage(0);

            // Renders the whole content column, including parts scrolled off screen, since the
            // column itself is drawn rather than the visible window.
            Bitmap bitmap1 = BitmapUtils.getBitmapUtils().getBitmapFromView(contentLl);

            Bitmap bitmap2 = BitmapUtils.getBitmapUtils().getLinearLayoutBitmap(shareViewLl);

            // The share strip is joined to the content image so the saved picture carries both.
            Bitmap bitmap = BitmapUtils.getBitmapUtils().addBitmap(bitmap1, bitmap2);

            // Thumbnail data sent with the intent; the full image goes by file path instead.
            byte[] bytesA = BitmapUtils.getBitmapUtils().compressBitmapToData(bitmap, 32f);
            //如果大于32K再压缩
            if (bytesA.length / 1024 > 32) {
                // Scaling works on a separate bitmap so the full-size image saved below keeps its
                // size.
                Bitmap bitmap3 = Bitmap.createBitmap(bitmap);
                // The check uses whole kilobytes, so data of 33,791 bytes counts as 32 and stops
                // the loop, while 33,792 counts as 33. Each pass halves both sides, so 1080x4000
                // becomes 540x2000, then 270x1000, cutting the pixels to a quarter every time.
                while (bytesA.length / 1024 > 32) {

                    Matrix matrix = new Matrix();
                    matrix.setScale(0.5f, 0.5f);
                    bitmap3 = Bitmap.createBitmap(bitmap3, 0, 0, bitmap3.getWidth(), bitmap3.getHeight(), matrix, true);
                    bytesA = BitmapUtils.getBitmapUtils().compressBitmapToData(bitmap3, 32f);
                }
                // bytesA already holds the final thumbnail data, so the last scaled bitmap is no
                // longer needed.
                bitmap3.recycle();
            }
            // The full combined image is saved, not the scaled one; it is recycled only after
            // saving.
            String filePath = BitmapUtils.getBitmapUtils().savaImage(bitmap, "cache.jpg");

            bitmap.recycle();
            Intent intent = new Intent(_mActivity, LargeImageActivity.class);
            intent.putExtra("filePath", filePath);
            intent.putExtra("thumbData", bytesA);

            //隐藏加载
            mHandler.sendEmptyMessage(1);

            // Loading is hidden before the new screen opens.
            startActivity(intent);

        }).start();

    }


    @OnClick(R.id.bottom_track)
    void onTrackClick() {
        // The follow label changes only when updateFollowView is called.
        mPresenter.setFocus();
    }

    @Override
    public void setPresenter(PersonDetailContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Caches icon and name for the service message. typeStr must not be null; only its first entry
     * is shown as the header tag, and an empty list hides the tag.
     */
    @Override
    public void updateHeaderData(String icon, String name, List<String> typeStr) {

        this.icon = icon;
        this.title = name;

        GlideUtils.loadCircleImage(_mActivity, icon, headerLogoView);
        // A null or empty icon makes the click do nothing; otherwise the single icon opens in the
        // preview at index 0.
        headerLogoView.setOnClickListener((v) -> {
            if (!TextUtils.isEmpty(icon)) {
                ArrayList<String> list = new ArrayList<>();
                list.add(icon);
                DetailUtils.toPreviewDetail(_mActivity, list, 0);
            }
        });
        headerTitleTv.setText(name);
        if (typeStr.size() > 0) {
            headerTagTv.setText(typeStr.get(0));
            headerTagTv.setVisibility(View.VISIBLE);
        } else {
            headerTagTv.setVisibility(View.GONE);
        }


        // Also pushes the name to the host activity, which shows it as the title once the page
        // scrolls.
        if (_mActivity instanceof PersonDetailActivity) {
            ((PersonDetailActivity) _mActivity).updateTitleView(name);
        }
    }

    @Override
    public void updateContent(SpannableStringBuilder stringBuilder) {
        // toString drops the spans, so the service message gets only the plain text.
        this.business = stringBuilder.toString();

        // Without a link movement method, clickable spans in the text would not react to taps.
        headerContentTv.setMovementMethod(LinkMovementMethod.getInstance());
        headerContentTv.setText(stringBuilder);

    }

    @Override
    public void updateIntroduce(String desc) {
        this.desc = desc;

        // Null or empty text hides the whole introduction section.
        if (TextUtils.isEmpty(desc)) {
            introduceView.setVisibility(View.GONE);
        } else {
            introduceContentTv.setText(desc, false, new ExpandRvTextView.Callback() {
                @Override
                public void onCollapse() {

                }

                @Override
                public void onExpand() {

                }

                @Override
                public void onLoss() {

                }
            });

            introduceContentTv.setMovementMethod(new LinkMovementMethod());
            introduceContentTv.setVisibility(View.VISIBLE);
        }

    }

    /**
     * newsCount is parsed as an int, so a non-numeric string throws. Example: "7" shows the list
     * with no "all" link; "12" shows the list and an "all (12)" link that opens the similar-news
     * screen for this person.
     */
    @Override
    public void updateNewsData(String newsCount, SimilarNewsAdapter newsAdapter) {

        if (Integer.parseInt(newsCount) > 0) {
            newsView.setVisibility(View.VISIBLE);
            newsRecyclerView.setAdapter(newsAdapter);
        } else {
            newsView.setVisibility(View.GONE);
        }
        if (Integer.parseInt(newsCount) > 10) {
            newsAllLl.setVisibility(View.VISIBLE);
            newsAllTv.setText("全部(" + newsCount + ")");
            newsAllLl.setOnClickListener((v) -> {
                Intent intent = new Intent(_mActivity, SimilarNewsActivity.class);
                intent.putExtra("similar_news_ticket", ticket);
                intent.putExtra("similar_news_type", "similar_news_person");
                startActivity(intent);
            });
        } else {
            newsAllLl.setVisibility(View.GONE);
        }


    }

    /**
     * Parses ratio as an int; a positive value shows the section and attaches the adapter, zero or
     * less hides it.
     */
    @Override
    public void updateWorkExpData(String ratio, WorkExpAdapter workExpAdapter) {
        if (Integer.parseInt(ratio) > 0) {
            workExpView.setVisibility(View.VISIBLE);
            workExpRecyclerView.setAdapter(workExpAdapter);
        } else {
            workExpView.setVisibility(View.GONE);
        }

    }

    /**
     * A positive count shows the list. Only above 3 does the "all" link appear; for example 5
     * shows "all (5)" and opens the person investment screen. At 3 or less the link's visibility
     * is left as it was.
     */
    @Override
    public void updateInvestCaseData(String ratio, AgencyInvestAdapter investCaseAdapter) {
        int count = Integer.parseInt(ratio);
        if (count > 0) {
            votedRecyclerView.setAdapter(investCaseAdapter);
            votedView.setVisibility(View.VISIBLE);
        } else {
            votedView.setVisibility(View.GONE);
        }
        if (count > 3) {
            votedAllLl.setVisibility(View.VISIBLE);
            votedAllTv.setText("全部(" + count + ")");
            votedAllLl.setOnClickListener((v) -> {
                Intent intent = new Intent(_mActivity, PersonInvestActivity.class);
                intent.putExtra("invest_ticket", ticket);
                startActivity(intent);
            });
        }

    }

    @Override
    public void updateFollowView(boolean isFocus) {
        bottomTrackTv.setText(isFocus ? "已关注" : "+ 关注");
    }

    /**
     * A positive size shows the education list; zero hides the section.
     */
    @Override
    public void updateEduExpData(int size, PersonEduAdapter adapter) {
        if (size > 0) {
            eduExpRecyclerView.setAdapter(adapter);
            eduExpView.setVisibility(View.VISIBLE);
        } else {
            eduExpView.setVisibility(View.GONE);
        }

    }

    /**
     * Lays out the tags in two passes. The first packs tags greedily into rows: each tag costs its
     * text width plus padding on both sides plus its margin, and a row closes when adding the next
     * tag's text and padding would pass the width. The second pass makes one TextView per tag and
     * spreads the row's leftover width evenly as extra padding. Example with rowSpare 6,
     * columnSpare 10, width 344 and texts 100, 120, 90: row one holds 100 and 120 (used 264, free
     * 80), row two holds 90.
     */
    public void tagRequestLayout() {
        List<List<Pair<Float, TagBean>>> rowList = new ArrayList<>();
        List<Float> lineFreeList = new ArrayList<>();
        int mTagSize = mTagBeans.size();
        float width = DensityUtils.getWidth(_mActivity)
                - DensityUtils.dip2px(_mActivity, 16);
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(DensityUtils.dip2px(_mActivity, 11));

        List<Pair<Float, TagBean>> spaceList = new ArrayList<>();

        float rowSpareSpace = DensityUtils.dip2px(_mActivity, 6);
        float columnSpareSpace = DensityUtils.dip2px(_mActivity, 10);
        float lineWidth = 0;
        int i, j;
        // j always runs one ahead of i, pointing at the next tag so the row can be closed before
        // it is added.
        for (i = 0, j = 1; i < mTagSize; i++, j++) {
            TagBean itemData = mTagBeans.get(i);
            float textWidth = paint.measureText(itemData.getTag());
            lineWidth += textWidth + (2 * rowSpareSpace) + columnSpareSpace;
            spaceList.add(new Pair<>(textWidth, itemData));
            if (j < mTagSize) {
                TagBean tagBean = mTagBeans.get(j);
                String tag = tagBean.getTag();
                if (lineWidth + (paint.measureText(tag) + (2 * rowSpareSpace)) > width) {//如果超过总长度，换行
                    // Leftover width of the closed row, shared out among its tags in the second
                    // pass.
                    float spareSpace = width - lineWidth;//剩余空间
                    lineFreeList.add(spareSpace);
                    rowList.add(spaceList);
                    spaceList = new ArrayList<>();
                    lineWidth = 0;
                }
            } else {
                // The last row records zero free space, so its tags get only the base padding and
                // keep their natural width.
                lineFreeList.add(0f);
                rowList.add(spaceList);
            }
        }

        //遍历集合，记录位置
        for (i = 0; i < rowList.size(); i++) {
            float lineFreeSpace = lineFreeList.get(i);
            List<Pair<Float, TagBean>> lineList = rowList.get(i);
            int lineCount = lineList.size();
            float newLeftSpace = 0;
            for (j = 0; j < lineCount; j++) {
                Pair<Float, TagBean> stringPair = lineList.get(j);

                // Half of each tag's share, since it is added on both sides. In the example, free
                // 80 over 2 tags gives 20 per side.
                float itemFreeSpace = (lineFreeSpace / lineCount) / 2;

                TextView tv = new TextView(_mActivity);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                TagBean tagBean = stringPair.second;
                tv.setText(tagBean.getTag());
                Drawable bg;
                // Type 0 draws a filled tag in the tag colour, 1 a filled light tag, 2 an outlined
                // tag; any other type gets no background.
                switch (tagBean.getType()) {
                    case 0:
                        bg = new DrawableCreator.Builder()
                                .setCornersRadius(DensityUtils.dip2px(_mActivity, 2))
                                .setSolidColor(ContextCompat.getColor(_mActivity, R.color.tag_bg_color))
                                .build();
                        tv.setTextColor(Color.parseColor("#6a46ee"));
                        break;
                    case 1:
                        bg = new DrawableCreator.Builder()
                                .setCornersRadius(DensityUtils.dip2px(_mActivity, 2))
                                .setSolidColor(Color.parseColor("#dde4fd"))
                                .build();

                        tv.setTextColor(Color.parseColor("#4776f3"));
                        break;
                    case 2:
                        bg = new DrawableCreator.Builder()
                                .setCornersRadius(DensityUtils.dip2px(_mActivity, 2))
                                .setStrokeColor(Color.parseColor("#287AE9"))
                                .setStrokeWidth(DensityUtils.dip2px(_mActivity, 0.5f))
                                .build();

                        tv.setTextColor(Color.parseColor("#287AE9"));
                        break;
                    default:
                        bg = null;
                        break;
                }


                tv.setBackground(bg);
                // Subtype "2" opens a ranking screen picked by the association type: 3 for
                // persons, 2 for agencies, anything else for products. The type is parsed as an
                // int, so a null or non-numeric value throws. Other subtypes open the field detail
                // screen for this tag.
                tv.setOnClickListener((v) -> {
                    Intent intent;

                    if (TextUtils.equals(tagBean.getSubType(), "2")) {
                        String type = tagBean.getAssociationType();
                        switch (Integer.parseInt(type)) {
                            case 3:
                                intent = new Intent(_mActivity, RankingPersonActivity.class);
                                intent.putExtra("ranking_person_ticket", tagBean.getTicket());
                                intent.putExtra("ranking_person_title", tagBean.getTag());
                                break;
                            case 2:
                                intent = new Intent(_mActivity, RankingAgencyActivity.class);
                                intent.putExtra("ranking_agency_ticket", tagBean.getTicket());
                                intent.putExtra("ranking_agency_title", tagBean.getTag());
                                break;
                            default:
                                intent = new Intent(_mActivity, RankingProductActivity.class);
                                intent.putExtra("ranking_product_ticket", tagBean.getTicket());
                                intent.putExtra("ranking_product_title", tagBean.getTag());
                                break;

                        }


                    } else {
                        intent = new Intent(_mActivity, FieldDetailActivity.class);
                        intent.putExtra("is_to_main", false);
                        intent.putExtra("field_tag", tagBean.getTag());
                    }

                    startActivity(intent);
                });
                int leftSpace;
                // The last tag in a row takes the free space the earlier tags have not used, split
                // over its two sides; in the example 80 minus 40 gives 20 per side, the same as
                // its neighbours.
                if (j == lineCount - 1 && lineFreeSpace > newLeftSpace) {
                    leftSpace = (int) (rowSpareSpace + ((lineFreeSpace - newLeftSpace) / 2));//居中
                } else {
                    leftSpace = (int) (rowSpareSpace + itemFreeSpace);
                }
                tv.setGravity(Gravity.CENTER);
                // 文字超过一行宽度时按行数增加高度
                float row = 20;
                if (paint.measureText(tagBean.getTag()) + rowSpareSpace * 2 > width) {
                    row = 20 * ((paint.measureText(tagBean.getTag()) / (width - rowSpareSpace * 2)) + 1);
                }
                // Width is the text width plus the left padding on both sides; in the example 100
                // + 2 × 26 = 152.
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams((int) (stringPair.first + leftSpace * 2), DensityUtils.dip2px(_mActivity, row));
                params.rightMargin = params.leftMargin = (int) (columnSpareSpace / 2);
                params.bottomMargin = DensityUtils.dip2px(_mActivity, 10);
                tv.setLayoutParams(params);
                tagFlexboxLayout.addView(tv);
                newLeftSpace += itemFreeSpace * 2;
            }
        }

        // When the flexbox reports the index where the allowed rows end, every child from there on
        // is removed and the expand/collapse tag is appended in their place.
        tagFlexboxLayout.setFlowMore(moreIndex -> {
            if (tagFlexboxLayout.getChildCount() > moreIndex) {
                tagFlexboxLayout.removeViews(moreIndex, tagFlexboxLayout.getChildCount() - moreIndex);
                tagFlexboxLayout.addView(getExpandTagView());
                tagFlexboxLayout.requestLayout();
            }
        });
    }

    /**
     * The label reads "more" while the row limit is 2 and "collapse" otherwise. Tapping "more"
     * lifts the limit with -1, rebuilds all tags and appends a collapse tag; tapping "collapse"
     * sets the limit back to 2 and rebuilds, leaving the more tag to the flow-more callback.
     */
    private View getExpandTagView() {
        TextView moreTv = (TextView) LayoutInflater.from(_mActivity).inflate(R.layout.detail_tag_item, tagFlexboxLayout, false);
        Drawable bg;
        bg = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtils.dip2px(_mActivity, 2))
                .setStrokeColor(Color.parseColor("#287AE9"))
                .setStrokeWidth(DensityUtils.dip2px(_mActivity, 0.5f))
                .build();

        moreTv.setBackground(bg);
        moreTv.setTextColor(Color.parseColor("#287AE9"));
        moreTv.setText(tagFlexboxLayout.getMoreLine() == 2 ? "更多" : "收起");
        moreTv.setOnClickListener(v -> {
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

        return moreTv;
    }

    /**
     * Reveals the empty view over the content; no section is hidden here.
     */
    @Override
    public void showNoValueView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * A non-empty list shows the tag section, but an empty one never hides it. Each call resets to
     * the collapsed two-row limit and rebuilds every tag from scratch.
     */
    @Override
    public void updateTagData(List<TagBean> mTagBeans) {
        if (!mTagBeans.isEmpty()) {
            tagView.setVisibility(View.VISIBLE);
        }

        this.mTagBeans = mTagBeans;


        tagFlexboxLayout.setMoreLine(2);
        tagFlexboxLayout.removeAllViews();

        tagRequestLayout();

    }

    /**
     * Clears and refills the album tags. Each stays on one line and shrinks its text from 11 down
     * to 5 dip to fit. Tapping type 3 opens product ranking, 4 agency ranking, 5 person ranking;
     * any other type does nothing.
     */
    @Override
    public void updateAlbumData(List<TagBean> mAlbumBeans) {
        if (!mAlbumBeans.isEmpty()) {
            tagView.setVisibility(View.VISIBLE);
        }


        albumFlexboxLayout.removeAllViews();
        for (TagBean tagBean : mAlbumBeans) {

            AutofitTextView autofitTextView = new AutofitTextView(_mActivity);
            autofitTextView.setMaxTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            autofitTextView.setMinTextSize(TypedValue.COMPLEX_UNIT_DIP, 5);
            autofitTextView.setSingleLine();
            autofitTextView.setText(tagBean.getTag());
            autofitTextView.setGravity(Gravity.CENTER);
            autofitTextView.setIncludeFontPadding(false);
            Drawable bg;

            bg = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtils.dip2px(_mActivity, 2))
                    .setStrokeColor(ContextCompat.getColor(_mActivity, R.color.tag_bg_color))
                    .setStrokeWidth(DensityUtils.dip2px(_mActivity, 0.5f))
                    .build();

            autofitTextView.setTextColor(Color.parseColor("#6a46ee"));
            autofitTextView.setBackground(bg);
            autofitTextView.setOnClickListener((v) -> {

                Intent intent;
                switch (tagBean.getType()) {
                    case 3:
                        intent = new Intent(_mActivity, RankingProductActivity.class);
                        intent.putExtra("ranking_product_ticket", tagBean.getTicket());
                        intent.putExtra("ranking_product_title", tagBean.getTag());
                        startActivity(intent);
                        break;
                    case 4:
                        intent = new Intent(_mActivity, RankingAgencyActivity.class);
                        intent.putExtra("ranking_agency_ticket", tagBean.getTicket());
                        intent.putExtra("ranking_agency_title", tagBean.getTag());
                        startActivity(intent);
                        break;
                    case 5:
                        intent = new Intent(_mActivity, RankingPersonActivity.class);
                        intent.putExtra("ranking_person_ticket", tagBean.getTicket());
                        intent.putExtra("ranking_person_title", tagBean.getTag());
                        startActivity(intent);
                        break;
                }

            });

            // The width is measured at the view's text size at this moment, and the view is
            // exactly that wide with no extra padding.
            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(autofitTextView.getTextSize());
            float textWidth = paint.measureText(autofitTextView.getText().toString());
            float leftSpare = DensityUtils.dip2px(_mActivity, 10);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams((int) textWidth, DensityUtils.dip2px(_mActivity, 20));
            params.rightMargin = params.leftMargin = (int) (leftSpare / 2);
            params.bottomMargin = DensityUtils.dip2px(_mActivity, 10);

            autofitTextView.setLayoutParams(params);
            albumFlexboxLayout.addView(autofitTextView);
        }
    }

    /**
     * Empty body, so the library shows nothing extra here; the explanation comes from the dialog
     * in onShareClick.
     */
    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onShowCutPermission(final PermissionRequest request) {
    }

}
