/*
 * Loads a person's investment cases page by page into an AgencyInvestAdapter that it creates and
 * hands to the view. getFirstDta must run first: it stores the ticket, resets the page counter and
 * builds the adapter before the first request. Later pages are pulled by the adapter's load-more
 * callback. Every request shares the page field, which is incremented before each call.
 */
package com.mitazo.geniedata.ui.person_invest;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.response.GetOrgInvestCaseResponseBean;
import com.mitazo.geniedata.ui.agency_invest.AgencyInvestAdapter;
import com.mitazo.geniedata.util.DetailUtils;

public class PersonInvestPresenterImpl extends BasePresenterImpl<PersonInvestContract.View> implements PersonInvestContract.Presenter {
    private AgencyInvestAdapter mAdapter;
    /**
     * Number of the last requested page; it is 0 before any request, so the first request asks for
     * page 1.
     */
    private int page;
    private String ticket;

    public PersonInvestPresenterImpl(PersonInvestContract.View mView) {
        super(mView);
        mView.setPresenter(this);
    }

    @Override
    public void getFirstDta(String ticket) {
        page = 0;
        this.ticket = ticket;
        initAdapter();
        getMoreData();
    }

    private void initAdapter() {
        mAdapter = new AgencyInvestAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> DetailUtils.toProductDetail(mView.getContext(), mAdapter.getItem(position).getTicket()));
        // Each load-more event calls getMoreData, which reuses the stored ticket and page counter.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getMoreData());
        mView.updateAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.adapter_empty_view);
    }

    private void getMoreData() {
        // Pre-increments page and asks for 20 items; for example, after page 2 has loaded, the
        // next call requests page 3.
        addDisposable(apiServer.getPartakeCase(ticket, ++page, 20), new RxNetCallBack<GetOrgInvestCaseResponseBean>() {
            @Override
            public void onSuccess(GetOrgInvestCaseResponseBean responseBean) {
                // Page 1 replaces the whole list and ends pull-to-refresh; later pages are
                // appended.
                if (page == 1) {
                    mAdapter.setNewInstance(responseBean.getList());
                    mView.stopRefresh(true);
                } else {
                    mAdapter.addData(responseBean.getList());
                }
                // A page shorter than 20 items means nothing more is left, so load-more is turned
                // off; a full page lets another request follow.
                if (responseBean.getList().size() < 20) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (page == 1) {
                    mView.stopRefresh(false);
                } else {
                    // Rolls the counter back so the retry asks for the same page again; a
                    // first-page failure only ends the refresh.
                    page--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }
}
