/*
 * Base fragment that wraps each subclass layout in a shared container holding a NetworkStateView,
 * so it can switch between loading, content, empty, error and no-network states. onCreateView
 * inflates the wrapper, inserts the subclass layout and binds views. A subclass calls checkNetWork
 * to run initView and initData now or show the no-network state, which onRefresh retries. The
 * presenter from getPresenter is started in onResume, stopped in onStop and detached in
 * onDestroyView.
 */
package com.mitazo.geniedata.base.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BaseBean;
import com.mitazo.geniedata.base.presenter.BaseContract;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.ui.mine_register.MineRegisterActivity;
import com.mitazo.geniedata.ui.phone_login.PhoneLoginActivity;
import com.mitazo.geniedata.util.DensityUtils;
import com.mitazo.geniedata.util.NetworkUtil;
import com.mitazo.geniedata.view.NetworkStateView;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseFragment extends SupportFragment implements BaseContract.View, NetworkStateView.OnRefreshListener {
    private Dialog mProgressDialog;
    /**
     * Built on the first 703 error and reused for later ones.
     */
    private MaterialDialog mRegisterDialog;
    /**
     * Set in onCreateView and released in onDestroyView, so onDestroyView relies on onCreateView
     * having run.
     */
    private Unbinder mUnbinder;
    private View mView;
    /**
     * Looked up in addChildView; null until onCreateView runs, so the show*View methods must not
     * be called earlier.
     */
    private NetworkStateView networkStateView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //避免 view 无限层添加
        mView = inflater.inflate(R.layout.fragment_base, container, false);
        // Removes the view from any existing parent, since onCreateView must return a view the
        // fragment can attach itself.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        // Must run before ButterKnife.bind so the subclass layout is already inside mView when
        // bindings are resolved.
        addChildView(inflater);
        mUnbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    /**
     * With true, init runs only when the network is available, otherwise the no-network view is
     * shown with retry; with false, the content view is shown and init always runs.
     */
    protected void checkNetWork(boolean checkNetWork) {
        if (checkNetWork) {
            boolean isNetAvailable = NetworkUtil.isNetworkAvailable(_mActivity);
            if (isNetAvailable) {
                initView();
                initData();
            } else {
                showNoNetworkView();
            }
        } else {
            showContentView();
            initView();
            initData();
        }
    }

    //添加 子View
    private void addChildView(LayoutInflater inflater) {
        networkStateView = mView.findViewById(R.id.nsv_state_view);
        FrameLayout frameLayout = mView.findViewById(R.id.fl_fragment_child_container);
        // Inflated with no parent and inserted at index 0, so it becomes the first child of the
        // frame, beneath any later children.
        frameLayout.addView(inflater.inflate(getLayoutId(), null), 0);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * May return null; every lifecycle hook below checks before calling it.
     */
    protected abstract BasePresenter getPresenter();

    @Override
    public void onResume() {
        super.onResume();
        if (getPresenter() != null) {
            getPresenter().start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //隐藏软键盘
        hideSoftInput();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getPresenter() != null) {
            getPresenter().stop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
        if (getPresenter() != null) {
            // The presenter is detached after view bindings are released, once the fragment's view
            // is gone.
            getPresenter().detachView();
        }
    }

    //*******************显示匹配页面*******************
    public void showLoadingView() {
        networkStateView.showLoading();
    }

    public void showContentView() {
        networkStateView.showSuccess();
    }

    public void showNoNetworkView() {
        networkStateView.showNoNetwork();
        // Makes this fragment the refresh listener, so the retry action of the state view calls
        // onRefresh.
        networkStateView.setOnRefreshListener(this);
    }

    public void showEmptyView() {
        networkStateView.showEmpty();
        networkStateView.setOnRefreshListener(this);
    }

    public void showErrorView() {
        networkStateView.showError();
        networkStateView.setOnRefreshListener(this);
    }


    //*****************************************************

    @Override
    public void showLoading() {
        // Returns when detached; otherwise builds one dialog on _mActivity, and repeated calls do
        // nothing while that dialog exists.
        if (isDetached()) return;
        if (mProgressDialog == null) {
            mProgressDialog = new Dialog(_mActivity, R.style.ContentTransparent);
            mProgressDialog.setContentView(R.layout.layout_progress_view);
            ContentLoadingProgressBar progressBar = mProgressDialog.findViewById(R.id.item_progressbar);
            if (progressBar != null) {
                progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#d8d8d8"), android.graphics.PorterDuff.Mode.SRC_IN);
            }
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void onErrorCode(BaseBean baseBean) {
        Toast.makeText(_mActivity, baseBean.errorMsg, Toast.LENGTH_SHORT).show();
        // Code 702 opens phone login and 703 shows the registration prompt; any other code only
        // gets the toast.
        switch (baseBean.getErrorCode()) {
            case 702:
                //跳转登录界面
                startActivity(new Intent(_mActivity, PhoneLoginActivity.class));
                break;
            case 703:
                if (mRegisterDialog == null) {
                    View registerView = LayoutInflater.from(_mActivity).inflate(R.layout.register_dialog, null);
                    mRegisterDialog = new MaterialDialog.Builder(_mActivity)
                            .customView(registerView, false)
                            .autoDismiss(true)
                            .build();
                    // Sizes the dialog to three fifths of the screen width and two fifths of its
                    // height, dividing first: a width of 1080 gives 1080 / 5 * 3 = 648.
                    mRegisterDialog.getWindow().setLayout(DensityUtils.getWidth(_mActivity) / 5 * 3, DensityUtils.getHeight(_mActivity) / 5 * 2);
                    registerView.findViewById(R.id.register_bottom).setOnClickListener(v -> {
                        startActivity(new Intent(_mActivity, MineRegisterActivity.class));
                    });
                    registerView.findViewById(R.id.register_close).setOnClickListener(v -> mRegisterDialog.dismiss());
                }
                mRegisterDialog.show();
                break;
        }
    }


    @Override
    public void onRefresh() {
        // Retry checks the network again; on success it reruns init and switches to the content
        // view, otherwise the state view stays as it was.
        if (NetworkUtil.isNetworkAvailable(_mActivity)) {
            initView();
            initData();
            networkStateView.showSuccess();
        } else {
            Toast.makeText(_mActivity, "请检查网络连接！", Toast.LENGTH_SHORT).show();
        }
    }

}
