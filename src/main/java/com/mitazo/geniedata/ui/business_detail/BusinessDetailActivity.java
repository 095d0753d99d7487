/*
 * Hosts the business detail screen. It sets an immersive layout, shows the business name from the
 * launching intent as the header title, and places a BusinessDetailFragment, built from the
 * intent's "business_ticket" extra, in the content frame. The header's back button closes the
 * activity.
 */
package com.mitazo.geniedata.ui.business_detail;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

public class BusinessDetailActivity extends BaseAppCompatActivity {

    @BindView(R.id.include_header)
    ConstraintLayout headerCl;

    @BindView(R.id.include_header_title)
    TextView titleView;

    @Override
    protected void initView() {
        setImmerseLayout();
        headerCl.setBackgroundResource(R.drawable.bottom_line_color);
        titleView.setText(getIntent().getStringExtra("business_name"));

        BusinessDetailFragment rootFragment = (BusinessDetailFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        String ticket = getIntent().getStringExtra("business_ticket");
        // A fragment is created only when none is attached yet. After the activity is recreated,
        // the fragment manager's restored instance is reused instead of a second one being stacked
        // on top.
        if (rootFragment == null) {
            rootFragment = BusinessDetailFragment.newInstance(ticket);
            loadRootFragment(R.id.content_frame, rootFragment);
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.include_header_back)
    void onBackClick() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_detail;
    }
}
