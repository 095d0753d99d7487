/*
 * Shows the feedback list screen with a transparent header titled "意见反馈" and a visible add icon in
 * the header's right slot. initView places a FeedBackFragment in the content frame, reusing one
 * already there. The add icon's taps are forwarded to that fragment, and the back control closes
 * the activity.
 */
package com.mitazo.geniedata.ui.feed_back;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

public class FeedBackActivity extends BaseAppCompatActivity {
    @BindView(R.id.include_header_title)
    TextView titleView;
    @BindView(R.id.include_header_last_iv)
    ImageView lastIv;
    @BindView(R.id.include_header)
    ConstraintLayout headerCl;
    private FeedBackFragment mFragment;

    @Override
    protected void initView() {
        setGrayImmerseLayout();
        titleView.setText("意见反馈");
        // Color.alpha(0) evaluates to 0, and an ARGB color of 0 has zero alpha, so the header
        // background is fully transparent.
        headerCl.setBackgroundColor(Color.alpha(0));

        // Reusing a fragment already in the container keeps a second copy from being added.
        // mFragment must be set here because onLastIvClick calls it directly.
        mFragment = (FeedBackFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (mFragment == null) {
            mFragment = FeedBackFragment.newInstance();
            loadRootFragment(R.id.content_frame, mFragment);
        }

        // The header's right icon is hidden by default in the shared layout, so it is given the
        // add image, a description and visibility here.
        lastIv.setImageResource(R.drawable.ic_add);
        lastIv.setContentDescription("添加");
        lastIv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.include_header_last_iv)
    void onLastIvClick(){
        // The fragment opens the add screen and refreshes the list when that screen returns the
        // agreed result code.
        mFragment.onLastClick();
    }

    @OnClick(R.id.include_header_back)
    void onBackClick(){
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }
}
