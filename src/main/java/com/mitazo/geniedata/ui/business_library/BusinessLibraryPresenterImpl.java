/*
 * Loads the company list 20 rows per request and feeds it to the fragment's RecyclerView through
 * one adapter built on first use. getFirstData resets the page counter and calls getMoreData, and
 * the adapter's load-more listener calls the same method, so pull-to-refresh and scrolling to the
 * end share the page field. A first-page response replaces the rows and later ones append, while a
 * short page stops further loading. Tapping a row opens BusinessDetailActivity with that row's
 * ticket and name.
 */
package com.mitazo.geniedata.ui.business_library;

import android.content.Intent;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.response.GetComListResponseBean;
import com.mitazo.geniedata.ui.business_detail.BusinessDetailActivity;

public class BusinessLibraryPresenterImpl extends BasePresenterImpl<BusinessLibraryContract.View> implements BusinessLibraryContract.Presenter {

    private BusinessLibraryAdapter mAdapter;
    /**
     * Last page requested: 0 after a reset, and pre-incremented in getMoreData, so a refresh asks
     * for page 1.
     */
    private int page;

    public BusinessLibraryPresenterImpl(BusinessLibraryContract.View view) {

        super(view);
        // Registering with the view is how the fragment gets its presenter.
        mView.setPresenter(this);
    }

    @Override
    public void getFirstData() {
        page = 0;
        // The adapter is built once and reused on later refreshes, so the RecyclerView keeps the
        // same adapter.
        if (mAdapter == null) {
            initAdapter();
        }
        getMoreData();
    }

    private void initAdapter() {
        mAdapter = new BusinessLibraryAdapter();
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::getMoreData);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mView.getContext(), BusinessDetailActivity.class);
            // The row is read at click time, so the extras match the list as shown now.
            intent.putExtra("business_ticket",  mAdapter.getItem(position).getComTicket());
            intent.putExtra("business_name",  mAdapter.getItem(position).getName());

            mView.getContext().startActivity(intent);
        });
        mView.updateAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.adapter_empty_view);
    }

    /*
     * 获取列表数据
     */
    private void getMoreData() {
        // ++page runs before the request: after a refresh 0 becomes 1, and each load-more asks for
        // the next page.
        addDisposable(apiServer.getComList(++page, 20),
                new RxNetCallBack<GetComListResponseBean>() {
                    @Override
                    public void onSuccess(GetComListResponseBean model) {
                        // Only page 1 stops the refresh spinner and replaces the rows; later pages
                        // append.
                        if (page == 1) {
                            mView.stopRefresh(true);
                            mAdapter.setNewInstance(model.getList());
                        } else {
                            mAdapter.addData(model.getList());
                        }
                        // Fewer than 20 rows means no more pages: 45 records come as 20, 20 and 5,
                        // and the 5 calls loadMoreEnd, so no fourth request is made.
                        if (model.getList().size() < 20) {
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // On the first page only the spinner stops. On later pages page is rolled
                        // back so a retry asks again: failing on page 3 leaves page at 2, and the
                        // next load-more requests 3.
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
