/*
 * Presenter for a customer-service chat screen. It loads paged history from apiServer into a list
 * adapter, sends text and card messages, marks the conversation read and binds a client id to the
 * user. getCustomerChatHistory must run first, because it stores rUid and creates mAdapter, and
 * the send, read and update paths all use them. A refresh replaces the list with the loaded page,
 * other history pages are inserted at the top, and new messages are appended at the bottom. Card
 * messages (types 1 to 3) keep a SendMsgBodyRequestBean as JSON in msg, and its ticket drives both
 * item clicks and duplicate suppression.
 */
package com.mitazo.geniedata.ui.customer_service;

import android.text.TextUtils;
import android.widget.Toast;
import android.view.View;
import android.view.ViewGroup;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.data.bean.request.SendMsgBodyRequestBean;
import com.mitazo.geniedata.data.bean.response.GetCustomerServiceChatHistoryResponseBean;
import com.mitazo.geniedata.util.DensityUtils;
import com.mitazo.geniedata.util.DetailUtils;
import com.mitazo.geniedata.util.GsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CustomerServicePresenterImpl extends BasePresenterImpl<CustomerServiceContract.View> implements CustomerServiceContract.Presenter {
    private CustomerServiceAdapter mAdapter;
    /**
     * Peer id of the conversation, set by each history load and reused by the send and read calls.
     */
    private String rUid;
    /**
     * Paging token returned by the server; a refresh resets it to null so the request starts over.
     */
    private String cursor = "";

    public CustomerServicePresenterImpl(CustomerServiceContract.View mView) {
        super(mView);
        mView.setPresenter(this);
    }

    // 初始化适配器
    private void initAdapter() {
        mAdapter = new CustomerServiceAdapter();
        View view = new View(mView.getContext());
        // A blank 10dp footer leaves space under the last item.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(mView.getContext(), 10)));
        mAdapter.setFooterView(view);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            GetCustomerServiceChatHistoryResponseBean.ListBean item = mAdapter.getItem(position);
            // Only types 1, 2 and 3 react to clicks; any other type falls through the switch.
            switch (item.getType()){
                case 1:
                case 2:
                case 3:
                    // Card items hold a JSON request bean in msg, and its ticket together with the
                    // item type selects the detail page.
                    SendMsgBodyRequestBean bean = GsonUtils.jsonToBean(item.getMsg(), SendMsgBodyRequestBean.class);
                    DetailUtils.toDetail(mView.getContext(), String.valueOf(item.getType()), bean.getTicket());

                    break;
            }
        });
        mView.updateAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.adapter_empty_view);
    }

    // 获取对话历史记录
    @Override
    public void getCustomerChatHistory(boolean isRefresh, String rUid) {
        this.rUid = rUid;
        if(isRefresh){
            cursor = null;
        }
        // The adapter is built on the first load and kept for later pages.
        if (null == mAdapter) {
            initAdapter();
        }
        addDisposable(apiServer.msg(SprefUtils.loadUserId(mView.getContext()),
                rUid,
                cursor), new RxNetCallBack<GetCustomerServiceChatHistoryResponseBean>() {
            @Override
            public void onSuccess(GetCustomerServiceChatHistoryResponseBean responseBean) {
                // The next-page token is saved before the list changes, so the following
                // non-refresh load continues from this page.
                cursor = responseBean.getCursor();
                if(isRefresh){
                    mAdapter.setNewInstance(responseBean.getList());
                    mView.getHistoryDataSuccess();
                    mView.showContentView();
                } else {
                    // Non-refresh pages go in at index 0, above the items already shown.
                    mAdapter.addData(0, responseBean.getList());
                }
                mView.stopRefresh(true);
                mAdapter.getLoadMoreModule().loadMoreEnd(true);
                // Refresh stays enabled only while the page returned at least one item; an empty
                // page turns it off.
                mView.enableRefresh(responseBean.getList().size() != 0);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure only ends the refresh state with false, leaving the list and cursor
                // unchanged.
                mView.stopRefresh(false);
            }
        });
    }

    // 绑定用户和设备
    @Override
    public void bindClientId(String clientId) {

        // The bind result is ignored in both callbacks.
        if(mView != null) {
            addDisposable(apiServer.bind(SprefUtils.loadUserId(mView.getContext()),
                    clientId), new RxNetCallBack<String>() {
                @Override
                public void onSuccess(String responseBean) {

                }

                @Override
                public void onFailure(int code, String msg) {

                }
            });
        }
    }

    @Override
    public void sendMessage(String msg) {
        // Text messages are sent with type 0 and, unlike cards, appear only after the server
        // accepts them.
        addDisposable(apiServer.send(SprefUtils.loadUserId(mView.getContext()), rUid,
                msg, 0), new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String responseBean) {
                GetCustomerServiceChatHistoryResponseBean.ListBean bean = new GetCustomerServiceChatHistoryResponseBean.ListBean();
                bean.setMsg(msg);
                // The new item's time is the device's local time, formatted yyyy-MM-dd HH:mm:ss.
                bean.setMsgTime( new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
                bean.setType(0);
                bean.setRUid(rUid);
                bean.setSUid(SprefUtils.loadUserId(mView.getContext()));
                // Inserting at index size puts the message at the bottom.
                mAdapter.addData(mAdapter.getData().size(), bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                // The server's failure message is shown as a short toast, and nothing is added to
                // the list.
                Toast.makeText(mView.getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void read() {
        // Marks the conversation with rUid as read; both outcomes are ignored.
        addDisposable(apiServer.read(SprefUtils.loadUserId(mView.getContext()), rUid), new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String responseBean) {

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    @Override
    public void sendMessage(SendMsgBodyRequestBean requestBean) {
        // A null bean sends nothing and only scrolls the list to the bottom.
        if(requestBean != null) {
            GetCustomerServiceChatHistoryResponseBean.ListBean bean = new GetCustomerServiceChatHistoryResponseBean.ListBean();
            bean.setMsg(GsonUtils.beanToJson(requestBean));
            bean.setMsgTime( new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
            bean.setType(requestBean.getType());
            bean.setRUid(rUid);
            bean.setSUid(SprefUtils.loadUserId(mView.getContext()));
            // 最后一条已是同一卡片时不重复发送
            if(mAdapter.getData().size() != 0){
                GetCustomerServiceChatHistoryResponseBean.ListBean item = mAdapter.getItem(mAdapter.getData().size() - 1);
                switch (item.getType()) {
                    case 1:
                    case 2:
                    case 3:
                        SendMsgBodyRequestBean lastBean = GsonUtils.jsonToBean(item.getMsg(), SendMsgBodyRequestBean.class);
                        if(TextUtils.equals(lastBean.getTicket(), requestBean.getTicket())){
                            return;
                        }
                        break;
                }
            }
            // The card is added before the request so it shows at once; on failure this same bean
            // is removed again.
            mAdapter.addData(bean);
            addDisposable(apiServer.send(SprefUtils.loadUserId(mView.getContext()),
                    rUid, GsonUtils.beanToJson(requestBean), requestBean.getType()), new RxNetCallBack<String>() {
                @Override
                public void onSuccess(String responseBean) {
                    mView.scrollToBottom();
                }

                @Override
                public void onFailure(int code, String msg) {
                    // Removes the bean added above and redraws the whole list.
                    mAdapter.getData().remove(bean);
                    mAdapter.notifyDataSetChanged();
                }
            });
        } else {
            if(mView != null) {
                mView.scrollToBottom();
            }
        }

    }

    @Override
    public void updateMessage(GetCustomerServiceChatHistoryResponseBean.ListBean message) {
        // Appends the given message at the bottom, then scrolls to it when a view is attached.
        mAdapter.addData(mAdapter.getData().size(), message);
        if(mView != null) {
            mView.scrollToBottom();
        }
    }
}
