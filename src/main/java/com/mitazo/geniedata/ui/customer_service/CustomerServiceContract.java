package com.mitazo.geniedata.ui.customer_service;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;
import com.mitazo.geniedata.data.bean.request.SendMsgBodyRequestBean;
import com.mitazo.geniedata.data.bean.response.GetCustomerServiceChatHistoryResponseBean;

public interface CustomerServiceContract {
    interface View extends BaseView<Presenter> {
        void updateAdapter(CustomerServiceAdapter mAdapter);
        void stopRefresh(boolean isSuccess);
        void enableRefresh(boolean isAble);
        void getHistoryDataSuccess();
        void showContentView();
        void scrollToBottom();
        void updateUUid(String uid);
    }
    interface Presenter extends BasePresenter {
        void getCustomerChatHistory(boolean isRefresh,String ruid);
        void bindClientId(String clientId);
        void sendMessage(String msg);
        void sendMessage(SendMsgBodyRequestBean requestBean);
        void read();
        void updateMessage(GetCustomerServiceChatHistoryResponseBean.ListBean updateMessage);
    }

}
