/*
 * Chat screen with a support agent. The presenter attaches through setPresenter, loads the
 * history, and hands back an adapter via updateAdapter; once history arrives, the view sends any
 * card passed in by the caller and scrolls to the newest message. Pulling down asks for older
 * history, and the send button passes typed text to the presenter. A non-exported receiver
 * registered in initView feeds websocket messages to bindClientId or updateMessage, and read marks
 * the conversation as read on leaving.
 */
package com.mitazo.geniedata.ui.customer_service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.data.bean.request.SendMsgBodyRequestBean;
import com.mitazo.geniedata.data.bean.response.GetCustomerServiceChatHistoryResponseBean;
import com.mitazo.geniedata.util.GsonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 在线客服：历史消息（下拉加载更早的消息）、发送消息、接收 websocket 推送的消息
 */
public class CustomerServiceFragment extends BaseFragment implements CustomerServiceContract.View {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.customer_input)
    EditText inputEt;
    @BindView(R.id.customer_send)
    TextView sendTv;

    /**
     * Assigned in setPresenter. onCreate treats null as a sign that the fragment was recreated by
     * the system rather than built through newInstance.
     */
    private CustomerServiceContract.Presenter mPresenter;
    private CustomerServiceAdapter mAdapter;
    private ChatMessageReceiver chatMessageReceiver;

    /**
     * 对方（客服）的 uid
     */
    private String ticket;
    /**
     * 进入时要发送的卡片（项目/机构/人物），可为 null
     */
    private SendMsgBodyRequestBean requestBean;

    public static CustomerServiceFragment newInstance(String ticket, SendMsgBodyRequestBean requestBean) {
        Bundle args = new Bundle();
        args.putString("ticket", ticket);
        args.putSerializable("request_bean", requestBean);
        CustomerServiceFragment fragment = new CustomerServiceFragment();
        fragment.setArguments(args);
        // Fields are set directly so they are usable before onCreate. The arguments survive
        // recreation, when only the no-argument constructor runs.
        fragment.ticket = ticket;
        fragment.requestBean = requestBean;
        new CustomerServicePresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A system-recreated fragment has no presenter yet, so the ticket, the card and the
        // presenter are rebuilt from the arguments.
        if (mPresenter == null) {
            ticket = getArguments().getString("ticket");
            requestBean = (SendMsgBodyRequestBean) getArguments().getSerializable("request_bean");
            new CustomerServicePresenterImpl(this);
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
        checkNetWork(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_service;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // 下拉加载更早的消息
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getCustomerChatHistory(false, ticket));
        // The receiver is registered once per view, as not exported so other apps cannot deliver
        // to it, and onDestroyView unregisters it.
        if (chatMessageReceiver == null) {
            chatMessageReceiver = new ChatMessageReceiver();
            ContextCompat.registerReceiver(_mActivity, chatMessageReceiver,
                    new IntentFilter("com.xch.servicecallback.content"), ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    protected void initData() {
        mPresenter.getCustomerChatHistory(true, ticket);
    }

    @OnClick(R.id.customer_send)
    void onSendClick() {
        // Whitespace-only input trims to empty and is ignored. The field is cleared only after a
        // message was handed to the presenter.
        String msg = inputEt.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        mPresenter.sendMessage(msg);
        inputEt.setText("");
    }

    /**
     * 退出页面时标记已读（CustomerServiceActivity.finish 调用）
     */
    public void read() {
        // The null check covers a host finishing before any presenter was attached.
        if (mPresenter != null) {
            mPresenter.read();
        }
    }

    @Override
    public void setPresenter(CustomerServiceContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void updateAdapter(CustomerServiceAdapter adapter) {
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
        // 新消息（发送或收到）加在末尾时滚到底部
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // positionStart > 0 skips inserts at the top, such as the first page or older
                // history, and the size check requires the new items to reach the end. Example:
                // with 10 items after one is inserted at 9, 9 + 1 >= 10 and the list scrolls;
                // inserting 20 older items at 0 does not scroll.
                if (positionStart > 0 && positionStart + itemCount >= mAdapter.getData().size()) {
                    scrollToBottom();
                }
            }
        });
    }

    @Override
    public void stopRefresh(boolean isSuccess) {
        mSmartRefreshLayout.finishRefresh(isSuccess);
    }

    @Override
    public void enableRefresh(boolean isAble) {
        mSmartRefreshLayout.setEnableRefresh(isAble);
    }

    @Override
    public void getHistoryDataSuccess() {
        // 历史加载完后发送带入的卡片（已是最后一条时不重复发送），再滚到底部
        mPresenter.sendMessage(requestBean);
        scrollToBottom();
    }

    @Override
    public void scrollToBottom() {
        // The guards allow calls before the view or adapter exists and on an empty list, where the
        // count minus one would be -1.
        if (mRecyclerView != null && mAdapter != null && mAdapter.getItemCount() > 0) {
            mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void updateUUid(String uid) {
        // Later history requests use the uid the presenter reports here in place of the one passed
        // in.
        ticket = uid;
    }

    @Override
    public void onDestroyView() {
        // Clearing the field pairs with the null check in initView, so a view recreated from the
        // back stack registers one fresh receiver.
        if (chatMessageReceiver != null) {
            _mActivity.unregisterReceiver(chatMessageReceiver);
            chatMessageReceiver = null;
        }
        super.onDestroyView();
    }

    /**
     * JWebSocketClientService 转发的 websocket 消息：
     * 连接时带 client_id（绑定用户），其后为聊天消息（与历史消息同结构）
     */
    private class ChatMessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("message");
            // Broadcasts that arrive before the presenter or adapter exist are dropped, not
            // queued.
            if (TextUtils.isEmpty(message) || mPresenter == null || mAdapter == null) {
                return;
            }
            try {
                // A message with client_id is the connection handshake: only the id goes to
                // bindClientId and nothing is shown. Text that is not a JSON object is dropped.
                JSONObject messageObj = new JSONObject(message);
                if (messageObj.has("client_id")) {
                    mPresenter.bindClientId(messageObj.getString("client_id"));
                    return;
                }
            } catch (JSONException e) {
                return;
            }
            // Other messages are parsed as a history item, and items without a msg body are
            // ignored.
            GetCustomerServiceChatHistoryResponseBean.ListBean bean =
                    GsonUtils.jsonToBean(message, GetCustomerServiceChatHistoryResponseBean.ListBean.class);
            if (bean == null || TextUtils.isEmpty(bean.getMsg())) {
                return;
            }
            if (TextUtils.isEmpty(bean.getMsgTime())) {
                // A missing timestamp is filled with the device's current time in yyyy-MM-dd
                // HH:mm:ss form, using the default locale and time zone.
                bean.setMsgTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
            }
            mPresenter.updateMessage(bean);
        }
    }
}
