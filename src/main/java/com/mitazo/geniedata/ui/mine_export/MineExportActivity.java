/*
 * Hosts the export-record screen: initView sets a gray immersive bar, a fixed title and a
 * transparent header, then places MineExportFragment in content_frame. The back button finishes
 * the activity.
 */
package com.mitazo.geniedata.ui.mine_export;

import android.graphics.Color;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

public class MineExportActivity extends BaseAppCompatActivity {

    @BindView(R.id.include_header)
    ConstraintLayout headerCl;
    @BindView(R.id.include_header_title)
    TextView titleView;

    @Override
    protected void initView() {
        setGrayImmerseLayout();
        titleView.setText("导出记录");
        headerCl.setBackgroundColor(Color.TRANSPARENT);
        MineExportFragment fragment = (MineExportFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The fragment manager restores attached fragments when the activity is recreated, so a
        // fragment is loaded only when none is found, which avoids stacking a second copy.
        if (fragment == null) {
            loadRootFragment(R.id.content_frame, MineExportFragment.newInstance());
        }
    }

    @OnClick(R.id.include_header_back)
    void onBackClick() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_export;
    }

    @Override
    protected void initData() {

    }
}
