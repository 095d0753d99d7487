/*
 * Hosts a WebViewFragment for the article id passed in the launching intent, under a header whose
 * back button closes the screen. The header's extra button stays hidden until showListIv is
 * called. When the screen is launched with is_to_main true, closing it also starts MainActivity.
 */
package com.mitazo.geniedata.ui.webview;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;
import com.mitazo.geniedata.ui.main.MainActivity;

/**
 * @describe 新闻详情
 */
public class WebViewActivity extends BaseAppCompatActivity {

    @BindView(R.id.include_header_last_iv)
    ImageView lastIv;
    private WebViewFragment mFragment;
    private boolean isToMainActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        mFragment = (WebViewFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // A fragment already in content_frame, as after the activity is recreated, is reused
        // rather than created again.
        if (mFragment == null) {
            mFragment = WebViewFragment.newInstance(getIntent().getStringExtra("news_article_id"));
            loadRootFragment(R.id.content_frame,mFragment);
        }
        isToMainActivity = getIntent().hasExtra("is_to_main") && getIntent().getBooleanExtra("is_to_main",false);
        lastIv.setVisibility(View.GONE);
        lastIv.setImageResource(R.mipmap.ic_more);
        lastIv.setContentDescription("更多");
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.include_header_back)
    void onBackClick() {
        finish();
    }

    @Override
    public void finish() {
        // Placed in finish so that every close, not only the header back click, returns to
        // MainActivity when the flag is set.
        if (isToMainActivity){
            startActivity(new Intent(this,MainActivity.class));
        }
        super.finish();
    }

    public void showListIv(){
        lastIv.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.include_header_last_iv)
    void onLastIvClick() {
        // Asks the hosted fragment to show its share view.
        mFragment.showShareView();
    }
}
