/*
 * Pairs the login screen with its presenter: the view hands the phone number, and the code when
 * logging in, to the presenter, which answers each request through a matching success or failure
 * callback, the failures carrying a message.
 */
package com.mitazo.geniedata.ui.phone_login;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

public interface PhoneLoginContract {

    interface Presenter extends BasePresenter {
        void phoneLogin(String phoneNumber, String phoneCode);
        void getPhoneCode(String phoneNumber);
    }

    interface View extends BaseView<Presenter> {

        void setPhoneCodeSuccess();
        void setPhoneCodeFailed(String msg);

        void setLoginSuccess();
        void setLoginFailed(String msg);

    }
}
