/*
 * Shows the "my collection" screen: a white header titled 我的收藏, with the content frame filled by a
 * MineCollectionFragment. The base activity calls getLayoutId and initView. Butter Knife binds
 * titleView and header before initView uses them. The back button finishes the activity.
 */
package com.mitazo.geniedata.ui.user_follow.mine_collection;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

/**
 * @describe 我的收藏
 */
public class MineCollectionActivity extends BaseAppCompatActivity {

    @BindView(R.id.include_header_title)
    TextView titleView;
    @BindView(R.id.include_header)
    ConstraintLayout header;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_collection;
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        titleView.setText("我的收藏");
        header.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
        // When the activity is recreated, the fragment manager restores the fragment on its own.
        // It is looked up first so that a second copy is not stacked into content_frame.
        MineCollectionFragment fragment = (MineCollectionFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment == null) {
            loadRootFragment(R.id.content_frame, MineCollectionFragment.newInstance());
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.include_header_back)
    void onBackClick() {
        finish();
    }

}
