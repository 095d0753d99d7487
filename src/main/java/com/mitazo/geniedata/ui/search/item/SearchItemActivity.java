/*
 * Hosts the "view more" search result page. It reads the keyword and the result type from the
 * starting intent, shows the keyword as the header title, and places a SearchItemFragment built
 * from both into the content frame. The header back button closes the activity.
 */
package com.mitazo.geniedata.ui.search.item;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

/**
 * 类的功能描述：查看更多点击进来的页面
 **/
public class SearchItemActivity extends BaseAppCompatActivity {
    @BindView(R.id.include_header_title)
    TextView titleView;

    @OnClick(R.id.include_header_back)
    void onBackClick() {
        finish();
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        // Both values come from intent extras and may be null if the caller did not set them.
        String keywords = getIntent().getStringExtra("search_item_keyword");
        String type = getIntent().getStringExtra("search_item_type");
        titleView.setText(keywords); //设置搜索关键词
        // If a fragment already sits in the frame, for example after the activity is recreated, it
        // is reused, so a second copy is never added.
        SearchItemFragment itemFragment = (SearchItemFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (null == itemFragment) {
            itemFragment = SearchItemFragment.newInstance(keywords, type);
            loadRootFragment(R.id.content_frame, itemFragment);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_item;
    }

    @Override
    protected void initData() {

    }
}
