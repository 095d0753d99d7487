/*
 * Hosts the registration screen: it reads the audit type and code from the launching intent,
 * places a RegisterFragment built from them in the content frame, and closes itself when the
 * header back button is pressed.
 */
package com.mitazo.geniedata.ui.register;

import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

public class RegisterActivity extends BaseAppCompatActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        setImmerseLayout();

        // Either extra is null when the intent lacks it, and it is passed on to the fragment as
        // is.
        String registerType = getIntent().getStringExtra("register_audit_type");
        String code = getIntent().getStringExtra("register_audit_code");
        RegisterFragment fragment = (RegisterFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // When the activity is recreated with saved state, the fragment manager restores the old
        // fragment, so a new one is only added when none is found.
        if (fragment == null) {
            loadRootFragment(R.id.content_frame, RegisterFragment.newInstance(registerType, code));
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.include_header_back)
    void onBackClick() {
        finish();
    }
}
