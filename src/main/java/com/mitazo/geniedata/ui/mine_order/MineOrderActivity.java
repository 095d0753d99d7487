/*
 * Hosts the order history screen. initView styles the header with a gray immersive layout, a title
 * and a transparent background. initData loads a MineOrderFragment into the content frame only
 * when none is there yet. The back button finishes the activity.
 */
package com.mitazo.geniedata.ui.mine_order;

import android.graphics.Color;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

public class MineOrderActivity extends BaseAppCompatActivity {
    @BindView(R.id.include_header_title)
    TextView titleView;
    @BindView(R.id.include_header)
    ConstraintLayout headerCl;

    @Override
    protected void initView() {
        setGrayImmerseLayout();
        titleView.setText("我的订单");
        // Clearing the header background lets the layout behind it show through.
        headerCl.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void initData() {
        // An existing fragment in the frame is kept instead of having a second one added.
        MineOrderFragment mineOrderFragment = (MineOrderFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (mineOrderFragment == null) {
            loadRootFragment(R.id.content_frame, MineOrderFragment.newInstance());
        }
    }

    @OnClick(R.id.include_header_back)
    void onBackClick() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_order;
    }
}
