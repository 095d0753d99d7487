/*
 * Hosts the track list screen. It sets a fixed header title, adds a FieldFragment into
 * content_frame only when none is attached there yet, and closes when the header back button is
 * tapped.
 */
package com.mitazo.geniedata.ui.field;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

public class FieldActivity extends BaseAppCompatActivity {

    @BindView(R.id.include_header_title)
    TextView titleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_field;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setImmerseLayout();

        titleView.setText("赛道");

        // The fragment manager restores attached fragments when the activity is recreated, so this
        // lookup keeps a second FieldFragment from being stacked on a restored one.
        FieldFragment fieldFragment = (FieldFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fieldFragment == null) {
            loadRootFragment(R.id.content_frame, FieldFragment.newInstance());
        }
    }

    @OnClick(R.id.header_back)
    void onBackClick() {
        finish();
    }
}
