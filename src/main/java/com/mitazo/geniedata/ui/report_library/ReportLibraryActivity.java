/*
 * Hosts the report library fragment under a header with a back button and a filter icon. initView
 * finds or creates the fragment in content_frame, and initData shows the filter icon in its
 * default state. Taps on the icon go to the fragment's onFilterClick, and the fragment calls
 * updateLastIv to switch the icon between its selected and default images.
 */
package com.mitazo.geniedata.ui.report_library;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

public class ReportLibraryActivity extends BaseAppCompatActivity {
    @BindView(R.id.include_header_title)
    TextView titleView;
    @BindView(R.id.include_header_last_iv)
    ImageView lastIv;

    private ReportLibraryFragment mFragment;

    @Override
    protected void initView() {
        setImmerseLayout();
        titleView.setText("报告库");
        // Reuses a fragment already attached to content_frame, as after recreation, so a second
        // copy is not loaded on top of it.
        mFragment = (ReportLibraryFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (mFragment == null) {
            mFragment = ReportLibraryFragment.newInstance();
            loadRootFragment(R.id.content_frame, mFragment);
        }
    }

    public void updateLastIv(boolean isFilter) {
        lastIv.setImageResource(isFilter ? R.mipmap.sort_filter_selected : R.mipmap.sort_filter_default);
    }

    @Override
    protected void initData() {
        lastIv.setVisibility(View.VISIBLE);
        lastIv.setImageResource(R.mipmap.sort_filter_default);
        lastIv.setContentDescription("筛选");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_library;
    }

    @OnClick(R.id.include_header_back)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.include_header_last_iv)
    void onLastIvClick() {
        // mFragment is always set in initView, either found or newly created.
        mFragment.onFilterClick();
    }
}
