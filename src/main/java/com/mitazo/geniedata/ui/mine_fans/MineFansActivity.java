/*
 * Hosts the "my fans" screen: initView applies the immersive layout, sets the title and places
 * MineFansFragment in content_frame. The back button finishes the activity.
 */
package com.mitazo.geniedata.ui.mine_fans;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

public class MineFansActivity extends BaseAppCompatActivity {
    @BindView(R.id.include_header_title)
    TextView titleView;

    @Override
    protected void initView() {
        setImmerseLayout();
        titleView.setText("我的粉丝");
        MineFansFragment fragment = (MineFansFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The fragment is loaded only when the fragment manager has none restored, so recreation
        // does not add a duplicate.
        if (fragment == null) {
            loadRootFragment(R.id.content_frame, MineFansFragment.newInstance());
        }
    }

    @OnClick(R.id.include_header_back)
    void onBackClick() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_fans;
    }

    @Override
    protected void initData() {

    }
}
