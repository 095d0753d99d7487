/*
 * Hosts the message list screen: initView sets the header title and loads a new
 * MineMessageFragment into the content frame unless the fragment manager already holds one there.
 * The back button closes the activity.
 */
package com.mitazo.geniedata.ui.mine_message;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

public class MineMessageActivity extends BaseAppCompatActivity {
    @BindView(R.id.include_header_title)
    TextView titleView;
    @Override
    protected void initView() {
        setImmerseLayout();
        titleView.setText("消息");
        // A fragment already attached to the frame is kept, rather than having a second one
        // stacked on top of it.
        MineMessageFragment mFragment = (MineMessageFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (mFragment == null) {
            loadRootFragment(R.id.content_frame, MineMessageFragment.newInstance());
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.include_header_back)
    void onBackClick(){
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_message;
    }
}
