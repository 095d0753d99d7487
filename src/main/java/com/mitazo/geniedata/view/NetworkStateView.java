/*
 * Full-size white overlay that sits over page content and shows one of several states. Success
 * hides the overlay completely. Loading shows a centered spinner. The no-network, empty and error
 * states share one helper that shows a centered message, and tapping that message calls the
 * registered refresh listener.
 */
package com.mitazo.geniedata.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * BaseFragment 的状态视图，覆盖在页面内容之上：
 * 成功（隐藏自身，显示内容）、加载中、无网络、空数据、出错；后三种点击后回调 OnRefreshListener。
 */
public class NetworkStateView extends FrameLayout {

    private final ProgressBar mLoadingView;
    private final TextView mMessageView;
    /**
     * Optional; when it is null, taps on the message do nothing.
     */
    private OnRefreshListener mOnRefreshListener;

    public NetworkStateView(Context context) {
        this(context, null);
    }

    public NetworkStateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        // A clickable overlay consumes touches, so while it is visible the content underneath
        // cannot be tapped or scrolled.
        setClickable(true);

        mLoadingView = new ProgressBar(context);
        addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mMessageView = new TextView(context);
        mMessageView.setGravity(Gravity.CENTER);
        mMessageView.setTextColor(Color.parseColor("#999999"));
        mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The listener hangs on the message view, which is visible only in the message states, so
        // refresh can be triggered only from no-network, empty or error.
        mMessageView.setOnClickListener(v -> {
            if (mOnRefreshListener != null) {
                mOnRefreshListener.onRefresh();
            }
        });
        addView(mMessageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // 默认显示内容
        showSuccess();
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    /**
     * 加载成功：隐藏状态视图，露出页面内容
     */
    public void showSuccess() {
        // Only the overlay itself is hidden; its children keep their visibility until the next
        // state call sets them.
        setVisibility(GONE);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        mLoadingView.setVisibility(VISIBLE);
        mMessageView.setVisibility(GONE);
    }

    public void showNoNetwork() {
        showMessage("网络连接失败，点击重试");
    }

    public void showEmpty() {
        showMessage("暂无数据，点击刷新");
    }

    public void showError() {
        showMessage("加载失败，点击重试");
    }

    /**
     * Shared by the three message states: shows the overlay, hides the spinner and puts the
     * message in place.
     */
    private void showMessage(String message) {
        setVisibility(VISIBLE);
        mLoadingView.setVisibility(GONE);
        mMessageView.setVisibility(View.VISIBLE);
        mMessageView.setText(message);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
