/*
 * Hosts a secondary business list whose header title and data key both come from the launching
 * intent. It shows the title, creates a BusinessMoreFragment with the ticket and title once, and
 * finishes when back is tapped.
 */
package com.mitazo.geniedata.ui.business_more;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

public class BusinessMoreActivity extends BaseAppCompatActivity {

    @BindView(R.id.include_header_title)
    TextView titleView;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_business_more;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setImmerseLayout();

        // Both extras are read by these exact keys; a caller that omits one passes null on to the
        // title view and the fragment.
        String title = getIntent().getStringExtra("business_more_title");
        titleView.setText(title);
        String ticket = getIntent().getStringExtra("business_ticket");
        BusinessMoreFragment businessMoreFragment = (BusinessMoreFragment)
                getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (businessMoreFragment == null) {
            businessMoreFragment = BusinessMoreFragment.newInstance(ticket, title);
            loadRootFragment(R.id.content_frame, businessMoreFragment);
        }
    }


    @OnClick(R.id.button_back)
    void onBackClick() {
        finish();
    }
}
