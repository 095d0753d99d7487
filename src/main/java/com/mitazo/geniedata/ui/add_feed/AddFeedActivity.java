/*
 * Hosts the feedback form. It sets the layout and title, places AddFeedFragment into the content
 * frame, and closes when the back button is tapped.
 */
package com.mitazo.geniedata.ui.add_feed;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

public class AddFeedActivity extends BaseAppCompatActivity {


    @BindView(R.id.include_header_title)
    TextView titleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_feed;
    }

    @Override
    protected void initView() {
        setImmerseLayout();

        titleView.setText("添加反馈");

        AddFeedFragment addFeedFragment = (AddFeedFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // On recreation the fragment manager restores the fragment, so a new one is added only
        // when none is in the frame, which avoids a duplicate.
        if (addFeedFragment == null) {
            // Create the fragment
            loadRootFragment(R.id.content_frame, AddFeedFragment.newInstance());
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.ibn_back)
    void onBackClick(){
        finish();
    }
}
