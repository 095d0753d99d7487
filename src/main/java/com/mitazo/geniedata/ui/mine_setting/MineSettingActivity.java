/*
 * Hosts the settings screen by setting an immersive layout and the header title, then putting a
 * MineSettingFragment into the content frame, while the header back button closes the activity.
 */
package com.mitazo.geniedata.ui.mine_setting;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

public class MineSettingActivity extends BaseAppCompatActivity {

    @BindView(R.id.include_header_title)
    TextView titleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_setting;
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        titleView.setText("我的设置");
        MineSettingFragment fragment = (MineSettingFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // A new fragment is added only when none is found, so a recreated activity keeps the
        // fragment its manager restored instead of stacking a second one on top.
        if (fragment == null) {
            loadRootFragment(R.id.content_frame, MineSettingFragment.newInstance());
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getResources();
    }

    @OnClick(R.id.include_header_back)
    void onBackClick() {
        finish();
    }
}
