/*
 * Hosts the search screen: it uses the activity_search layout and puts a SearchFragment, built
 * from the optional "search_recommend" intent extra, into content_frame.
 */
package com.mitazo.geniedata.ui.search;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

public class SearchActivity extends BaseAppCompatActivity {

    @Override
    protected void initView() {
        setImmerseLayout();
        String searchRecommend = getIntent().getStringExtra("search_recommend");
        SearchFragment fragment = (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Adds a fragment only when none is attached, so one restored after the activity is
        // recreated is kept rather than doubled.
        if (fragment == null) {
            loadRootFragment(R.id.content_frame, SearchFragment.newInstance(searchRecommend));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {

    }
}
