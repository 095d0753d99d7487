/*
 * Shows the "my picks" screen, titled 我的自选. It reuses the collection screen's layout with a white
 * header and puts a MineTrackFragment into content_frame. Back closes the activity.
 */
package com.mitazo.geniedata.ui.user_follow.mine_track;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

public class MineTrackActivity extends BaseAppCompatActivity {

    @BindView(R.id.include_header_title)
    TextView titleView;
    @BindView(R.id.include_header)
    ConstraintLayout header;

    @Override
    protected int getLayoutId() {
        // This layout is shared with MineCollectionActivity. It must keep the header ids and
        // content_frame that both screens bind to.
        return R.layout.activity_mine_collection;
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        titleView.setText("我的自选");
        header.setBackgroundColor(ContextCompat.getColor(this,R.color.white));

        // Skips loading when the activity is recreated and the fragment manager has already
        // restored the fragment. This avoids a duplicate in content_frame.
        MineTrackFragment fragment = (MineTrackFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment == null) {
            loadRootFragment(R.id.content_frame, MineTrackFragment.newInstance());
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.include_header_back)
    void onBackClick() {
        finish();
    }


}
