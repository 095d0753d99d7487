/*
 * Loads audit details for a register type through apiServer and fills one adapter, created lazily.
 * On success, the state list replaces the adapter's data, load-more is closed, the content view is
 * shown and the header fields are pushed to the view. On failure, only the error view is shown.
 */
package com.mitazo.geniedata.ui.register_detail;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.response.GetAuditDetailResponseBean;

public class RegisterDetailPresenterImpl extends BasePresenterImpl<RegisterDetailContract.View> implements RegisterDetailContract.Presenter {
    private RegisterDetailAdapter mAdapter;

    public RegisterDetailPresenterImpl(RegisterDetailContract.View mView) {
        super(mView);
        // The presenter registers itself with its view, so the view can call getAuditDetail
        // without wiring it separately.
        mView.setPresenter(this);
    }

    @Override
    public void getAuditDetail(String registerType) {
        // The adapter is built on the first call only, so later reloads reuse it and its header.
        if (mAdapter == null) {
            initAdapter();
        }
        addDisposable(apiServer.getAuditDetail(registerType), new RxNetCallBack<GetAuditDetailResponseBean>() {
            @Override
            public void onSuccess(GetAuditDetailResponseBean bean) {
                mAdapter.setNewInstance(bean.getState());
                // The whole list arrives in one response, so load-more is ended at once.
                mAdapter.getLoadMoreModule().loadMoreEnd(true);
                mView.showContentView();
                mView.updateHeader(bean.getAuditState(), bean.getName(), bean.getWechat(), bean.getEmail(), bean.getCard());
            }

            @Override
            public void onFailure(int errorCode, String message) {
                mView.showErrorView();
            }
        });
    }

    private void initAdapter() {
        mAdapter = new RegisterDetailAdapter();
        // getHeaderView must already return a usable view here, because it is attached before the
        // adapter reaches the view.
        mAdapter.setHeaderView(mView.getHeaderView());
        mView.updateAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.adapter_empty_view);
    }
}
