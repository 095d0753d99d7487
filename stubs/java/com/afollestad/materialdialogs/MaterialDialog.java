/*
 * Stand-in for material-dialogs 0.9 (com.afollestad.materialdialogs), whose served AAR is built on the
 * old support library (android.support.*) and would need a Jetifier: a plain android.app.Dialog built by
 * MaterialDialog.Builder with the members the app calls — title, content, a custom view, positive/
 * negative/neutral buttons with callbacks and colours, a list of items with a callback, a progress bar,
 * cancel/auto-dismiss flags. Buttons and items call their callbacks and then dismiss when autoDismiss
 * is on (the default). Written from the app's callers.
 */
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class MaterialDialog extends Dialog {

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    private final Builder mBuilder;
    private ProgressBar mProgressBar;
    private TextView mProgressLabel;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        mBuilder = builder;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable && builder.canceledOnTouchOutside);
        setContentView(createContentView());
    }

    /** Sets the progress of a dialog built with progress(false, max); safe to call from any thread. */
    public void setProgress(final int progress) {
        if (mProgressBar == null) return;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> setProgress(progress));
            return;
        }
        mProgressBar.setProgress(progress);
        if (mProgressLabel != null) {
            mProgressLabel.setText(mProgressBar.getProgress() + "/" + mProgressBar.getMax());
        }
    }

    private View createContentView() {
        Context context = mBuilder.context;
        int padding = dp(24);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setMinimumWidth(dp(280));

        if (mBuilder.title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(mBuilder.title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setPadding(padding, padding, padding, mBuilder.content != null ? 0 : dp(16));
            root.addView(titleView, matchWrap());
        }
        if (mBuilder.content != null) {
            TextView contentView = new TextView(context);
            contentView.setText(mBuilder.content);
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            contentView.setPadding(padding, mBuilder.title != null ? dp(16) : padding, padding, dp(16));
            ScrollView scrollView = new ScrollView(context);
            scrollView.addView(contentView);
            root.addView(scrollView, weighted());
        }
        if (mBuilder.customView != null) {
            ViewGroup oldParent = (ViewGroup) mBuilder.customView.getParent();
            if (oldParent != null) {
                oldParent.removeView(mBuilder.customView);
            }
            if (mBuilder.wrapCustomViewInScroll) {
                ScrollView scrollView = new ScrollView(context);
                scrollView.addView(mBuilder.customView);
                root.addView(scrollView, weighted());
            } else {
                root.addView(mBuilder.customView, matchWrap());
            }
        }
        if (mBuilder.items != null) {
            ListView listView = new ListView(context);
            listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, mBuilder.items));
            listView.setOnItemClickListener((parent, view, position, id) -> {
                if (mBuilder.listCallback != null) {
                    mBuilder.listCallback.onSelection(this, view, position, mBuilder.items[position]);
                }
                if (mBuilder.autoDismiss) {
                    dismiss();
                }
            });
            root.addView(listView, weighted());
        }
        if (mBuilder.showProgress) {
            LinearLayout progressLayout = new LinearLayout(context);
            progressLayout.setOrientation(LinearLayout.VERTICAL);
            progressLayout.setPadding(padding, dp(8), padding, dp(8));
            if (mBuilder.progressIndeterminate) {
                mProgressBar = new ProgressBar(context);
                mProgressBar.setIndeterminate(true);
                progressLayout.addView(mProgressBar, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
                mProgressBar.setIndeterminate(false);
                mProgressBar.setMax(mBuilder.progressMax);
                progressLayout.addView(mProgressBar, matchWrap());
                mProgressLabel = new TextView(context);
                mProgressLabel.setGravity(Gravity.END);
                mProgressLabel.setText("0/" + mBuilder.progressMax);
                progressLayout.addView(mProgressLabel, matchWrap());
            }
            root.addView(progressLayout, matchWrap());
        }
        if (mBuilder.positiveText != null || mBuilder.negativeText != null || mBuilder.neutralText != null) {
            LinearLayout buttonBar = new LinearLayout(context);
            buttonBar.setOrientation(LinearLayout.HORIZONTAL);
            buttonBar.setGravity(Gravity.CENTER_VERTICAL);
            buttonBar.setPadding(dp(8), dp(4), dp(8), dp(4));
            addButton(buttonBar, mBuilder.neutralText, null, DialogAction.NEUTRAL, mBuilder.onNeutral);
            View space = new View(context);
            buttonBar.addView(space, new LinearLayout.LayoutParams(0, 0, 1f));
            addButton(buttonBar, mBuilder.negativeText, mBuilder.negativeColor, DialogAction.NEGATIVE, mBuilder.onNegative);
            addButton(buttonBar, mBuilder.positiveText, mBuilder.positiveColor, DialogAction.POSITIVE, mBuilder.onPositive);
            root.addView(buttonBar, matchWrap());
        }
        return root;
    }

    private void addButton(LinearLayout bar, CharSequence text, Integer color, final DialogAction action,
                           final SingleButtonCallback callback) {
        if (text == null) return;
        Button button = new Button(mBuilder.context, null, android.R.attr.borderlessButtonStyle);
        button.setText(text);
        if (color != null) {
            button.setTextColor(color);
        }
        button.setOnClickListener(v -> {
            if (callback != null) {
                callback.onClick(this, action);
            }
            if (mBuilder.autoDismiss) {
                dismiss();
            }
        });
        bar.addView(button, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static LinearLayout.LayoutParams weighted() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mBuilder.context.getResources().getDisplayMetrics());
    }

    public static class Builder {
        protected final Context context;
        CharSequence title;
        CharSequence content;
        View customView;
        boolean wrapCustomViewInScroll;
        CharSequence positiveText;
        CharSequence negativeText;
        CharSequence neutralText;
        Integer positiveColor;
        Integer negativeColor;
        SingleButtonCallback onPositive;
        SingleButtonCallback onNegative;
        SingleButtonCallback onNeutral;
        CharSequence[] items;
        ListCallback listCallback;
        boolean showProgress;
        boolean progressIndeterminate;
        int progressMax;
        boolean cancelable = true;
        boolean canceledOnTouchOutside = true;
        boolean autoDismiss = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        /**
         * This stub accepts a custom view together with content, items or a progress bar and
         * stacks them all in the dialog; material-dialogs throws IllegalStateException when
         * customView is combined with content, items or progress.
         */
        public Builder customView(View view, boolean wrapInScrollView) {
            this.customView = view;
            this.wrapCustomViewInScroll = wrapInScrollView;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder neutralText(CharSequence text) {
            this.neutralText = text;
            return this;
        }

        public Builder positiveColorRes(int colorRes) {
            this.positiveColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder negativeColor(int color) {
            this.negativeColor = color;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder onNeutral(SingleButtonCallback callback) {
            this.onNeutral = callback;
            return this;
        }

        public Builder items(CharSequence... items) {
            this.items = items;
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            this.listCallback = callback;
            return this;
        }

        /** A progress bar: indeterminate (spinner) or 0..max (set with MaterialDialog.setProgress). */
        public Builder progress(boolean indeterminate, int max) {
            this.showProgress = true;
            this.progressIndeterminate = indeterminate;
            this.progressMax = max;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            this.canceledOnTouchOutside = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
