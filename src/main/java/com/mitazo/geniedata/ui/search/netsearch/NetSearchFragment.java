/*
 * Loads one search URL in a WebView and shows its load progress. The URL arrives in the arguments
 * under NET_SEARCH_URL, put there by NetSearchActivity.getFragment through newInstance. initData
 * reads the URL, configures the WebView and starts the load, and a chrome client then drives the
 * progress bar.
 */
package com.mitazo.geniedata.ui.search.netsearch;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;

@SuppressLint("NonConstantResourceId")
public class NetSearchFragment extends BaseFragment {

    /**
     * Holds the full URL, not the bare search text.
     */
    private String searchText;
    public static final String NET_SEARCH_URL = "net_search_url";

    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.webview_progress)
    ProgressBar progressBar;


    public static NetSearchFragment newInstance(Bundle args) {
        NetSearchFragment fragment = new NetSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        checkNetWork(false);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void initData() {
        // requireArguments throws when the fragment has no arguments, so instances must come from
        // newInstance.
        searchText = requireArguments().getString(NET_SEARCH_URL);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webView.loadUrl(searchText);
        // An empty WebViewClient keeps links followed on the loaded page inside this WebView
        // instead of passing them to another app.
        webView.setWebViewClient(new WebViewClient() {

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Skips the update whenever the bound bar field is null.
                if (progressBar != null) {
                    // At 100 the bar is hidden. Any lower value, for example 40, shows the bar and
                    // sets it to 40.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }




    @Override
    protected BasePresenter getPresenter() {
        // No presenter; this fragment works only with its WebView.
        return null;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_net_search;
    }
}
