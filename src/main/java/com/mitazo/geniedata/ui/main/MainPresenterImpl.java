/*
 * Each presenter call sends one apiServer request, registered through addDisposable, and only the
 * preference request reports back to the view.
 */
package com.mitazo.geniedata.ui.main;

import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.data.bean.response.GetPreferDataResponseBean;
import com.mitazo.geniedata.util.DeviceIdUtil;

public class MainPresenterImpl extends BasePresenterImpl<MainContract.View> implements MainContract.Presenter{

    public MainPresenterImpl(MainContract.View view) {
        super(view);
        // Registering itself with the view means constructing this object is enough to wire it to
        // MainActivity.
        view.setPresenter(this);
    }

    @Override
    public void bindClientId(String clientId) {
        // Pairs the stored user id with the push client id; both success and failure are ignored.
        addDisposable(apiServer.bind(SprefUtils.loadUserId(mView.getContext()), clientId),
                new RxNetCallBack<String>() {

            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onFailure(int error, String errorMsg) {

            }
        });
    }

    @Override
    public void getPreferData() {
        // The request is keyed by device id, and a failure is silent, so the view is then never
        // asked to show the picker.
        addDisposable(apiServer.getPreferData(DeviceIdUtil.getDeviceId(mView.getContext())), new RxNetCallBack<GetPreferDataResponseBean>() {
            @Override
            public void onSuccess(GetPreferDataResponseBean response) {
                mView.updateData(response);
            }

            @Override
            public void onFailure(int error, String errorMsg) {

            }
        });
    }

}
