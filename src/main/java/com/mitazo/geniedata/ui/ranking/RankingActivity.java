/*
 * Hosts the ranking screen. It sets a fixed header title, closes when the header back button is
 * tapped, and places one RankingFragment in the content frame; that fragment owns the tabs and
 * lists.
 */
package com.mitazo.geniedata.ui.ranking;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

public class RankingActivity extends BaseAppCompatActivity {

    @BindView(R.id.include_header_title)
    TextView titleView;

    @Override
    protected void initView() {
        setImmerseLayout();
        titleView.setText("榜单");
        // A fragment the fragment manager already restored into the frame is reused, so recreating
        // the activity does not stack a second copy.
        RankingFragment rankingFragment = (RankingFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (rankingFragment == null) {
            loadRootFragment(R.id.content_frame, RankingFragment.newInstance());
        }
    }

    @OnClick(R.id.include_header_back)
    void onBackClick() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ranking;
    }

    @Override
    protected void initData() {

    }
}
