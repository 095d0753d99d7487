/*
 * Shows a person ranking screen by reading a title and a ticket string from the launching intent,
 * putting the title in the header and hosting a RankingPersonFragment built from that ticket in
 * the content frame; the header icon closes the screen.
 */
package com.mitazo.geniedata.ui.ranking_person;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

public class RankingPersonActivity extends BaseAppCompatActivity {

    @BindView(R.id.include_header_title)
    TextView titleView;


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setImmerseLayout();
        String title = getIntent().getStringExtra("ranking_person_title");
        String ticket = getIntent().getStringExtra("ranking_person_ticket");
        titleView.setText(title);
        // If the fragment manager already holds a fragment in the frame, for example after the
        // activity is recreated, it is kept so a second copy is not stacked on top; only a new
        // fragment receives the ticket.
        RankingPersonFragment rankingPersonFragment = (RankingPersonFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (rankingPersonFragment == null) {
            rankingPersonFragment = RankingPersonFragment.newInstance(ticket);
            loadRootFragment(R.id.content_frame, rankingPersonFragment);
        }
    }

    @OnClick(R.id.include_header_icon)
    void onBackClick(){
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ranking_person;
    }
}
