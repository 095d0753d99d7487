/*
 * Loads the message-center list into a single adapter that this presenter owns. On its first call,
 * getData creates the adapter and hands it to the view, then requests the list and replaces the
 * adapter's contents on success. Clicking row 0 opens MinePushActivity and row 1 opens customer
 * service.
 */
package com.mitazo.geniedata.ui.mine_message;

import android.content.Intent;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.response.GetMsgCenterResponseBean;
import com.mitazo.geniedata.ui.mine_push.MinePushActivity;
import com.mitazo.geniedata.util.DetailUtils;

public class MineMessagePresenterImpl extends BasePresenterImpl<MineMessageContract.View> implements MineMessageContract.Presenter {
    private MineMessageAdapter mAdapter;

    public MineMessagePresenterImpl(MineMessageContract.View baseView) {
        super(baseView);
        // The constructor registers this presenter with the view, so creating the presenter wires
        // both sides together.
        baseView.setPresenter(this);
    }

    @Override
    public void getData() {
        if (mAdapter == null) {
            initAdapter();
        }
        addDisposable(apiServer.getMsgCenter(""), new RxNetCallBack<GetMsgCenterResponseBean>() {
            @Override
            public void onSuccess(GetMsgCenterResponseBean data) {
                // Each successful response replaces the whole list, and load-more is ended at
                // once, so the messages arrive as one page with no paging.
                mAdapter.setNewInstance(data.getList());
                mAdapter.getLoadMoreModule().loadMoreEnd(true);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    private void initAdapter() {
        mAdapter = new MineMessageAdapter();
        mAdapter.setOnItemClickListener(((adapter, view, position) -> {
            switch (position) {
                case 0:
                    Intent intent = new Intent(mView.getContext(), MinePushActivity.class);
                    mView.getContext().startActivity(intent);
                    break;
                case 1:
                    DetailUtils.toCustomService(mView.getContext(), null);
                    break;
            }
        }));
        mView.updateAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.adapter_empty_view);
    }
}
