/*
 * Screen that shows the header title, wires the back button to finish, and hosts AgencyFaFragment
 * in content_frame, passing it the "fa_ticket" intent extra.
 */
package com.mitazo.geniedata.ui.agency_fa;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

public class AgencyFaActivity extends BaseAppCompatActivity {

    @BindView(R.id.include_header_title)
    TextView titleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agency_fa;
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        titleView.setText("FA案例");

        AgencyFaFragment fragment = (AgencyFaFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        String fa_ticket = getIntent().getStringExtra("fa_ticket");
        // The fragment is added only when none is attached, so one restored by the FragmentManager
        // after the activity is recreated is not added a second time.
        if (fragment == null) {
            loadRootFragment(R.id.content_frame, AgencyFaFragment.newInstance(fa_ticket));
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
