/*
 * Follows the same flow as the tip presenter, but the query also carries a type and a tapped row
 * goes to the view's updateValue. The adapter is built on the first search and then reused. Each
 * successful reply replaces its list, and failures change nothing.
 */
package com.mitazo.geniedata.ui.search_audit;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.ui.search.tips.SearchTipAdapter;

import java.util.List;

public class SearchAuditPresenterImpl extends BasePresenterImpl<SearchAuditContract.View> implements SearchAuditContract.Presenter{
    private SearchTipAdapter mAdapter;

    public SearchAuditPresenterImpl(SearchAuditContract.View mView) {
        super(mView);
        mView.setPresenter(this);
    }

    @Override
    public void searchAudit(String type, String keywords) {
        // Building the adapter only once means the view's updateAdapter runs on the first search
        // alone.
        if (mAdapter == null) {
            initAdapter();
        }

        addDisposable(apiServer.searchAudit(type, keywords), new RxNetCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> responseBean) {
                // The reply replaces the whole list rather than appending to it.
                mAdapter.setNewInstance(responseBean);
                mAdapter.getLoadMoreModule().loadMoreEnd(true);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    private void initAdapter() {
        mAdapter = new SearchTipAdapter();
        // getItem reads the adapter's current list, so the value sent is the one shown at the
        // tapped position.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mView.updateValue(mAdapter.getItem(position));
        });
        mView.updateAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.adapter_empty_view);
    }
}
