/*
 * Pages through the user's fans 20 at a time. getFirstData resets the counter, builds the adapter
 * on first use and requests page 1. The adapter's load-more listener calls getMoreData for later
 * pages. A success on page 1 replaces the list, and later successes append to it. Failures stop
 * the refresh or roll the page back so the same page can be retried.
 */
package com.mitazo.geniedata.ui.mine_fans;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.response.GetUserFansResponseBean;

public class MineFansPresenterImpl extends BasePresenterImpl<MineFansContract.View> implements MineFansContract.Presenter {

    private MineFansAdapter mAdapter;
    private int page;

    public MineFansPresenterImpl(MineFansContract.View mView) {
        super(mView);
        mView.setPresenter(this);
    }

    @Override
    public void getFirstData() {
        // Resetting to 0 makes the pre-increment in getMoreData request page 1.
        page = 0;
        if (mAdapter == null) {
            initAdapter();
        }
        getMoreData();
    }

    private void initAdapter() {
        mAdapter = new MineFansAdapter();
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::getMoreData);
        mView.updateAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.adapter_empty_view);
    }

    private void getMoreData() {
        addDisposable(apiServer.getUserFans(++page, 20), new RxNetCallBack<GetUserFansResponseBean>() {
            @Override
            public void onSuccess(GetUserFansResponseBean responseBean) {

                    // Page 1 means a refresh, so the indicator is stopped and the list is replaced
                    // rather than appended.
                    if (page == 1) {
                        mView.stopRefresh(true);
                        mAdapter.setNewInstance(responseBean.getList());
                    } else {
                        mAdapter.addData(responseBean.getList());
                    }
                    if (responseBean.getList().size() < 20) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }

            }

            @Override
            public void onFailure(int code, String msg) {
                // For a later page, decrementing lets the retry request the same page: if page 2
                // fails, page returns to 1 and the next load-more asks for 2.
                if (page == 1) {
                    mView.stopRefresh(false);
                } else {
                    page--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }
}
