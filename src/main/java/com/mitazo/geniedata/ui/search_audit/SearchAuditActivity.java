/*
 * Screen for picking a project or agency value. The header title comes from the search_audit_type
 * extra, and a SearchAuditFragment is placed in content_frame with that type. The header's
 * right-side text acts as a save button that asks the fragment to save.
 */
package com.mitazo.geniedata.ui.search_audit;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

public class SearchAuditActivity extends BaseAppCompatActivity {
    @BindView(R.id.include_header_title)
    TextView titleView;
    @BindView(R.id.include_header_last_tv)
    TextView lastTv;
    private SearchAuditFragment mFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_audit;
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        String type = getIntent().getStringExtra("search_audit_type");
        // A null type leaves the title unset; any other value than "product", including "agency",
        // gets the agency title because default falls through to that case.
        if (type != null) {
            switch (type) {
                case "product":
                    titleView.setText("项目");
                    break;
                default:
                case "agency":
                    titleView.setText("机构");
                    break;
            }
        }
        // An existing fragment in content_frame, such as one restored by the fragment manager, is
        // reused instead of adding a second one.
        mFragment = (SearchAuditFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (mFragment == null) {
            // Create the fragment
            mFragment = SearchAuditFragment.newInstance(type);
            loadRootFragment(R.id.content_frame, mFragment);
        }

        lastTv.setText("保存");
        lastTv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.include_header_back)
    void onBackClick() {
        finish();
    }

    /**
     * Relies on initView having set mFragment before the header can be clicked.
     */
    @OnClick(R.id.include_header_last_tv)
    void onLastClick() {
        mFragment.saveData();
    }
}
