/*
 * Opens one organisation ranking, reading its title and ticket from the intent extras set by
 * RankingChildPresenterImpl. The title goes into the header and the ticket is handed to a
 * RankingAgencyFragment placed in the content frame. The header back button closes the screen.
 */
package com.mitazo.geniedata.ui.ranking_agency;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

public class RankingAgencyActivity extends BaseAppCompatActivity {

    @BindView(R.id.include_header_title)
    TextView titleView;

    @Override
    protected void initView() {
        setImmerseLayout();
        String title = getIntent().getStringExtra("ranking_agency_title");
        String ticket = getIntent().getStringExtra("ranking_agency_ticket");
        titleView.setText(title);
        // A fragment restored by the fragment manager is reused, so the ticket reaches a new
        // fragment only on first creation.
        RankingAgencyFragment rankingAgencyFragment = (RankingAgencyFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (rankingAgencyFragment == null) {
            loadRootFragment(R.id.content_frame, RankingAgencyFragment.newInstance(ticket));
        }
    }

    @OnClick(R.id.include_header_back)
    void onBackClick() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ranking_agency;
    }

    @Override
    protected void initData() {

    }
}
