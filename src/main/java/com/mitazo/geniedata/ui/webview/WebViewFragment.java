/*
 * Shows one article inside a WebView, plus a list of related news and a draggable floating button
 * that opens a related-items popup. newInstance and onCreate store the argument, and onCreate
 * builds a WebViewPresenterImpl when mPresenter, which only setPresenter assigns, is still null.
 * initData either loads the argument straight as an address or asks the presenter for data. The
 * presenter then answers through the contract methods that fill the page, the lists, the share
 * fields and the float. The float's dragEnd callback writes mLocation, and onRelationClick reads
 * it to align the popup with the side where the button rests.
 */
package com.mitazo.geniedata.ui.webview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.util.BitmapUtils;
import com.mitazo.geniedata.util.DensityUtils;
import com.mitazo.geniedata.util.DetailUtils;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.util.SocialUtils;
import com.mitazo.geniedata.view.CompositionAvatarView;
import com.mitazo.geniedata.view.ShareView;
import com.mitazo.geniedata.wxapi.utils.WeChatUtils;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.noober.background.drawable.DrawableCreator;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.lang.reflect.Field;
import java.util.List;

public class WebViewFragment extends BaseFragment implements WebViewContract.View {
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.webview_progress)
    ProgressBar progressBar;
    @BindView(R.id.nest_scroll)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.relative_news)
    LinearLayout relativeLl;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.product_empty_view)
    LinearLayout emptyView;

    /**
     * Holds either a full address or an article id; initData tells the two apart only by substring
     * checks.
     */
    private String articleId;
    private WebViewContract.Presenter mPresenter;
    private String title;
    private String detail;
    private String icon;
    private String summary;
    /**
     * Screen position of the floating button, filled by dragEnd. Until the first drag ends it
     * stays {0, 0}, so onRelationClick takes its left-side branch.
     */
    private int[] mLocation = new int[2];
    /**
     * Created on the first onRelationClick and reused afterwards; mContentView is its inflated
     * content.
     */
    private PopupWindow mWindow;//弹框
    private View mContentView;


    /**
     * The id goes both into the arguments and into the field. The arguments copy is what onCreate
     * reads back after the system recreates the fragment, when this direct field assignment is
     * gone.
     */
    public static WebViewFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("article_id", id);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(bundle);
        fragment.articleId = id;
        new WebViewPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // getArguments() is non-null only for instances built through newInstance, so this line
        // needs that factory to have been used.
        articleId = getArguments().getString("article_id");
        if (mPresenter == null) {
            new WebViewPresenterImpl(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        checkNetWork(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_view;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected void initView() {
        initWebSetting();
        // Nested scrolling is off for both the WebView and the related list, so mNestedScrollView
        // does the scrolling; the JavaScript interface and the share view also receive that scroll
        // view.
        webView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initData() {
        // Any value containing "http", ".cn" or ".com" is loaded as an address with no loading
        // view. For example, "123" goes to the presenter, while "example.com/a" is loaded
        // directly.
        if (articleId.contains("http") || articleId.contains(".cn") || articleId.contains(".com")) {
            webView.loadUrl(articleId);
        } else {
            showLoadingView();
            mPresenter.getData(articleId);
        }
    }

    private void initWebSetting() {
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBlockNetworkImage(false);
        //用于支持https下的图片显示
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        // Maps the stored text-size step to a zoom percentage: step 1 gives 100, step 3 gives
        // (3-1)*10+100 = 120, and step 0 gives 90.
        settings.setTextZoom((SprefUtils.loadTextSize(_mActivity) - 1) * 10 + 100);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String overUrl) {
                if (overUrl.contains("http://") || overUrl.contains("https://")) {
                    WebViewFragment.this.webView.removeJavascriptInterface("native");
                    WebViewFragment.this.webView.loadUrl(overUrl);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (TextUtils.isEmpty(view.getTitle())) {

                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // A value of 100 hides the bar, and any lower value shows it with that progress.
                // progressBar is null-checked because this callback arrives asynchronously from
                // the WebView.
                if (newProgress == 100) {
                    if (progressBar != null)
                        progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (TextUtils.isEmpty(title)) {
                }
            }

        });
    }


    @Override
    public void setPresenter(WebViewContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void updateUrl(String url) {
        // The bridge is registered under the name "native" before the content loads, so scripts in
        // it can call MyJavascriptInterface. The argument is page markup passed as data of type
        // text/html with a null base URL, so relative links in it have no base to resolve against.
        webView.addJavascriptInterface(new MyJavascriptInterface(_mActivity, mNestedScrollView), "native");
        webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
    }

    @Override
    public void updateAdapter(WebViewAdapter mAdapter, List<String> imgList) {
        // Builds a floating button placed at the bottom end with a y offset of -200 and side
        // pattern RESULT_HORIZONTAL. Its layout is filled in the lambda below, and its drag
        // callbacks reshape its background.
        EasyFloat.with(_mActivity)
                .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                .setGravity(Gravity.END | Gravity.BOTTOM, 0, -200)
                .setLayout(R.layout.web_float_custom, view -> {
                    CompositionAvatarView compositionAvatarView = view.findViewById(R.id.web_composition);
                    // Uses the same corner arguments as dragEnd's branch for mLocation[0] > 0, so
                    // the starting shape matches a button resting on that side.
                    Drawable drawable = new DrawableCreator.Builder()
                            .setCornersRadius(DensityUtils.dip2px(_mActivity, 40), 0,
                                    DensityUtils.dip2px(_mActivity, 40), 0)
                            .setStrokeWidth(DensityUtils.dip2px(_mActivity, 0.5f))
                            .setSolidColor(Color.parseColor("#EEDDDDDD"))
                            .setStrokeColor(Color.WHITE)
                            .build();

                    compositionAvatarView.setPadding(DensityUtils.dip2px(_mActivity, 10),
                            DensityUtils.dip2px(_mActivity, 10), DensityUtils.dip2px(_mActivity, 10), DensityUtils.dip2px(_mActivity, 10));
                    view.findViewById(R.id.web_composition).setBackground(drawable);

                    // Each image loads asynchronously and is added when ready, so the order of
                    // addDrawable calls follows completion, not list order. A failed load reaches
                    // only CustomTarget's failure callback, so nothing is added for that image.
                    for (String uri : imgList) {
                        Glide.with(_mActivity)
                                .load(uri)
                                .skipMemoryCache(false)
                                .error(R.mipmap.default_icon)
                                .placeholder(GlideUtils.getPlaceholder())
                                .into(new CustomTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        compositionAvatarView.addDrawable(resource);
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });
                    }
                    // Each click opens or closes the related popup, using the adapter passed into
                    // this call.
                    view.setOnClickListener(v -> {
                        onRelationClick(mAdapter);
                    });
                })
                .registerCallbacks(new OnFloatCallbacks() {
                    @Override
                    public void createdResult(boolean b, @Nullable String s, @Nullable View view) {
                    }

                    @Override
                    public void show(@Nullable View view) {
                    }

                    @Override
                    public void hide(@Nullable View view) {
                    }

                    @Override
                    public void dismiss() {
                    }

                    @Override
                    public void touchEvent(@Nullable View view, @Nullable MotionEvent motionEvent) {

                    }

                    @Override
                    public void drag(@Nullable View view, @Nullable MotionEvent motionEvent) {
                        // While dragging, the outer padding shrinks to 2dp and the composition
                        // view gets one radius on all corners; dragEnd later swaps this for a
                        // side-specific shape.
                        view.setPadding(DensityUtils.dip2px(_mActivity, 2),
                                DensityUtils.dip2px(_mActivity, 2), DensityUtils.dip2px(_mActivity, 2), DensityUtils.dip2px(_mActivity, 2));
                        Drawable drawable = new DrawableCreator.Builder()
                                .setCornersRadius(DensityUtils.dip2px(_mActivity, 40))
                                .setStrokeWidth(DensityUtils.dip2px(_mActivity, 0.5f))
                                .setSolidColor(Color.parseColor("#EEDDDDDD"))
                                .setStrokeColor(Color.WHITE)
                                .build();
                        view.findViewById(R.id.web_composition).setPadding(DensityUtils.dip2px(_mActivity, 10),
                                DensityUtils.dip2px(_mActivity, 10), DensityUtils.dip2px(_mActivity, 10), DensityUtils.dip2px(_mActivity, 10));
                        view.findViewById(R.id.web_composition).setBackground(drawable);
                    }

                    @Override
                    public void dragEnd(@Nullable View view) {
                        // Records where the button came to rest. An x above 0 picks the first
                        // shape, while a button resting at x 0 gets the second shape with mirrored
                        // corners and the gradient.
                        view.getLocationOnScreen(mLocation);
                        Drawable drawable = mLocation[0] > 0 ?
                                new DrawableCreator.Builder()
                                        .setCornersRadius(DensityUtils.dip2px(_mActivity, 40), 0,
                                                DensityUtils.dip2px(_mActivity, 40), 0)
                                        .setStrokeWidth(DensityUtils.dip2px(_mActivity, 0.5f))
                                        .setSolidColor(Color.parseColor("#EEDDDDDD"))
                                        .setStrokeColor(Color.WHITE)
                                        .build() :
                                new DrawableCreator.Builder()
                                        .setCornersRadius(0, DensityUtils.dip2px(_mActivity, 40), 0,
                                                DensityUtils.dip2px(_mActivity, 40))
                                        .setStrokeWidth(DensityUtils.dip2px(_mActivity, 0.5f))
                                        .setSolidColor(Color.parseColor("#EEDDDDDD"))
                                        .setStrokeColor(Color.WHITE)
                                        .setGradientAngle(90)
                                        .setGradientColor(Color.parseColor("#FFE02020"), Color.parseColor("#FFE02020"))
                                        .setGradientRadius(DensityUtils.dip2px(_mActivity, 5))
                                        .build();
                        view.findViewById(R.id.web_composition).setPadding(DensityUtils.dip2px(_mActivity, 10),
                                DensityUtils.dip2px(_mActivity, 10), DensityUtils.dip2px(_mActivity, 10), DensityUtils.dip2px(_mActivity, 10));
                        view.findViewById(R.id.web_composition).setBackground(drawable);
                    }
                })
                .show();
    }

    void onRelationClick(WebViewAdapter mAdapter) {
        // The popup is built once with size -1 by -1 (MATCH_PARENT both ways) and is focusable, so
        // it covers the whole window.
        if (mWindow == null) {
            mContentView = LayoutInflater.from(_mActivity).inflate(R.layout.news_comment_relation, null, false);
            mWindow = new PopupWindow(mContentView,
                    -1, -1, true);
            mWindow.setOutsideTouchable(true);
            mWindow.setTouchable(true);
            // This call must come after mWindow is assigned, because Field.set with a null target
            // throws NullPointerException, which the catch in fitPopupWindowOverStatusBar does not
            // handle.
            fitPopupWindowOverStatusBar(true);
        }
        // Set on every call, replacing the previous listener; a tap anywhere on the full-screen
        // content closes the popup.
        mContentView.setOnClickListener(v -> {
            mWindow.dismiss();
        });
        // The layout manager is replaced on each open, while the popup view itself is reused.
        RecyclerView v = mContentView.findViewById(R.id.relation_recycler);
        v.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        v.setLayoutManager(layoutManager);
        // A button resting at x > 0 tells the adapter location 1 and ties the list's end to the
        // parent's end. A button at x 0, or one never dragged, gets location 0 and a list tied to
        // the parent's start.
        if (mLocation[0] > 0) {
            mAdapter.setLocation(1);
            ((ConstraintLayout.LayoutParams) v.getLayoutParams()).endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            ((ConstraintLayout.LayoutParams) v.getLayoutParams()).startToStart = 1;
        } else {
            mAdapter.setLocation(0);
            ((ConstraintLayout.LayoutParams) v.getLayoutParams()).startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            ((ConstraintLayout.LayoutParams) v.getLayoutParams()).endToEnd = 1;
        }
        mAdapter.notifyDataSetChanged();
        v.setAdapter(mAdapter);
        // The same call toggles the popup: a showing popup is dismissed, otherwise it is shown
        // centered.
        if (mWindow.isShowing()) {
            mWindow.dismiss();
        } else {
            mWindow.showAtLocation(mContentView,
                    Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void updateShareData(String title, String detail, String icon, String msg) {
        // These fields feed showShareView and share. The host's list icon is shown only when the
        // host is a WebViewActivity.
        this.title = title;
        this.detail = detail;
        this.icon = icon;
        this.summary = msg;
        if (_mActivity instanceof WebViewActivity) {
            ((WebViewActivity) _mActivity).showListIv();
        }
    }

    @Override
    public void updateRelatedAdapter(RelatedNewsAdapter relatedNewsAdapter) {
        mRecyclerView.setAdapter(relatedNewsAdapter);
    }

    @Override
    public void showRelative(boolean isShow) {
        relativeLl.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNoValueView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    public void showShareView() {
        // Nothing opens until updateShareData has supplied a non-empty detail, which is the link
        // that gets copied, opened and shared.
        if (!TextUtils.isEmpty(detail)) {
            ShareView.getInstance().inActivity(_mActivity)
                    .locationView(mNestedScrollView)
                    .setShareListener(new ShareView.ShareListener() {
                        @Override
                        public void onShareWeChatListener() {
                            // The flags 0, 1 and 2 from the three share listeners are passed
                            // unchanged to shareToWechat.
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
                        public void onSaveListener() {//收藏
                            // Saving a collection is left to the presenter; this fragment keeps no
                            // collected state.
                            mPresenter.setUserCollection();
                        }

                        @Override
                        public void onWebClickListener() {
                            DetailUtils.openWeb(_mActivity, detail);
                        }
                    }).show();
        }
    }

    private void share(int flag) {
        // A share record is saved through the presenter only when a non-empty user id is stored.
        if (!TextUtils.isEmpty(SprefUtils.loadUserId(_mActivity))) {
            mPresenter.saveWxShareData();
        }
        // Runs off the main thread because the icon may be a network path, and Android forbids
        // network access on the main thread.
        new Thread(() -> {
            WXMediaMessage msg = new WXMediaMessage();
            Bitmap bmp = BitmapUtils.getLocalOrNetBitmap(icon); //icon为本地路径或网络路径
            if (bmp == null) {
                // Falls back to the launcher icon, so the thumbnail step always has a bitmap.
                bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            }
            msg.title = title;
            // The thumbnail is attached only when the compressed bytes are at most 32 KB after
            // rounding down. data.length >> 10 divides by 1024, so 33,791 bytes gives 32 and
            // passes, while 33,792 gives 33 and the message goes out without a thumbnail.
            byte[] data = BitmapUtils.getBitmapUtils().compressBitmapToData(bmp, 32);
            if (data.length >> 10 <= 32) {
                msg.thumbData = data;
            }
            WXWebpageObject webpage = new WXWebpageObject();
            StringBuilder str = new StringBuilder();
            str.append(detail).append("?");
            if (!TextUtils.isEmpty(SprefUtils.loadUserId(_mActivity))) {
                str.append("share_uid=").append(SprefUtils.loadUserId(_mActivity)).append("&");
            }
            str.append("timestamp=").append(System.currentTimeMillis() / 1000);
            webpage.webpageUrl = str.toString();
            msg.mediaObject = webpage;
            // summary is the msg argument passed to updateShareData.
            msg.description = summary;
            WeChatUtils.getWechatUtils().shareToWechat(_mActivity, msg, flag);
        }).start();
    }


    public void fitPopupWindowOverStatusBar(boolean needFullScreen) {
        try {
            // Sets PopupWindow's private mLayoutInScreen field by reflection so the full-screen
            // popup can extend over the status bar. If the field is missing or inaccessible, the
            // stack trace is printed and the popup keeps its default layout.
            Field field = PopupWindow.class.getDeclaredField("mLayoutInScreen");
            field.setAccessible(true);
            field.set(mWindow, needFullScreen);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

}
