/*
 * Splash screen that paints a white window background, lays itself out from activity_splash and
 * places a SplashFragment into content_frame.
 */
package com.mitazo.geniedata.ui.splash;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

public class SplashActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The background is swapped before super.onCreate, so the white color is already in place
        // when the base class setup runs.
        getWindow().getDecorView().setBackground(null);
        getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        setImmerseLayout();
        SplashFragment splashFragment = (SplashFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // A fragment is created only when none is present, so after recreation the restored one is
        // reused rather than stacked.
        if (splashFragment == null) {
            splashFragment = SplashFragment.newInstance();
            loadRootFragment(R.id.content_frame, splashFragment);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }
}
