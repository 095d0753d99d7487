/*
 * Carries out the preference screen's presenter calls as network requests keyed by the device id
 * from the view's context. Each request is passed with an RxNetCallBack to addDisposable. Fetched
 * data goes to the view's updateData. A scope save reports true or false through
 * updatePreferStatus. Both a successful save and a successful merge then request setNewsDicData.
 */
package com.mitazo.geniedata.ui.select_prefer;

import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.response.GetPreferDataResponseBean;
import com.mitazo.geniedata.util.DeviceIdUtil;

public class SelectPreferPresenterImpl extends BasePresenterImpl<SelectPreferContract.View> implements SelectPreferContract.Presenter {
    public SelectPreferPresenterImpl(SelectPreferContract.View mView) {
        super(mView);
        // Hands the view its presenter during construction, so callers need no separate wiring
        // step.
        mView.setPresenter(this);
    }

    @Override
    public void getPreferData() {
        addDisposable(apiServer.getPreferData(DeviceIdUtil.getDeviceId(mView.getContext())), new RxNetCallBack<GetPreferDataResponseBean>() {
            @Override
            public void onSuccess(GetPreferDataResponseBean responseBean) {
                mView.updateData(responseBean);
            }

            @Override
            public void onFailure(int code, String failMsg) {

            }
        });
    }

    @Override
    public void setPrefer(String scope) {
        addDisposable(apiServer.setPrefer(DeviceIdUtil.getDeviceId(mView.getContext()), scope), new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String responseBean) {
                // Success is reported to the view before the follow-up request, whose outcome
                // never reaches the view.
                mView.updatePreferStatus(true);
                setNewsDicData();
            }

            @Override
            public void onFailure(int code, String failMsg) {
                // On failure the view gets false and setNewsDicData is not requested.
                mView.updatePreferStatus(false);
            }
        });
    }

    /**
     * Sends only the device id; both callbacks are empty, so neither outcome changes the view.
     */
    public void setNewsDicData() {
        addDisposable(apiServer.setNewsDicData(DeviceIdUtil.getDeviceId(mView.getContext())), new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String responseBean) {
            }

            @Override
            public void onFailure(int code, String failMsg) {
            }
        });
    }

    @Override
    public void mergePrefer() {
        addDisposable(apiServer.mergePrefer(DeviceIdUtil.getDeviceId(mView.getContext())), new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String responseBean) {
                // The merge itself reports nothing to the view; only on success does it chain the
                // same follow-up as setPrefer.
                setNewsDicData();
            }

            @Override
            public void onFailure(int code, String failMsg) {

            }
        });
    }

}
