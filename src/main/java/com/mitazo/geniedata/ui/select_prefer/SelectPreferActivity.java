/*
 * Shows the preference-selection screen by hosting a SelectPreferFragment in content_frame and
 * setting up the shared header around it. Two inputs shape the header: the saved "already
 * selected" flag from SprefUtils and the "is_pop" intent extra. When preferences were saved
 * before, the right-hand text saves through the fragment's onBottomClick. On a first visit it
 * skips straight to MainActivity and records that a choice was made. The back view closes the
 * screen, and in pop mode it also stores the current time and plays a slide-down exit.
 */
package com.mitazo.geniedata.ui.select_prefer;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.ui.main.MainActivity;

public class SelectPreferActivity extends BaseAppCompatActivity {

    @BindView(R.id.include_header_last_tv)
    TextView lastTv;
    @BindView(R.id.include_header)
    ConstraintLayout headerCl;
    @BindView(R.id.include_header_title)
    TextView titleTv;
    @BindView(R.id.include_header_back)
    ImageView backIv;

    private SelectPreferFragment mFragment;
    private boolean isPop;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setGrayImmerseLayout();
        boolean isSelect = SprefUtils.loadIsSelectPrefer(this);
        isPop = getIntent().getBooleanExtra("is_pop", false);
        // Reuse any fragment the manager already holds in content_frame, such as one restored
        // after the activity is recreated, so a second copy is never stacked; only create and load
        // one when none is found.
        mFragment = (SelectPreferFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (mFragment == null) {
            mFragment = SelectPreferFragment.newInstance(isPop);
            loadRootFragment(R.id.content_frame, mFragment);
        }
        // isSelect true means preferences were saved earlier, so back and title are shown; a first
        // visit hides both and offers only the right-hand text.
        backIv.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        // Pop mode uses a close icon, matching the bottom-out animation onBackClick plays in that
        // mode.
        backIv.setImageResource(isPop ? R.mipmap.ic_close : R.mipmap.back);
        lastTv.setVisibility(View.VISIBLE);
        // The text reads 保存 (save) for returning users and 跳过 (skip) on a first visit, matching
        // the two listener branches below.
        lastTv.setText(isSelect ? "保存" : "跳过");

        titleTv.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        titleTv.setText("偏好设置");

        // isSelect is captured once here, so the branch this listener takes does not change if the
        // saved flag changes later; the skip branch opens MainActivity, marks preferences as
        // chosen and stores the current time, without finishing this activity.
        lastTv.setOnClickListener(v -> {
            if (isSelect) {
                mFragment.onBottomClick();
            } else {
                startActivity(new Intent(this, MainActivity.class));
                SprefUtils.saveIsSelectPrefer(this, true);
                SprefUtils.savePreferTime(this, System.currentTimeMillis());
            }
        });
        lastTv.setTextColor(ContextCompat.getColor(this, isSelect ? R.color.text_tag_color : R.color.text_color_7));
        headerCl.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f9));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_prefer;
    }

    @OnClick(R.id.include_header_back)
    void onBackClick() {
        if (isPop) {
            SprefUtils.savePreferTime(SelectPreferActivity.this,System.currentTimeMillis());
            finish();
            overridePendingTransition(R.anim.no_anim, R.anim.anim_bottom_out);
        } else {
            finish();
        }
    }
}
