/*
 * Hosts MemberCenterFragment in content_frame under a transparent header whose back button closes
 * the screen; the purchase logic lives in the fragment and its presenter.
 */
package com.mitazo.geniedata.ui.member_center;

import android.graphics.Color;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

/**
 * 会员中心：选择会员套餐并支付
 */
public class MemberCenterActivity extends BaseAppCompatActivity {
    @BindView(R.id.include_header_title)
    TextView titleView;
    @BindView(R.id.include_header)
    ConstraintLayout headerCl;

    @Override
    protected void initView() {
        setGrayImmerseLayout();
        titleView.setText("会员中心");
        headerCl.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void initData() {
        // When the activity is recreated, the fragment manager restores the existing fragment, so
        // a fragment is added only when none is found, which avoids two stacked copies.
        MemberCenterFragment memberCenterFragment = (MemberCenterFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (memberCenterFragment == null) {
            loadRootFragment(R.id.content_frame, MemberCenterFragment.newInstance());
        }
    }

    @OnClick(R.id.include_header_back)
    void onBackClick() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_center;
    }
}
