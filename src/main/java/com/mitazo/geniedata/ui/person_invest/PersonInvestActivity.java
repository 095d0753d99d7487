/*
 * Hosts the investment-case screen: it sets the header title, reads the "invest_ticket" extra from
 * the launching intent and, when the content frame holds no fragment yet, loads a
 * PersonInvestFragment built from that ticket; the back button just finishes the activity.
 */
package com.mitazo.geniedata.ui.person_invest;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

/**
 * 人物-投资案例
 */
public class PersonInvestActivity extends BaseAppCompatActivity {
    @BindView(R.id.include_header_title)
    TextView titleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_invest;
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        PersonInvestFragment fragment = (PersonInvestFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        String investTicket = getIntent().getStringExtra("invest_ticket");
        titleView.setText("投资案例");
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // loaded only when none is found, which avoids stacking a duplicate.
        if (null == fragment) {
            loadRootFragment(R.id.content_frame, PersonInvestFragment.newInstance(investTicket));
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.include_header_back)
    void onBackClick() {
        finish();
    }
}
