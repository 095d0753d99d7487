/*
 * Hosts the certification screen. It uses a gray immersive layout with a transparent header titled
 * 我的认证, places MineRegisterFragment in content_frame only when the fragment manager holds none,
 * and finishes when the header back button is pressed.
 */
package com.mitazo.geniedata.ui.mine_register;

import android.graphics.Color;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

public class MineRegisterActivity extends BaseAppCompatActivity {
    @BindView(R.id.include_header)
    ConstraintLayout headerCl;
    @BindView(R.id.include_header_title)
    TextView titleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_register;
    }

    @Override
    protected void initView() {
        setGrayImmerseLayout();
        // With the header transparent, the gray immersive background shows through behind the
        // title.
        headerCl.setBackgroundColor(Color.TRANSPARENT);
        titleView.setText("我的认证");

        MineRegisterFragment fragment = (MineRegisterFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Skipping the add when a fragment already exists keeps a recreated activity from showing
        // two copies.
        if (fragment == null){
            loadRootFragment(R.id.content_frame, MineRegisterFragment.newInstance());
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.include_header_back)
    void onBackClick(){
        finish();
    }
}
