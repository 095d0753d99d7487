/*
 * Shows a detail screen whose header title and content fragment both come from intent extras.
 * initView reads six string extras, puts the title in the header, and passes all six to
 * TogetherDetailFragment unless content_frame already holds one. The back button just finishes the
 * activity.
 */
package com.mitazo.geniedata.ui.together_detail;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

public class TogetherDetailActivity extends BaseAppCompatActivity {

    @BindView(R.id.include_header_title)
    TextView titleView;

    @OnClick(R.id.include_header_back) void onBackClick() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_together_detail;
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        String title = getIntent().getStringExtra("together_title");
        String ticket = getIntent().getStringExtra("together_ticket");
        String relateId = getIntent().getStringExtra("together_relate_id");
        String otherTitle = getIntent().getStringExtra("together_other_title");
        String togetherTitle = getIntent().getStringExtra("together_together_title");
        String otherTicket = getIntent().getStringExtra("together_other_ticket");
        titleView.setText(title);
        // After the activity is recreated, the fragment manager may restore the earlier fragment
        // here. A new fragment is created only when this lookup returns null, which avoids a
        // second copy.
        TogetherDetailFragment fragment = (TogetherDetailFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment == null) {
            // 创建fragment
            fragment= TogetherDetailFragment.newInstance(title,ticket,relateId,otherTicket,otherTitle,togetherTitle);
            loadRootFragment(R.id.content_frame,fragment);
        }
    }

    @Override
    protected void initData() {

    }
}
