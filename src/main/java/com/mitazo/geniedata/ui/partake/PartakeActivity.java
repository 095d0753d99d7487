/*
 * Hosts a single team member list screen: it sets a fixed header title, reads the partake_ticket
 * extra and passes it to a PartakeFragment in the content frame, and the header back button just
 * closes the screen.
 */
package com.mitazo.geniedata.ui.partake;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

public class PartakeActivity extends BaseAppCompatActivity {
    @BindView(R.id.include_header_title)
    TextView titleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partake;
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.include_header_back)
    void onBackClick() {
        finish();
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        titleView.setText("团队成员");
        // Null when the extra is absent; it is passed on unchanged.
        String ticket = getIntent().getStringExtra("partake_ticket");
        // After recreation the fragment manager restores the fragment, so a new one is added only
        // when none is found.
        PartakeFragment fragment = (PartakeFragment)getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment == null){
            fragment = PartakeFragment.newInstance(ticket);
            loadRootFragment(R.id.content_frame,fragment);
        }
    }
}
