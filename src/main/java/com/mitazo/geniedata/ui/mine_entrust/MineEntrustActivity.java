/*
 * Shows a screen with a header and a MineEntrustFragment in content_frame. initView styles the
 * header with a title and a visible add icon on a transparent background, then attaches the
 * fragment. The add icon forwards to the fragment's getEnContractCount, and the back button
 * finishes the activity.
 */
package com.mitazo.geniedata.ui.mine_entrust;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

public class MineEntrustActivity extends BaseAppCompatActivity {

    @BindView(R.id.include_header_title)
    TextView titleView;
    @BindView(R.id.include_header_last_iv)
    ImageView lastIv;
    @BindView(R.id.include_header)
    ConstraintLayout headerCl;

    private MineEntrustFragment mFragment;

    @Override
    protected void initView() {
        setGrayImmerseLayout();

        titleView.setText("委托联系");

        lastIv.setVisibility(View.VISIBLE);
        lastIv.setImageResource(R.drawable.ic_add);
        lastIv.setContentDescription("添加");

        headerCl.setBackgroundColor(Color.TRANSPARENT);

        // Reuse a fragment already in content_frame, as after recreation, so that a second one is
        // not added. mFragment must be set here before any click reaches onLastClick.
        mFragment = (MineEntrustFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (mFragment == null) {
            mFragment = MineEntrustFragment.newInstance();
            loadRootFragment(R.id.content_frame, mFragment);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_entrust;
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.include_header_last_iv)
    void onLastClick() {
        mFragment.getEnContractCount();
    }

    @OnClick(R.id.include_header_back)
    void onBackClick() {
        finish();
    }
}
