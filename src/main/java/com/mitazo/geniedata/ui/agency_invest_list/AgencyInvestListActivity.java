/*
 * Hosts a list screen: it reads three string extras from the launching intent to build a header
 * title of the form "name - value", then attaches the list fragment, passing it all the intent's
 * extras. The back button finishes the activity.
 */
package com.mitazo.geniedata.ui.agency_invest_list;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

public class AgencyInvestListActivity extends BaseAppCompatActivity {

    @BindView(R.id.include_header_title)
    TextView titleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agency_invest_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setImmerseLayout();
        AgencyInvestListFragment rootFragment = (AgencyInvestListFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        String key = getIntent().getStringExtra("agency_prefer_key");
        String value = getIntent().getStringExtra("agency_prefer_value");
        String name = getIntent().getStringExtra("agency_prefer_name");
        // A missing or empty value shows one fixed label, and a value containing a pipe character
        // is replaced by a second fixed label, so such raw strings never reach the title.
        if (TextUtils.isEmpty(value)) {
            value = "全部";
        } else if (value.contains("|")) {
            value = "其他";
        }
        titleView.setText(name + " - " + value);
        // After recreation the fragment manager restores the existing fragment, so it is loaded
        // only when the container is empty and no duplicate is added.
        if (null == rootFragment) {
            loadRootFragment(R.id.content_frame, AgencyInvestListFragment.newInstance(getIntent().getExtras()));
        }
    }

    @OnClick(R.id.include_header_back)
    void onBackClick() {
        finish();
    }

}
