/*
 * Shows the old-stock trade screen: a transparent header with a title, a back button and an add
 * icon, above a MineStockFragment. The activity only hosts the fragment and passes the add tap to
 * it.
 */
package com.mitazo.geniedata.ui.mine_stock;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

public class MineStockActivity extends BaseAppCompatActivity {
    @BindView(R.id.include_header_title)
    TextView titleView;
    @BindView(R.id.include_header_last_iv)
    ImageView lastIv;
    @BindView(R.id.include_header)
    ConstraintLayout headerCl;
    private MineStockFragment mFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_stock;
    }

    @Override
    protected void initView() {
        setGrayImmerseLayout();
        titleView.setText("老股交易");
        headerCl.setBackgroundColor(Color.TRANSPARENT);
        // After the activity is recreated, the fragment manager may already hold the fragment, so
        // it is reused rather than stacked a second time.
        mFragment = (MineStockFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (mFragment == null) {
            // The assignment inside the call keeps mFragment non-null on both branches, which
            // onLastIvClick relies on.
            loadRootFragment(R.id.content_frame, mFragment = MineStockFragment.newInstance());
        }
        // The header's right-hand icon is turned into a visible add button, and its tap goes to
        // the fragment.
        lastIv.setImageResource(R.drawable.ic_add);
        lastIv.setContentDescription("添加");
        lastIv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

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
