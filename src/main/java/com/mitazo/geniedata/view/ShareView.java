/*
 * Shows a bottom share sheet in a PopupWindow and dims the host activity while it is open. Callers
 * chain getInstance, inActivity, locationView, setShareListener and the optional setters, then
 * call show(). The activity and anchor view must be set first, because show() uses both without
 * checks. Each share option calls its ShareListener method and closes the popup, while cancel
 * closes it and then notifies DismissListener. Every way the popup closes restores the window
 * alpha.
 */
package com.mitazo.geniedata.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import com.mitazo.geniedata.R;

/**
 * 分享的popupwindown
 */
public class ShareView {
    private PopupWindow popupWindow;
    private View menuView;
    private AppCompatActivity activity;
    private ShareListener shareListener;
    private DismissListener mDismissListener;
    /**
     * Controls only whether the collection option is visible; it defaults to visible.
     */
    private boolean isShowCollection = true;

    /**
     * Returns a new object on every call, not a shared one.
     */
    public static ShareView getInstance() {
        return new ShareView();
    }

    public ShareView setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
        return this;
    }

    public ShareView locationView(View view) {
        this.menuView = view;
        return this;
    }

    public ShareView inActivity(AppCompatActivity activity) {
        this.activity = activity;
        return this;
    }

    public ShareView setShowCollection(boolean showCollection) {
        isShowCollection = showCollection;
        return this;
    }

    public void show() {
        // A second show() while open is ignored; otherwise a fresh popup and layout are built each
        // time.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        LinearLayout layout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.window_popup_share_weixin, null);
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup takes key input such as back, which also dismisses it.
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.Popupwindow);

        // 计算需要偏移的距离
        int[] location = new int[2];
        // The y offset is the negative of the anchor's on-screen top; an anchor at y = 300 gives
        // -300.
        menuView.getLocationOnScreen(location);
        popupWindow.showAtLocation(menuView, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        setButtonListeners(layout);
        // Dimmed after showing; the dismiss listener set in setButtonListeners restores it.
        backgroundAlpha(0.5f);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Applies to the whole activity window; FLAG_DIM_BEHIND is added each time and is not
        // cleared here, only alpha returns to 1.
        lp.alpha = bgAlpha; // 0.0-1.0
        activity.getWindow().setAttributes(lp);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public ShareView setDismissListener(DismissListener dismissListener) {
        mDismissListener = dismissListener;
        return this;
    }

    public interface DismissListener {
        void onDismissListener();
    }

    private void setButtonListeners(LinearLayout layout) {

        LinearLayout collection = layout.findViewById(R.id.popup_collection);    // 收藏
        LinearLayout sharToTimeLine = layout.findViewById(R.id.popup_weichat);    // 分享到微信好友
        LinearLayout shareToWeChat = layout.findViewById(R.id.popup_friend);      // 分享到朋友圈
        LinearLayout shareToWeChatFavotite = layout.findViewById(R.id.popup_wechat_collection);//分享到微信收藏
        LinearLayout copy = layout.findViewById(R.id.popup_copy);  // 复制
        LinearLayout openInWebLink = layout.findViewById(R.id.popup_web);//浏览器打开

        Button cancelBtn = layout.findViewById(R.id.cancel);    // 取消按钮
        // A hidden collection option is GONE, so the other options close up the space.
        collection.setVisibility(isShowCollection ? View.VISIBLE : View.GONE);
        // Each option acts only while the popup is showing, which ignores repeated taps.
        // shareListener is called without a null check, so it must be set. The id popup_weichat
        // maps to onShareWeChatListener and popup_friend to onShareTimeLineListener.
        sharToTimeLine.setOnClickListener(v -> {
            if (popupWindow != null && popupWindow.isShowing()) {
                shareListener.onShareWeChatListener();
                popupWindow.dismiss();
            }
        });
        shareToWeChat.setOnClickListener(v -> {
            if (popupWindow != null && popupWindow.isShowing()) {
                shareListener.onShareTimeLineListener();
                popupWindow.dismiss();
            }
        });
        shareToWeChatFavotite.setOnClickListener(v -> {

            if (popupWindow != null && popupWindow.isShowing()) {
                shareListener.onShareFavoriteListener();
                popupWindow.dismiss();
            }
        });

        copy.setOnClickListener(v -> {

            if (popupWindow != null && popupWindow.isShowing()) {
                shareListener.onCopyListener();
                popupWindow.dismiss();
            }
        });
        openInWebLink.setOnClickListener(v -> {
            if (popupWindow != null && popupWindow.isShowing()) {
                shareListener.onWebClickListener();
                popupWindow.dismiss();
            }
        });
        // Only cancel notifies DismissListener, and only after dismissing.
        cancelBtn.setOnClickListener(v -> {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                if (mDismissListener != null)
                    mDismissListener.onDismissListener();
            }

        });
        collection.setOnClickListener(v -> {
            if (popupWindow != null && popupWindow.isShowing()) {
                shareListener.onSaveListener();
                popupWindow.dismiss();
            }

        });
        // Runs on every dismissal path, whether an option tap, cancel or back.
        popupWindow.setOnDismissListener(() -> backgroundAlpha(1f));
    }

    /**
     * One callback per option; the popup closes right after each.
     */
    public interface ShareListener {

        void onShareWeChatListener();

        void onShareTimeLineListener();

        void onShareFavoriteListener();

        void onSaveListener();

        void onCopyListener();

        void onWebClickListener();
    }
}
