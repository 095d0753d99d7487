/*
 * Shows one track tag taken from the launching intent, using it both as the header title and as
 * the argument of a FieldDetailFragment, which is added only when none exists yet. When is_to_main
 * is true, finishing starts MainActivity first.
 */
package com.mitazo.geniedata.ui.field_detail;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;
import com.mitazo.geniedata.ui.main.MainActivity;

public class FieldDetailActivity extends BaseAppCompatActivity {

    @BindView(R.id.include_header_title)
    TextView titleView;

    private boolean isToMainActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_field_detail;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setImmerseLayout();

        // If the field_tag extra is absent, this is null, and null then goes to both the title and
        // the fragment.
        String field_tag = getIntent().getStringExtra("field_tag");

        titleView.setText(field_tag);

        FieldDetailFragment fieldDetailFragment = (FieldDetailFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // When the extra is missing, the result is false, so a plain launch just closes.
        isToMainActivity = getIntent().hasExtra("is_to_main") && getIntent().getBooleanExtra("is_to_main", false);
        if (fieldDetailFragment == null) {
            loadRootFragment(R.id.content_frame, FieldDetailFragment.newInstance(field_tag));
        }
    }

    /**
     * Every call to finish passes through here, including the header back button, so the jump to
     * MainActivity happens before the activity closes.
     */
    @Override
    public void finish() {
        if (isToMainActivity) {
            startActivity(new Intent(this, MainActivity.class));
        }
        super.finish();
    }

    @OnClick(R.id.header_back)
    void onBackClick() {
        finish();
    }
}
