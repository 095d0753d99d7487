/*
 * A dialog that cannot be cancelled, showing the privacy notice with two tappable agreement links
 * and two buttons. onCreateView inflates and binds the layout and builds the notice text, and
 * onStart sizes the window. Each button dismisses the dialog, then calls the matching
 * OnBottomClick method if a listener is set. The listener is held only in the field filled by
 * setOnBottomClick.
 */
package com.mitazo.geniedata.ui.splash;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.util.DensityUtils;
import com.mitazo.geniedata.util.DetailUtils;

/**
 * 首次启动的隐私政策弹窗：同意 / 不同意
 */
public class PrivacyFragment extends DialogFragment {

    @BindView(R.id.privacy_bottom)
    TextView bottomView;

    private Unbinder mUnbinder;
    private OnBottomClick mOnBottomClick;

    public static PrivacyFragment newInstance() {
        Bundle args = new Bundle();
        PrivacyFragment fragment = new PrivacyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnBottomClick(OnBottomClick onBottomClick) {
        mOnBottomClick = onBottomClick;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 必须选择同意或不同意
        setCancelable(false);
        if (getDialog() != null && getDialog().getWindow() != null) {
            // A window feature has to be requested before the dialog's content is installed, and
            // that has not yet happened at this point in onCreateView. The transparent background
            // lets the layout's own shape show through.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.fragment_privacy, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // The integer division runs first: a 1080 px screen gives 1080 / 6 * 5 = 900, and a
            // 1000 px screen gives 166 * 5 = 830. The layout is set in onStart, after the dialog
            // window exists, so the width is applied every time the dialog starts.
            getDialog().getWindow().setLayout(DensityUtils.getWidth(requireContext()) / 6 * 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void initView() {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append("欢迎使用精灵数据！我们非常重视您的个人信息和隐私保护。在您使用精灵数据之前，请仔细阅读")
                .append("《用户服务协议》", new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        DetailUtils.toNewsDetail(getContext(), "https://www.appsite.example/user-protocol");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(requireContext(), R.color.text_color_blue));
                        ds.setUnderlineText(false);
                    }
                }, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append("和")
                .append("《隐私协议》", new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        DetailUtils.toNewsDetail(getContext(), "https://www.appsite.example/privacy-android?platform=huawei");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(requireContext(), R.color.text_color_blue));
                        ds.setUnderlineText(false);
                    }
                }, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append("，了解我们如何收集、使用、存储和保护您的个人信息。点击“同意”即表示您已阅读并同意上述协议。");
        bottomView.setText(stringBuilder);
        // LinkMovementMethod routes taps to the ClickableSpans; without it the links are drawn but
        // do nothing. The transparent highlight color hides the flash when a link is tapped.
        bottomView.setMovementMethod(LinkMovementMethod.getInstance());
        bottomView.setHighlightColor(Color.TRANSPARENT);
    }

    @OnClick(R.id.privacy_refuse)
    void onRefuseClick() {
        // Dismissing first means the dialog is already gone when the listener runs.
        dismiss();
        if (mOnBottomClick != null) {
            mOnBottomClick.onRefuseClick();
        }
    }

    @OnClick(R.id.privacy_agree)
    void onAgreeClick() {
        dismiss();
        if (mOnBottomClick != null) {
            mOnBottomClick.onAgreeClick();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is null if onCreateView never ran.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
