/*
 * Runs the edit-profile screen. It builds a header with a back action and a save action, and
 * places an EditUserFragment in the content frame. Save clicks are passed on to that fragment. The
 * save action starts disabled, and setLastEnable switches its enabled state and text color
 * together.
 */
package com.mitazo.geniedata.ui.edit_user;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

public class EditUserActivity extends BaseAppCompatActivity {

    @BindView(R.id.include_header_last_tv)
    TextView lastTv;

    @BindView(R.id.include_header_title)
    TextView titleView;

    private EditUserFragment mFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_user;
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        titleView.setText("编辑个人资料");
        // Reuses a fragment already attached to the frame, for example after the activity is
        // recreated, so that a second copy is not added.
        mFragment = (EditUserFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (mFragment == null) {
            mFragment = EditUserFragment.newInstance();
            loadRootFragment(R.id.content_frame, mFragment);
        }
        lastTv.setVisibility(View.VISIBLE);
        lastTv.setText("保存");
        setLastEnable(false);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.include_header_back)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.include_header_last_tv)
    void onLastClick() {
        // This relies on initView having set mFragment before any click can arrive.
        mFragment.setUserInfo();
    }

    public void setLastEnable(boolean enable) {
        lastTv.setEnabled(enable);
        lastTv.setTextColor(ContextCompat.getColor(this,enable ? R.color.text_color_blue: R.color.text_color_3));
    }
}
