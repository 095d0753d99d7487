/*
 * Team member screen. It sets a fixed header title, reads the team_member_ticket and
 * team_member_type extras from its intent, and passes them to a TeamMemberFragment placed in
 * content_frame. The header back view closes the screen.
 */
package com.mitazo.geniedata.ui.team_member;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

public class TeamMemberActivity extends BaseAppCompatActivity {


    @BindView(R.id.include_header_title)
    TextView titleView;

    @Override
    protected void initView() {
        setImmerseLayout();
        titleView.setText("团队成员");

        String ticket = getIntent().getStringExtra("team_member_ticket");
        String type = getIntent().getStringExtra("team_member_type");
        TeamMemberFragment teamMemberFragment = (TeamMemberFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The extras are used only when no fragment exists yet. A fragment restored after
        // recreation is reused, and these values are not passed to it.
        if (teamMemberFragment == null) {
            teamMemberFragment = TeamMemberFragment.newInstance(ticket, type);
            loadRootFragment(R.id.content_frame, teamMemberFragment);
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.header_back)
    void onBackClick(){
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_member;
    }
}
