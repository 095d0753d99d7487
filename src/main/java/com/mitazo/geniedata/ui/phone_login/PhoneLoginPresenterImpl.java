/*
 * Drives the phone-number login screen. One request sends the SMS code, and another logs in with
 * the number and that code. Both report back to the view through paired success and failure
 * methods. A successful login first writes the returned user fields through SprefUtils, then posts
 * "home_refresh" on AppEventBus, and only after that tells the view.
 */
package com.mitazo.geniedata.ui.phone_login;

import android.text.TextUtils;

import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.data.bean.response.MobileLoginResponseBean;
import com.mitazo.geniedata.util.AppEventBus;

public class PhoneLoginPresenterImpl extends BasePresenterImpl<PhoneLoginContract.View> implements PhoneLoginContract.Presenter {

    public PhoneLoginPresenterImpl(PhoneLoginContract.View mView) {
        super(mView);
        // Registers itself on the view so the view can call getPhoneCode and phoneLogin.
        mView.setPresenter(this);
    }

    /**
     * 获取短信验证码
     */
    @Override
    public void getPhoneCode(String phoneNumber) {
        addDisposable(apiServer.mobileVerifyCode(phoneNumber), true, new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String responseBean) {
                mView.setPhoneCodeSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.setPhoneCodeFailed(msg);
            }
        });
    }

    /**
     * 手机号 + 验证码登录，保存登录用户信息
     */
    @Override
    public void phoneLogin(String phoneNumber, String phoneCode) {
        addDisposable(apiServer.mobileLogin(phoneNumber, phoneCode), true, new RxNetCallBack<MobileLoginResponseBean>() {
            @Override
            public void onSuccess(MobileLoginResponseBean responseBean) {
                // The stores are written before the event and before setLoginSuccess, so anything
                // reacting to either one reads the new user.
                SprefUtils.saveUserId(mView.getContext(), responseBean.getUid());
                SprefUtils.saveUserName(mView.getContext(), responseBean.getNickname());
                SprefUtils.saveUserAvatar(mView.getContext(), responseBean.getIcon());
                SprefUtils.saveRole(mView.getContext(), responseBean.getRole());
                // Only the exact string "1" counts as authenticated; null or any other value
                // stores false.
                SprefUtils.saveIsAuth(mView.getContext(), TextUtils.equals(responseBean.getIsAuth(), "1"));
                //登录状态变化，主页各 tab 回到前台时重建
                AppEventBus.getInstance().post("home_refresh");
                mView.setLoginSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.setLoginFailed(msg);
            }
        });
    }
}
