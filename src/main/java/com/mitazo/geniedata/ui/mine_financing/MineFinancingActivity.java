/*
 * Hosts the financing list screen: it styles the shared header, keeps one MineFinancingFragment in
 * content_frame, and passes header clicks on. The add icon in the header calls the fragment's
 * onLastClick, which opens the publish form. The back control closes the activity. The fragment
 * field is set in initView, so header clicks depend on initView having run first.
 */
package com.mitazo.geniedata.ui.mine_financing;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

public class MineFinancingActivity extends BaseAppCompatActivity {

    @BindView(R.id.include_header)
    ConstraintLayout headerCl;
    @BindView(R.id.include_header_title)
    TextView titleView;
    @BindView(R.id.include_header_last_iv)
    ImageView lastIv;

    private MineFinancingFragment mFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_financing;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        setGrayImmerseLayout();
        titleView.setText("在融项目");
        headerCl.setBackgroundColor(Color.TRANSPARENT);

        // Looking the fragment up first lets a fragment already restored into content_frame be
        // reused, so a second copy is not stacked on top of it.
        mFragment = (MineFinancingFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (mFragment == null) {
            // Create the fragment
            mFragment = MineFinancingFragment.newInstance();
            // Only a newly created fragment is loaded into content_frame through the base class; a
            // restored one is already attached.
            loadRootFragment(R.id.content_frame, mFragment);
        }
        lastIv.setImageResource(R.drawable.ic_add);
        lastIv.setContentDescription("添加");
        lastIv.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.include_header_last_iv)
    void onLastIvClick() {
        mFragment.onLastClick();
    }

    @OnClick(R.id.include_header_back)
    void onBackClick() {
        finish();
    }
}
