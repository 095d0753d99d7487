/*
 * Loads order records twenty per request into one adapter, which is created on first use. A
 * refresh resets the page counter and replaces the list. A load-more call, fired by the adapter's
 * listener, appends to the list instead. Both paths share the page counter.
 */
package com.mitazo.geniedata.ui.mine_order;

import android.graphics.Color;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.response.GetOrderRecordResponseBean;

public class MineOrderPresenterImpl extends BasePresenterImpl<MineOrderContract.View> implements MineOrderContract.Presenter {
    private MineOrderAdapter mAdapter;
    private int page;

    public MineOrderPresenterImpl(MineOrderContract.View baseView) {
        super(baseView);
        baseView.setPresenter(this);
    }

    @Override
    public void getData(boolean isRefresh) {
        if (mAdapter == null) {
            initAdapter();
        }
        if (isRefresh) {
            page = 0;
        }
        // The counter is pre-incremented, so a refresh requests page 1 and each later load-more
        // requests page 2, then 3, and so on.
        addDisposable(apiServer.getOrderRecord(++page, 20), new RxNetCallBack<GetOrderRecordResponseBean>() {
            @Override
            public void onSuccess(GetOrderRecordResponseBean data) {
                if (isRefresh) {
                    mView.stopRefresh(true);
                    mAdapter.setList(data.getList());
                } else {
                    mAdapter.addData(data.getList());
                }
                // A page shorter than 20 means no more data, so load-more is ended. A full page of
                // 20 allows another request.
                if (data.getList().size() < 20) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A first-page failure stops the refresh with false. A later failure rolls the
                // counter back, so after page 3 fails it reads 2 and the retry asks for page 3
                // again.
                if (page == 1) {
                    mView.stopRefresh(false);
                } else {
                    page--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    private void initAdapter() {
        mAdapter = new MineOrderAdapter();
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getData(false));
        mView.updateAdapter(mAdapter);
        // The empty view is inflated here so its background can be made transparent before it is
        // set.
        ConstraintLayout inflate = (ConstraintLayout) LayoutInflater.from(mView.getContext()).inflate(R.layout.adapter_empty_view,null);
        inflate.setBackgroundColor(Color.TRANSPARENT);
        mAdapter.setEmptyView(inflate);
    }
}
