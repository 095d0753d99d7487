/*
 * Hosts the project-library screen. It sets the header title, attaches a ProductLibraryFragment to
 * the content frame, and closes when the back icon is tapped.
 */
package com.mitazo.geniedata.ui.product_library;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

public class ProductLibraryActivity extends BaseAppCompatActivity {

    @BindView(R.id.include_header_title)
    TextView titleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_library;
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        titleView.setText("项目库");
        ProductLibraryFragment fragment = (ProductLibraryFragment) getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);
        // Looking up an existing fragment first avoids adding a second copy when the activity is
        // recreated and the fragment manager restores the earlier one.
        if (fragment == null) {
            fragment = ProductLibraryFragment.newInstance();
            loadRootFragment(R.id.content_frame, fragment);
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.back_iv)
    void onBackClick() {
        finish();
    }
}
