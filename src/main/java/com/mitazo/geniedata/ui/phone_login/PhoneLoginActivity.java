/*
 * Hosts phone-number login: during view setup it reads a nested Intent extra keyed "intent" and
 * attaches a PhoneLoginFragment built from it to the content frame.
 */
package com.mitazo.geniedata.ui.phone_login;

import android.content.Intent;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

/**
 * 手机号登录
 */
public class PhoneLoginActivity extends BaseAppCompatActivity {
    @Override
    protected void initView() {
        setImmerseLayout();
        // The extra may be absent, in which case null is passed to the fragment unchanged.
        Intent intent = getIntent().getParcelableExtra("intent");
        PhoneLoginFragment phoneLoginFragment = (PhoneLoginFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // After recreation the fragment manager may already hold the fragment, so a new one is
        // only created and loaded when none exists, avoiding a duplicate.
        if (null == phoneLoginFragment) {
            phoneLoginFragment = PhoneLoginFragment.newInstance(intent);
            loadRootFragment(R.id.content_frame, phoneLoginFragment);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_login;
    }

    @Override
    protected void initData() {

    }
}
