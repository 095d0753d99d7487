/*
 * Splash presenter that registers itself with its view on construction. On setNewsDicData it sends
 * the device id to apiServer.setNewsDicData.
 */
package com.mitazo.geniedata.ui.splash;

import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.util.DeviceIdUtil;

public class SplashPresenterImpl extends BasePresenterImpl< SplashContract.View > implements SplashContract.Presenter {

    public SplashPresenterImpl(SplashContract.View mView) {
        super(mView);
        mView.setPresenter(this);
    }


    @Override
    public void setNewsDicData() {
        // The device id is read through the view's context each time this is called, and the
        // request is handed to addDisposable together with its callback.
        addDisposable(apiServer.setNewsDicData(DeviceIdUtil.getDeviceId(mView.getContext())), new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String responseBean) {

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }
}
