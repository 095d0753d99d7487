/*
 * Hosts a library screen: it sets a fixed header title and attaches the library fragment only when
 * the container does not already hold one, so a recreated activity keeps its restored fragment.
 * The back button finishes the activity.
 */
package com.mitazo.geniedata.ui.agency_library;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

public class AgencyLibraryActivity extends BaseAppCompatActivity {

    @BindView(R.id.include_header_title)
    TextView titleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agency_library;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setImmerseLayout();
        titleView.setText("机构库");
        AgencyLibraryFragment rootFragment = (AgencyLibraryFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (null == rootFragment) {
            loadRootFragment(R.id.content_frame, AgencyLibraryFragment.newInstance());
        }
    }

    @OnClick(R.id.include_header_back)
    void onBackClick() {
        finish();
    }

}
