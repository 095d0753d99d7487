/*
 * Base activity that sets up each subclass in a fixed order in onCreate, then hands off to its
 * initView and initData. It registers a shared network receiver in onCreate and unregisters it in
 * onDestroy. Lifecycle callbacks log through LogUtils.trace and report resume and pause to
 * MobclickAgent. It implements the view contract with one progress dialog and an error toast, and
 * scales fonts from a stored text-size setting.
 */
package com.mitazo.geniedata.base.activity;

import android.app.Dialog;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.ButterKnife;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BaseBean;
import com.mitazo.geniedata.base.presenter.BaseContract;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.receiver.NetworkReceiver;
import com.mitazo.geniedata.util.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.noober.background.BackgroundLibrary;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import me.yokeyword.fragmentation.SupportActivity;

public abstract class BaseAppCompatActivity extends SupportActivity implements BaseContract.View {

    static {
        // Runs once when the class loads, before any subclass instance exists, so vector drawables
        // from resources work for every activity built on this base.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Created in onCreate; a subclass styles the bars by calling setImmerseLayout or
     * setGrayImmerseLayout, which end with init().
     */
    public ImmersionBar mImmersionBar;
    /**
     * Non-null only while a loading dialog exists; showLoading and hideLoading use it as their
     * flag.
     */
    private Dialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //后台background
        BackgroundLibrary.inject(this);
        // requestWindowFeature must be called before any content is added, so it comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mImmersionBar = ImmersionBar.with(this);
        registerNetworkReceiver();
        PushAgent.getInstance(this).onAppStart();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        LogUtils.trace(this);
        setContentView(getLayoutId());
        // Binding has to follow setContentView because ButterKnife looks views up in the inflated
        // layout; initView and initData then run on bound views.
        ButterKnife.bind(this);

        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.trace(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.trace(this);
        MobclickAgent.onResume(this);//友盟
    }

    protected void setImmerseLayout() {
        // White status and navigation bars with dark icons and fitted system windows; the window
        // resizes when the soft keyboard opens.
        mImmersionBar
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .autoNavigationBarDarkModeEnable(true, 0.2f)
                .fitsSystemWindows(true)
                .navigationBarWithKitkatEnable(true)
                .navigationBarWithEMUI3Enable(true)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).setOnKeyboardListener((isPopup, keyboardHeight) -> {
        }).init();
    }
    protected void setGrayImmerseLayout() {
        // Same configuration as setImmerseLayout except that both bars are transparent.
        mImmersionBar
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .autoNavigationBarDarkModeEnable(true, 0.2f)
                .fitsSystemWindows(true)
                .navigationBarWithKitkatEnable(true)
                .navigationBarWithEMUI3Enable(true)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).setOnKeyboardListener((isPopup, keyboardHeight) -> {
        }).init();
    }
    protected abstract void initData();

    protected abstract void initView();

    protected abstract int getLayoutId();

    @Override
    protected void onPause() {
        LogUtils.trace(this);
        super.onPause();
        MobclickAgent.onPause(this);//友盟
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.trace(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.trace(this);
        // Works only because registerNetworkReceiver used the same getNetWorkReceiver() result;
        // unregistering an object that was never registered throws.
        unregisterReceiver(NetworkReceiver.getNetWorkReceiver());
    }

    /**
     * 注册网络监听器
     */
    private void registerNetworkReceiver() {
        NetworkReceiver receiver = NetworkReceiver.getNetWorkReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("android.gzcpc.conn.CONNECTIVITY_CHANGE");
        registerReceiver(receiver, filter);
    }


    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // Maps the stored text-size level to a font scale of (level - 1) * 0.1 + 1: level 1 gives
        // 1.0 and level 3 gives 1.2. The configuration is updated on every getResources call.
        config.fontScale = ((SprefUtils.loadTextSize(this) - 1) * 0.1f) + 1;
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    public void showLoading() {
        // Builds no dialog for a finishing window; while a dialog already exists, repeated calls
        // do nothing, so a single hideLoading dismisses it.
        if (isFinishing()) return;
        if (mProgressDialog == null) {
            mProgressDialog = new Dialog(this, R.style.ContentTransparent);
            mProgressDialog.setContentView(R.layout.layout_progress_view);
            ContentLoadingProgressBar progressBar = mProgressDialog.findViewById(R.id.item_progressbar);
            if (progressBar != null) {
                progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#d8d8d8"), android.graphics.PorterDuff.Mode.SRC_IN);
            }
            // Back can cancel the dialog, but a cancelled dialog stays referenced until
            // hideLoading clears it, so showLoading does nothing until then.
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            // Clearing the reference lets the next showLoading build a fresh dialog.
            mProgressDialog = null;
        }
    }

    @Override
    public void onErrorCode(BaseBean baseBean) {
        // Only shows the message; error codes are not inspected here, unlike BaseFragment.
        Toast.makeText(this, baseBean.errorMsg, Toast.LENGTH_SHORT).show();
    }
}
