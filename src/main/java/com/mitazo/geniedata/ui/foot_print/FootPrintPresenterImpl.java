/*
 * Loads browsing history for one type page by page, 20 items per request, into a FootPrintAdapter
 * that is created once and handed to the view. getFirstData resets paging and requests page 1, and
 * the adapter's load-more hook calls getMoreData for each later page. Item clicks open a detail
 * screen chosen by item type. The delete button sends a delete request and removes the row. The
 * page counter and mListBean are shared between these callbacks.
 */
package com.mitazo.geniedata.ui.foot_print;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.response.GetFootPrintResponseBean;
import com.mitazo.geniedata.util.DetailUtils;

/**
 * 功    能：浏览足迹
 */
public class FootPrintPresenterImpl extends BasePresenterImpl<FootPrintContract.View> implements FootPrintContract.Presenter {

    private FootPrintAdapter mAdapter;
    /**
     * Last page requested; it holds 0 before the first request so that the increment in
     * getMoreData yields page 1.
     */
    private int page;
    private int type;
    /**
     * Item from the most recent click; deleteFootPrint reads it, so it must be set before that
     * call.
     */
    private GetFootPrintResponseBean.ListBean mListBean;

    public FootPrintPresenterImpl(FootPrintContract.View mView) {
        super(mView);
        mView.setPresenter(this);
    }

    @Override
    public void getFirstData(int type) {
        // Resetting to 0 makes the next request page 1, whose success replaces the list instead of
        // appending to it.
        page = 0;
        this.type = type;
        // The adapter and its listeners are built only on the first call; later calls, such as a
        // refresh, reuse them.
        if (mAdapter == null) {
            initAdapter();
        }
        getMoreData();
    }

    private void initAdapter() {
        mAdapter = new FootPrintAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mListBean = mAdapter.getItem(position);
            // News items open by article id, while the other three types open by object ticket.
            switch (mListBean.getItemType()) {
                case 4:
                    DetailUtils.toNewsDetail(mView.getContext(), mListBean.getArticleId());
                    break;
                case 3:
                    DetailUtils.toPersonDetail(mView.getContext(), mListBean.getObjectTicket());
                    break;
                case 2:
                    DetailUtils.toAgencyDetail(mView.getContext(), mListBean.getObjectTicket());
                    break;
                case 1:
                    DetailUtils.toProductDetail(mView.getContext(), mListBean.getObjectTicket());
                    break;
            }
        });
        // Child clicks are reported only for these ids, and only tv_delete is acted on.
        mAdapter.addChildClickViewIds(R.id.investor_follow, R.id.tv_delete);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mListBean = mAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.tv_delete:
                    // deleteFootPrint uses mListBean, which was set just above, and the row is
                    // removed right away without waiting for the response.
                    deleteFootPrint();
                    mAdapter.remove(mListBean);
                    break;
            }
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::getMoreData);
        mView.updateAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.adapter_empty_view);
    }

    /**
     * 删除足迹
     */
    public void deleteFootPrint() {
        // Sends the object ticket and item type of the last clicked item; neither callback acts on
        // the result.
        addDisposable(apiServer.deleteFootprint(mListBean.getObjectTicket(), mListBean.getItemType()),
                new RxNetCallBack<String>() {
                    @Override
                    public void onSuccess(String responseBean) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
    }

    private void getMoreData() {
        // The pre-increment moves page from 0 to 1 on a first load and from 1 to 2 on the next
        // load-more; 20 is the page size.
        addDisposable(apiServer.getFootprint(type, ++page, 20),
                new RxNetCallBack<GetFootPrintResponseBean>() {
                    @Override
                    public void onSuccess(GetFootPrintResponseBean responseBean) {
                        // Page 1 ends the refresh and replaces the whole list; any later page is
                        // appended.
                        if (page == 1) {
                            mView.stopRefresh(true);
                            mAdapter.setNewInstance(responseBean.getList());
                        } else {
                            mAdapter.addData(responseBean.getList());
                        }
                        // A short page marks the end: 45 items arrive as 20, 20 and 5, and only
                        // the third ends load-more.
                        if (responseBean.getList().size() < 20)
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        else mAdapter.getLoadMoreModule().loadMoreComplete();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A failed first page only reports the failure, while a failed later page
                        // rolls page back so a retry asks for the same page again.
                        if (page == 1) {
                            mView.stopRefresh(false);
                        } else {
                            mAdapter.getLoadMoreModule().loadMoreFail();
                            page--;
                        }
                    }
                });
    }
}
