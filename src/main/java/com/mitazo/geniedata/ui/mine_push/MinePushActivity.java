/*
 * Hosts the push-notification screen, giving it the layout and the header title, and puts
 * MinePushFragment into the content frame only when no fragment is attached there yet; the header
 * back button finishes the activity.
 */
package com.mitazo.geniedata.ui.mine_push;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

public class MinePushActivity extends BaseAppCompatActivity {
    @BindView(R.id.include_header_title)
    TextView titleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_push;
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        titleView.setText("推送通知");

        MinePushFragment fragment = (MinePushFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // When the activity is recreated, the fragment manager may already hold this fragment, and
        // adding it again would stack a second copy.
        if (fragment == null){
            loadRootFragment(R.id.content_frame, MinePushFragment.newInstance());
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.include_header_back)
    void onBackClick(){
        finish();
    }
}
