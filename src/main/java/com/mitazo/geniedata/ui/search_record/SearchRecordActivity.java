/*
 * Shows the search history screen. It sets the header title, finishes on back, and places a
 * SearchRecordFragment in the content frame. The lookup in initData skips adding the fragment when
 * the fragment manager already holds one, so no duplicate is stacked after re-creation.
 */
package com.mitazo.geniedata.ui.search_record;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

public class SearchRecordActivity extends BaseAppCompatActivity {
    @BindView(R.id.include_header_title)
    TextView titleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_record;
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        titleView.setText("搜索历史");
    }

    @OnClick(R.id.include_header_back)
    void onBackClick() {
        finish();
    }

    @Override
    protected void initData() {
        SearchRecordFragment fragment = (SearchRecordFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment == null) {
            loadRootFragment(R.id.content_frame, SearchRecordFragment.newInstance());
        }
    }
}
