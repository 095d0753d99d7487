/*
 * Shows a document URL inside a WebView. newInstance puts the URL into both the arguments and the
 * field, and it also constructs a PdfPresenterImpl for the fragment. initView configures the
 * WebView once the layout is bound. initData then loads the URL, and onDestroyView tears the
 * WebView down. Content that the WebView receives as a download is passed to DetailUtils.openWeb
 * and is not rendered here.
 */
package com.mitazo.geniedata.ui.pdf;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.util.DetailUtils;

/**
 * PDF 查看页面
 */
public class PdfFragment extends BaseFragment implements PdfContract.View {

    @BindView(R.id.pdf_web_view)
    WebView mWebView;

    private PdfContract.Presenter mPresenter;

    private String url;

    private static final String ARG_URL = "url";

    public static PdfFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        PdfFragment fragment = new PdfFragment();
        fragment.setArguments(args);
        // The field copy is lost when the system recreates the fragment, but the arguments bundle
        // survives, so initData reads the URL back from it when url is null.
        fragment.url = url;
        new PdfPresenterImpl(fragment);
        return fragment;
    }

    @Override
    protected BasePresenter getPresenter() {
        // The presenter built here is not assigned in this method; mPresenter changes only when
        // setPresenter is called.
        if (mPresenter == null) {
            new PdfPresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        checkNetWork(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pdf;
    }

    @Override
    protected void initView() {
        WebSettings settings = mWebView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Wide viewport plus overview mode scales the page to the WebView's width on first load.
        // Zoom works by pinch only, because the on-screen zoom buttons are hidden.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        // WebView 不能显示时（作为下载返回的 PDF），交给系统应用打开
        mWebView.setDownloadListener((downloadUrl, userAgent, contentDisposition, mimetype, contentLength) ->
                DetailUtils.openWeb(_mActivity, downloadUrl));
    }

    @Override
    protected void initData() {
        if (url == null && getArguments() != null) {
            url = getArguments().getString(ARG_URL);
        }
        // A null or empty URL leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void setPresenter(PdfContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onDestroyView() {
        // The WebView is stopped and destroyed before the base class tears the view down. It is
        // never reused, because a recreated view binds a new WebView.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
        }
        super.onDestroyView();
    }
}
