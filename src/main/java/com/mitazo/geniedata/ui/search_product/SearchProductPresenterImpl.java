/*
 * Runs paged product searches for the view. searchAudit stores the keywords and restarts paging,
 * and searchMore requests pages of 20 and feeds them to a lazily built adapter. The adapter's
 * load-more hook calls back into searchMore for the next page. The page counter is shared between
 * requests and their callbacks.
 */
package com.mitazo.geniedata.ui.search_product;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.response.SearchItemResponseBean;

public class SearchProductPresenterImpl extends BasePresenterImpl<SearchProductContract.View> implements SearchProductContract.Presenter {
    private SearchProductAdapter mAdapter;
    //搜索关键字
    private String keywords;
    private int page;

    public SearchProductPresenterImpl(SearchProductContract.View mView) {
        super(mView);
        // Registering itself with the view is how the fragment receives its presenter.
        mView.setPresenter(this);
    }

    @Override
    public void searchAudit(String keywords) {
        // The adapter is created on the first search, so the view only gets it then.
        if (mAdapter == null) {
            initAdapter();
        }
        this.keywords = keywords;
        page = 0;
        searchMore(true);
    }

    public void searchMore(boolean isRefresh) {
        // A refresh resets to 0 so the increment below asks for page 1; a first search requests
        // page 1, then each load-more requests 2, 3 and so on.
        if (isRefresh) {
            page = 0;
        }
        page++;
        addDisposable(apiServer.searchItem(keywords, page, 20), new RxNetCallBack<SearchItemResponseBean>() {
            @Override
            public void onSuccess(SearchItemResponseBean responseBean) {
                // Page 1 replaces the list; later pages are appended.
                if (page == 1) {
                    mAdapter.setNewInstance(responseBean.getList());
                } else {
                    mAdapter.addData(responseBean.getList());
                }
                // A full page of 20 means more may follow; a shorter page ends further loading.
                if (responseBean.getList().size() >= 20) {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Rolls the counter back so a retry asks for the same page: failing on page 3
                // leaves page at 2, and the next load-more requests 3 again.
                page--;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        });

    }

    private void initAdapter() {
        mAdapter = new SearchProductAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> mView.updateValue(mAdapter.getItem(position)));
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> searchMore(false));
        mView.updateAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.adapter_empty_view);
    }
}
