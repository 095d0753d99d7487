/*
 * Thin host activity that places one AgencyDetailFragment in content_frame, passing on the
 * agency_ticket extra from its intent.
 */
package com.mitazo.geniedata.ui.agency_detail;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

/**
 * 机构详情页面（由 DetailUtils.toAgencyDetail 打开，extra "agency_ticket"）
 */
public class AgencyDetailActivity extends BaseAppCompatActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agency_detail;
    }

    @Override
    protected void initView() {
        // 状态栏由 AgencyDetailFragment 自己设置（透明状态栏）
        String ticket = getIntent().getStringExtra("agency_ticket");
        // After recreation the fragment manager restores the earlier fragment, so a new one is
        // created and loaded only when none is attached, avoiding a second copy.
        AgencyDetailFragment fragment = (AgencyDetailFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment == null) {
            fragment = AgencyDetailFragment.newInstance(ticket);
            loadRootFragment(R.id.content_frame, fragment);
        }
    }

    @Override
    protected void initData() {

    }
}
