/*
 * Fetches search suggestions for keywords and keeps one adapter showing them. The first search
 * builds the adapter and hands it to the view. Every search then replaces the list with the
 * server's reply, and a tapped row is sent to the view as a title.
 */
package com.mitazo.geniedata.ui.search.tips;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;

import java.util.List;

public class SearchTipsPresenterImpl extends BasePresenterImpl<SearchTipsContract.View> implements SearchTipsContract.Presenter {
    private SearchTipAdapter mAdapter;

    public SearchTipsPresenterImpl(SearchTipsContract.View mView) {
        super(mView);
        mView.setPresenter(this);
    }

    @Override
    public void searchTips(String keywords) {
        // The adapter is built once, so the view receives it only on the first search.
        if (mAdapter == null) {
            initAdapter();
        }

        addDisposable(apiServer.searchTips(keywords), new RxNetCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> responseBean) {
                mAdapter.setNewInstance(responseBean);
                // Ends load-more for this list, since the whole reply arrives at once.
                mAdapter.getLoadMoreModule().loadMoreEnd(true);
            }

            // Failures are ignored, leaving the previous list in place.
            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    private void initAdapter() {
        mAdapter = new SearchTipAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mView.updateTitle(mAdapter.getItem(position));
        });
        mView.updateAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.adapter_empty_view);
    }
}
