/*
 * Hosts the business library list: it inflates its layout, sets a fixed header title, attaches a
 * BusinessLibraryFragment to the content frame once, and closes when the back button is tapped.
 */
package com.mitazo.geniedata.ui.business_library;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

public class BusinessLibraryActivity extends BaseAppCompatActivity {

    @BindView(R.id.include_header_title)
    TextView titleView;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_business_library;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setImmerseLayout();
        titleView.setText("工商库");
        // The FragmentManager keeps the fragments it holds when the activity is recreated, so this
        // lookup and null check stop a second fragment from being stacked in content_frame.
        BusinessLibraryFragment businessLibraryFragment = (BusinessLibraryFragment)
                getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (businessLibraryFragment == null) {
            businessLibraryFragment = BusinessLibraryFragment.newInstance();
            loadRootFragment(R.id.content_frame, businessLibraryFragment);
        }
    }


    @OnClick(R.id.button_back)
    void onBackClick() {
        finish();
    }
}
