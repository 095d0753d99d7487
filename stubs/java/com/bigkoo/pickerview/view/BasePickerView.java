/*
 * Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview), which no registry serves:
 * the common part of the pickers — a panel with a title bar (取消 / 确定) above the wheels, shown
 * either in a Dialog (isDialog(true); the panel sits in a FrameLayout that getDialogContainerLayout
 * returns) or over the activity's decor view on a mask of the outside colour.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {

    protected final PickerOptions mPickerOptions;
    protected final Context context;
    /** The panel: title bar and wheels. */
    private final LinearLayout mContentContainer;
    private FrameLayout mDialogContainer;
    private Dialog mDialog;
    private FrameLayout mOverlay;
    private View mClickView;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        context = options.context;
        mContentContainer = new LinearLayout(context);
        mContentContainer.setOrientation(LinearLayout.VERTICAL);
        mContentContainer.setClickable(true);
    }

    /** Builds the panel around the wheels and its host (dialog or overlay); called by the subclass. */
    protected void initViews(View wheels) {
        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setBackgroundColor(mPickerOptions.bgColorTitle);
        TextView cancel = barButton("取消", mPickerOptions.textColorCancel);
        cancel.setOnClickListener(v -> {
            if (mPickerOptions.cancelListener != null) {
                mPickerOptions.cancelListener.onClick(v);
            }
            dismiss();
        });
        TextView submit = barButton("确定", mPickerOptions.textColorConfirm);
        submit.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        titleBar.addView(cancel);
        titleBar.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1f));
        titleBar.addView(submit);
        mContentContainer.addView(titleBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
        wheels.setBackgroundColor(mPickerOptions.bgColorWheel);
        mContentContainer.addView(wheels, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (mPickerOptions.isDialog) {
            mDialogContainer = new FrameLayout(context);
            mDialogContainer.addView(mContentContainer, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            mDialog = new Dialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(mDialogContainer);
            mDialog.setCanceledOnTouchOutside(true);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else {
            mOverlay = new FrameLayout(context);
            mOverlay.setBackgroundColor(mPickerOptions.outSideColor);
            mOverlay.setOnClickListener(v -> dismiss());
            mOverlay.addView(mContentContainer, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    /** Tells the select listener the current choice (确定 pressed). */
    protected abstract void returnData();

    /** The view the picker was shown for (passed to the select listener), or null. */
    protected View getClickView() {
        return mClickView;
    }

    public void show(View v) {
        mClickView = v;
        show();
    }

    public void show(boolean withAnim) {
        show();
        if (withAnim && !mPickerOptions.isDialog) {
            Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            in.setDuration(300);
            mContentContainer.startAnimation(in);
        }
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        } else if (mOverlay.getParent() == null && context instanceof Activity) {
            ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
            decor.addView(mOverlay, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        } else if (mOverlay.getParent() != null) {
            ((ViewGroup) mOverlay.getParent()).removeView(mOverlay);
        }
    }

    /** The dialog (isDialog(true)), else null. */
    public Dialog getDialog() {
        return mDialog;
    }

    /** The picker panel inside the dialog's FrameLayout (isDialog(true)), else null. */
    public ViewGroup getDialogContainerLayout() {
        return mDialog != null ? mContentContainer : null;
    }

    private TextView barButton(String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(16), 0, dp(16), 0);
        button.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return button;
    }

    /** Applies the text size and centre colour (NumberPicker can set them from Android 10 on). */
    protected void styleWheel(NumberPicker wheel) {
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Below Android 10 this stub ignores the text size and centre colour, since NumberPicker
        // has no setters for them there; the library draws its own wheel view and applies both on
        // any Android version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (mPickerOptions.textSizeContent > 0) {
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        mPickerOptions.textSizeContent, context.getResources().getDisplayMetrics()));
            }
            if (mPickerOptions.textColorCenter != null) {
                wheel.setTextColor(mPickerOptions.textColorCenter);
            }
        }
    }

    protected int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
