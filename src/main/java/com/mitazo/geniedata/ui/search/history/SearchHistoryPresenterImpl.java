/*
 * Loads the hot-search list and feeds it to one adapter owned by the presenter. searchTops creates
 * the adapter on its first call and hands it to the view, then fetches the list and on success
 * replaces the data and re-attaches the view's header. refreshHeader only works after that first
 * call, because before it there is no adapter.
 */
package com.mitazo.geniedata.ui.search.history;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.response.SearchTopsResponseBean;

import java.util.List;

public class SearchHistoryPresenterImpl extends BasePresenterImpl<SearchHistoryContract.View> implements SearchHistoryContract.Presenter {

    private SearchHistoryAdapter mAdapter;

    public SearchHistoryPresenterImpl(SearchHistoryContract.View mView) {
        super(mView);
        // Registers itself with the view, so the view can call back into this presenter once
        // construction is done.
        mView.setPresenter(this);
    }

    @Override
    public void searchTops(int isChange) {
        // The adapter is created only once, so repeated calls reuse the same adapter instance that
        // the view already holds.
        if (null == mAdapter) initAdapter();
        addDisposable(apiServer.searchTops(isChange),
                new RxNetCallBack<List<SearchTopsResponseBean>>() {
                    @Override
                    public void onSuccess(List<SearchTopsResponseBean> responseBean) {
                        // The new list replaces the old one rather than being added to it.
                        mAdapter.setNewInstance(responseBean);
                        mAdapter.setHeaderView(mView.getHeaderView());
                        // The whole list arrives in one response, so load-more is ended at once
                        // with the true flag.
                        mAdapter.getLoadMoreModule().loadMoreEnd(true);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {

                    }
                });
    }

    @Override
    public void refreshHeader() {
        // Does nothing until searchTops has created the adapter.
        if (mAdapter != null) {
            mAdapter.setHeaderView(mView.getHeaderView());
        }
    }

    private void initAdapter() {
        mAdapter = new SearchHistoryAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchTopsResponseBean responseBean = mAdapter.getItem(position);
            // A tapped row sends its name to the view as the new title.
            mView.updateTitle(responseBean.getName());
        });
        // The view receives the adapter before the empty view is set on it.
        mView.updateAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.adapter_empty_view);
    }
}
