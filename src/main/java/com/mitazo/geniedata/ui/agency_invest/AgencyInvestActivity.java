/*
 * Shows the invested-projects screen: it sets an immersive layout and a fixed title, makes the
 * header back button call finish(), and puts an AgencyInvestFragment built from the
 * "invest_ticket" intent extra into the content frame.
 */
package com.mitazo.geniedata.ui.agency_invest;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

public class AgencyInvestActivity extends BaseAppCompatActivity {
    @BindView(R.id.include_header_title)
    TextView titleView;

    @OnClick({R.id.include_header_back})
    void onBackClick() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agency_invest;
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        AgencyInvestFragment agencyInvestFragment = (AgencyInvestFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        String ticket = getIntent().getStringExtra("invest_ticket");
        titleView.setText("已投项目");
        // The fragment is added only when content_frame holds none yet, so a fragment the manager
        // has already restored is not stacked with a second copy.
        if (agencyInvestFragment == null) {
            loadRootFragment(R.id.content_frame, AgencyInvestFragment.newInstance(ticket));
        }
    }

    @Override
    protected void initData() {

    }
}
