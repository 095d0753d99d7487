/*
 * Sets the screen title from the "register_audit_type" intent extra and hosts a
 * RegisterDetailFragment in content_frame, passing it that same type. The header back button
 * closes the activity.
 */
package com.mitazo.geniedata.ui.register_detail;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

public class RegisterDetailActivity extends BaseAppCompatActivity {


    @BindView(R.id.include_header_title)
    TextView titleView;

    @Override
    protected void initView() {
        setImmerseLayout();
        // The same string, which may be null, is passed to the fragment below. A null value or any
        // type other than the two handled cases leaves the title as the layout set it.
        String registerType = getIntent().getStringExtra("register_audit_type");
        if (registerType != null) {
            switch (registerType) {
                case "pioneer":
                    titleView.setText("创业这认证详情");
                    break;
                case "investor":
                    titleView.setText("投资人认证详情");
                    break;
            }
        }
        RegisterDetailFragment fragment = (RegisterDetailFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The fragment manager restores fragments when the activity is recreated, so a new
        // fragment is loaded only if none exists yet. This prevents a second copy being stacked in
        // the frame.
        if (fragment == null) {
            loadRootFragment(R.id.content_frame, RegisterDetailFragment.newInstance(registerType));
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_detail;
    }

    @OnClick(R.id.include_header_back)
    void onBackClick() {
        finish();
    }
}
