/*
 * Hosts the unicorn library screen: a header with a title, a back button and a filter icon, and a
 * fragment in the content frame that does the real work. Clicks on the filter icon go to that
 * fragment, and the fragment calls updateLastIv to switch the icon between its selected and
 * default images.
 */
package com.mitazo.geniedata.ui.unicorn_library;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

public class UnicornLibraryActivity extends BaseAppCompatActivity {

    @BindView(R.id.include_header_title)
    TextView titleView;
    @BindView(R.id.include_header_last_iv)
    ImageView lastIv;
    private UnicornLibraryFragment mFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unicorn_library;
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        titleView.setText("独角兽");
        // Reuses a fragment already restored into the content frame, so recreating the activity
        // does not add a second copy.
        mFragment = (UnicornLibraryFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (mFragment == null) {
            mFragment = UnicornLibraryFragment.newInstance();
            loadRootFragment(R.id.content_frame, mFragment);
        }
        lastIv.setVisibility(View.VISIBLE);
        lastIv.setContentDescription("筛选");
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.include_header_last_iv)
    void onLastIvClick() {
        mFragment.onFilterClick();
    }

    public void updateLastIv(boolean show) {
        lastIv.setImageResource(show ? R.mipmap.sort_filter_selected : R.mipmap.sort_filter_default);
    }

    @OnClick(R.id.include_header_back)
    void onBackClick() {
        finish();
    }
}
