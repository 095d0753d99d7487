/*
 * Phone-number and SMS-code login screen that validates input, hands requests to its presenter and
 * reacts to the presenter's callbacks. A 60-second CountDownTimer together with the timeRunning
 * flag blocks new code requests until the timer ends or a send fails. The Intent passed to
 * newInstance is kept both in a field and in the arguments, and after a successful login it is
 * started before the activity finishes. The agreement line is built from clickable spans that open
 * the two agreement pages.
 */
package com.mitazo.geniedata.ui.phone_login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.util.DetailUtils;
import com.mitazo.geniedata.util.RegexUtils;

public class PhoneLoginFragment extends BaseFragment implements PhoneLoginContract.View {

    @BindView(R.id.phone_login_phone)
    EditText phoneLoginEt;
    @BindView(R.id.phone_login_code)
    EditText phoneLoginCodeEt;
    @BindView(R.id.phone_login_clear)
    ImageView phoneLoginClearIv;
    @BindView(R.id.phone_code_clear)
    ImageView codeClearIv;
    @BindView(R.id.phone_code_get)
    TextView codeGetTv;
    @BindView(R.id.phone_login_privacy)
    TextView privacyView;
    @BindView(R.id.phone_login_check)
    CheckBox mCheckBox;
    private PhoneLoginContract.Presenter mPresenter;

    /**
     * Screen to open after login. It may be null, and then a successful login only finishes the
     * activity.
     */
    private Intent mIntent;

    /**
     * Runs for 60 s with a tick each second, and each tick shows the whole seconds left; for
     * example, 45300 ms shows 45. The null checks keep a tick or the finish from touching an
     * unbound label.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60*1000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if(codeGetTv != null) {
                codeGetTv.setText(millisUntilFinished / 1000 +"秒后重发");
                codeGetTv.setTextColor(ContextCompat.getColor(_mActivity, R.color.text_color_3));
            }
        }

        @Override
        public void onFinish() {
            timeRunning = false;
            if(codeGetTv != null) {
                codeGetTv.setText("重新获取");
                codeGetTv.setTextColor(ContextCompat.getColor(_mActivity, R.color.text_color_blue));
            }
        }
    };

    /**
     * True from startCountDownTimer until the timer finishes or stopCountDownTimer runs.
     * onCodeGetClick refuses requests while it is set.
     */
    private boolean timeRunning;


    private static final String ARG_INTENT = "arg_intent";

