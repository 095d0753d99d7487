/*
 * Fetches the user's audit states through the inherited apiServer and passes each one to the view
 * as an investor or pioneer state. It then shows the content view whether the request succeeds or
 * fails. The constructor registers this presenter with the view.
 */
package com.mitazo.geniedata.ui.mine_register;

import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.response.GetAuditStateResponseBean;

import java.util.List;

public class MineRegisterPresenterImpl extends BasePresenterImpl<MineRegisterContract.View> implements MineRegisterContract.Presenter {
    public MineRegisterPresenterImpl(MineRegisterContract.View view) {
        super(view);
        view.setPresenter(this);
    }

    @Override
    public void getAuditState() {
        addDisposable(apiServer.getAuditState(""),
                false,
                new RxNetCallBack<List<GetAuditStateResponseBean>>() {
                    @Override
                    public void onSuccess(List<GetAuditStateResponseBean> response) {
                        for (GetAuditStateResponseBean bean : response){
                            // Audit types other than these two strings are skipped. A null type
                            // would throw a NullPointerException, because a switch on a null
                            // String throws.
                            switch (bean.getAuditType()){
                                case "investor":
                                    mView.updateInvestor(bean.getAuditState());
                                    break;
                                case "pioneer":
                                    mView.updatePioneer(bean.getAuditState());
                                    break;
                            }
                        }

                        mView.showContentView();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // On failure the investor and pioneer states are left unchanged, and the
                        // error code and message are dropped.
                        mView.showContentView();
                    }
                });
    }
}
