/*
 * Hosts the product search screen. It sets up the shared header with a title and a right-hand
 * action text, and attaches the search fragment to the content frame. Taps on that action go to
 * the fragment's saveData, but only after the fragment has enabled it through updateLastState;
 * back taps finish the activity.
 */
package com.mitazo.geniedata.ui.search_product;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

public class SearchProductActivity extends BaseAppCompatActivity {
    @BindView(R.id.include_header_title)
    TextView titleView;
    @BindView(R.id.include_header_last_tv)
    TextView lastTv;

    /**
     * Held so that onLastClick can call saveData on the same fragment instance that is shown in
     * the content frame.
     */
    SearchProductFragment mFragment;

    private boolean isSelect;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_product;
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        titleView.setText("项目");
        lastTv.setVisibility(View.VISIBLE);
        lastTv.setText("保存");

        // A fragment already restored into the content frame is reused, so re-creating the
        // activity does not stack a second copy.
        mFragment = (SearchProductFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (mFragment == null) {
            mFragment = SearchProductFragment.newInstance();
            loadRootFragment(R.id.content_frame, mFragment);
        }
    }

    @OnClick(R.id.include_header_back)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.include_header_last_tv)
    void onLastClick() {
        // The flag gates the save together with setClickable, so a tap arriving while nothing is
        // selected does nothing.
        if (isSelect) {
            mFragment.saveData();
        }
    }

    /**
     * 更新保存按钮状态
     *
     * @param isSelect 状态
     */
    public void updateLastState(boolean isSelect) {
        // The flag, the clickability and the text colour change together, so the action looks
        // disabled exactly when taps are ignored.
        this.isSelect = isSelect;
        lastTv.setClickable(isSelect);
        lastTv.setTextColor(ContextCompat.getColor(this, isSelect ? R.color.text_color_blue : R.color.text_color_6));
    }

    @Override
    protected void initData() {
    }
}