    /**
     * Stores the Intent both directly and in the arguments, the latter so onCreate can restore it
     * when the fragment is recreated from its arguments alone. The presenter instance is not kept
     * here; the field is filled only through setPresenter.
     */
    public static PhoneLoginFragment newInstance(Intent intent) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_INTENT, intent);
        PhoneLoginFragment fragment = new PhoneLoginFragment();
        fragment.setArguments(args);
        fragment.mIntent = intent;
        new PhoneLoginPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Restores the Intent and creates a presenter before the base onCreate runs, covering
        // instances not made through newInstance's direct field assignments.
        if (mIntent == null && getArguments() != null) {
            mIntent = getArguments().getParcelable(ARG_INTENT);
        }
        if (mPresenter == null) {
            new PhoneLoginPresenterImpl(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        checkNetWork(false);
    }

    @Override
    protected void initView() {
        // Shows the code field's clear icon only while the field has text. The phone field does
        // the same through onPhoneChange.
        phoneLoginCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()>0){
                    codeClearIv.setVisibility(View.VISIBLE);
                }else{
                    codeClearIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        phoneLoginEt.requestFocus();
        showSoftInput(phoneLoginEt);

        // Each agreement title is appended with its own ClickableSpan, drawn blue without an
        // underline. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later from joining a span.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append("登录即代表您已同意")
                .append("《用户服务协议》", new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        DetailUtils.toNewsDetail(getContext(), "https://www.appsite.example/user-protocol");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(getContext(), R.color.text_color_blue));
                        ds.setUnderlineText(false);
                    }
                }, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append("及")
                .append("《隐私协议》", new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        DetailUtils.toNewsDetail(_mActivity, "https://www.appsite.example/privacy-android?platform=huawei");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(getContext(), R.color.text_color_blue));
                        ds.setUnderlineText(false);
                    }
                }, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyView.setText(stringBuilder);
        // Without a LinkMovementMethod the TextView would not dispatch taps to the ClickableSpans.
        privacyView.setMovementMethod(new LinkMovementMethod());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @OnClick(R.id.phone_login_close)
    void onCloseClick() {
        _mActivity.finish();
    }

    @OnClick(R.id.phone_login_clear)
    void onPhoneClearClick() {
        phoneLoginEt.setText("");
        phoneLoginClearIv.setVisibility(View.GONE);
    }

    @OnClick(R.id.phone_code_clear)
    void onCodeClearClick(){
        phoneLoginCodeEt.setText("");
        codeClearIv.setVisibility(View.GONE);
    }

    /**
     * Checks run in order and stop at the first failure: phone format, then a non-empty code, then
     * the agreement box. The presenter is called only when all three pass.
     */
    @OnClick(R.id.phone_login_button)
    void onLoginClick() {
        if (!RegexUtils.isMobileExact(phoneLoginEt.getText())) {
            Toast.makeText(_mActivity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(phoneLoginCodeEt.getText())){
            Toast.makeText(_mActivity, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else if (!mCheckBox.isChecked()) {
            Toast.makeText(_mActivity, "请阅读并同意相关协议后登录", Toast.LENGTH_SHORT).show();
        } else {
            mPresenter.phoneLogin(phoneLoginEt.getText().toString(),phoneLoginCodeEt.getText().toString());
        }
    }

    /**
     * A valid number is required first, and then a running countdown blocks the request. The
     * countdown itself starts only once the presenter reports a successful send.
     */
    @OnClick(R.id.phone_code_get)
    void onCodeGetClick(){
        if (!RegexUtils.isMobileExact(phoneLoginEt.getText())) {
            Toast.makeText(_mActivity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        }else if(timeRunning){
            Toast.makeText(_mActivity, "请稍后再试", Toast.LENGTH_SHORT).show();
        } else{
            mPresenter.getPhoneCode(phoneLoginEt.getText().toString());
        }
    }

    @OnTextChanged(R.id.phone_login_phone)
    void onPhoneChange(Editable s) {
        if(s.length()>0){
            phoneLoginClearIv.setVisibility(View.VISIBLE);
        }else{
            phoneLoginClearIv.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone_login;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setPresenter(PhoneLoginContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Sets the flag before starting so a tap during the countdown is refused at once.
     */
    private void startCountDownTimer(){
        timeRunning = true;
        countDownTimer.start();
    }

    /**
     * Cancels the countdown and resets the label and flag immediately, even if the timer was not
     * running.
     */
    private void stopCountDownTimer(){
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        codeGetTv.setText("重新获取");
        codeGetTv.setTextColor(ContextCompat.getColor(_mActivity, R.color.text_color_blue));
        timeRunning = false;
    }

    @Override
    public void setPhoneCodeSuccess() {
        Toast.makeText(_mActivity, "发送成功，请注意查收", Toast.LENGTH_SHORT).show();
        startCountDownTimer();
    }

    /**
     * The server message is not shown; a fixed toast appears instead, and the resend button
     * becomes usable again.
     */
    @Override
    public void setPhoneCodeFailed(String msg) {
        Toast.makeText(_mActivity, "发送失败，请稍后重试", Toast.LENGTH_SHORT).show();
        stopCountDownTimer();
    }

    /**
     * Starts the saved Intent, if any, before finishing the activity, so the user lands on that
     * screen.
     */
    @Override
    public void setLoginSuccess() {
        Toast.makeText(_mActivity, "登录成功", Toast.LENGTH_SHORT).show();
        if (mIntent != null) {
            startActivity(mIntent);
        }
        _mActivity.finish();
    }

    @Override
    public void setLoginFailed(String msg) {
        Toast.makeText(_mActivity, msg, Toast.LENGTH_SHORT).show();
    }


}
