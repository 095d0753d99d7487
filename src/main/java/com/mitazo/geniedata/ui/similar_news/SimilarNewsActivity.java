/*
 * Hosts the related-news screen. It inflates its layout and titles the header, then on first
 * creation builds a SimilarNewsFragment from two string extras of the launching intent and loads
 * it into the content frame. The header's back area closes the screen.
 */
package com.mitazo.geniedata.ui.similar_news;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

public class SimilarNewsActivity extends BaseAppCompatActivity {
    /**
     * 标题栏
     */
    @BindView(R.id.include_header_title)
    TextView titleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_similar_news;
    }

    @Override
    protected void initView() {
        setImmerseLayout();

        String ticket = getIntent().getStringExtra("similar_news_ticket");
        String type = getIntent().getStringExtra("similar_news_type");
        titleView.setText("相关新闻");

        // The lookup returns a fragment already present in the frame, so a recreated activity
        // reuses it instead of attaching a second copy.
        SimilarNewsFragment myFragment = (SimilarNewsFragment) getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);
        if (myFragment == null) {
            myFragment = SimilarNewsFragment.newInstance(ticket, type);

            // Add the fragment to the 'content_frame' container
            loadRootFragment(R.id.content_frame, myFragment);
        }
    }

    @OnClick(R.id.left_ll)
    void onBackClick(){
        finish();
    }

    @Override
    protected void initData() {

    }
}
