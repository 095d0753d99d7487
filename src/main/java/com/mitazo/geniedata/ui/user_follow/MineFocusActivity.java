/*
 * Shows a header titled with a fixed string and hosts a UserFollowFragment in the content frame,
 * created with the arguments 1 and 3. The header's back button closes the screen.
 */
package com.mitazo.geniedata.ui.user_follow;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

public class MineFocusActivity extends BaseAppCompatActivity {
    @BindView(R.id.include_header_title)
    TextView titleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_focus;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setImmerseLayout();
        titleView.setText("我的关注");
        // Looking the fragment up first avoids adding a second copy when the activity is recreated
        // and the fragment manager has already restored it.
        UserFollowFragment userFollowFragment = (UserFollowFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (userFollowFragment == null) {
            loadRootFragment(R.id.content_frame, UserFollowFragment.newInstance(1, 3));
        }
    }

    @OnClick(R.id.include_header_back)
    void onBackClick() {
        finish();
    }
}
