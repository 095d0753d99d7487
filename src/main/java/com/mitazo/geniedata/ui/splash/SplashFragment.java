/*
 * Shows the splash screen and sends the user on to either MainActivity or SelectPreferActivity,
 * depending on the saved preference-selection flag. A first-time user who has not accepted the
 * privacy terms gets a PrivacyFragment dialog instead of the timer. Consent unlocks the
 * presenter's setNewsDicData call, either here in initData or in the dialog's agree handler. Every
 * exit path finishes the host activity, so the splash is never left on the back stack.
 */
package com.mitazo.geniedata.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.ui.main.MainActivity;
import com.mitazo.geniedata.ui.select_prefer.SelectPreferActivity;
import com.mitazo.geniedata.util.GlideRoundTransform;

public class SplashFragment extends BaseFragment implements SplashContract.View {

    private SplashContract.Presenter mPresenter;

    @BindView(R.id.splash_logo)
    ImageView splashIv;

    /**
     * Runs for 2000 ms with 1000 ms ticks; the ticks do nothing, so the timer only serves as a
     * two-second delay before routing.
     */
    private final CountDownTimer mCountDownTimer = new CountDownTimer(2000, 1000) {

        @Override
        public void onFinish() {
            // The same routing appears in onAgreeClick, so a change to the destination rule must
            // be made in both places.
            if (SprefUtils.loadIsSelectPrefer(_mActivity)) {
                Intent intent = new Intent(_mActivity, MainActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(_mActivity, SelectPreferActivity.class);
                startActivity(intent);
            }
            // Finishing after startActivity removes the splash, so pressing back from the next
            // screen does not return here.
            _mActivity.finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    };


    public static SplashFragment newInstance() {
        Bundle args = new Bundle();
        SplashFragment fragment = new SplashFragment();
        fragment.setArguments(args);
        // The presenter instance is not kept here, so its constructor is relied on to reach
        // setPresenter and fill mPresenter.
        new SplashPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Covers a fragment recreated by the system without newInstance, where mPresenter would
        // still be null.
        if (mPresenter == null) {
            new SplashPresenterImpl(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        checkNetWork(false);

    }

    @Override
    protected void initData() {
        // Before consent nothing is loaded here; onAgreeClick makes the call once the user agrees.
        if (SprefUtils.loadIsAgree(_mActivity)) {
            mPresenter.setNewsDicData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without cancelling, onFinish could still fire after the fragment is gone and start an
        // activity from a dead screen.
        mCountDownTimer.cancel();
    }

    @Override
    protected void initView() {
        // Only one of the two paths runs: the dialog or the timer, never both.
        if (!SprefUtils.loadIsAgree(_mActivity)) {
            PrivacyFragment privacyFragment = PrivacyFragment.newInstance();
            privacyFragment.setOnBottomClick(new OnBottomClick() {
                @Override
                public void onAgreeClick() {
                    // Consent is stored before navigating, so the next launch skips the dialog and
                    // uses the timer.
                    SprefUtils.saveIsAgree(_mActivity, true);
                    if (SprefUtils.loadIsSelectPrefer(_mActivity)) {
                        Intent intent = new Intent(_mActivity, MainActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(_mActivity, SelectPreferActivity.class);
                        startActivity(intent);
                    }
                    mPresenter.setNewsDicData();
                    _mActivity.finish();

                }

                @Override
                public void onRefuseClick() {
                    // Refusing closes the app screen without saving anything, so the dialog
                    // appears again on the next launch.
                    _mActivity.finish();
                }
            });
            privacyFragment.show(getChildFragmentManager(), "privacy");
        } else {
            mCountDownTimer.start();
        }
        ((RequestBuilder) Glide.with(this).load(R.mipmap.ic_launcher).transform(new GlideRoundTransform(10))).into(splashIv);
    }

    @Override
    public void setPresenter(SplashContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_splash;
    }
}
