/*
 * Hosts the similar-projects screen the same way. It sets the immersive layout, titles the header
 * and reads one string extra, then, unless the frame already holds a SimilarProductFragment,
 * creates one from that string and loads it as the root fragment.
 */
package com.mitazo.geniedata.ui.similar_product;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

public class SimilarProductActivity extends BaseAppCompatActivity {
    /**
     * 标题栏
     */
    @BindView(R.id.include_header_title)
    TextView titleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_similar_product;
    }

    @Override
    protected void initView() {
        setImmerseLayout();

        titleView.setText("相似项目");

        String ticket = getIntent().getStringExtra("similar_ticket");

        SimilarProductFragment myFragment = (SimilarProductFragment) getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);
        // Null only when nothing is in the frame yet; creating a fragment unconditionally would
        // attach a duplicate after recreation.
        if (myFragment == null) {
            myFragment = SimilarProductFragment.newInstance(ticket);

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
