/*
 * Loads the paged organisation ranking for one ticket into an adapter it builds on first use and
 * hands to the view, using the same paging scheme as RankingChildPresenterImpl. getFirstData
 * resets to page one, and load-more fetches later pages through getMoreData. Tapping a row opens
 * the organisation's detail via DetailUtils.
 */
package com.mitazo.geniedata.ui.ranking_agency;

import android.view.LayoutInflater;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.response.GetOrgRankingListResponseBean;
import com.mitazo.geniedata.util.DetailUtils;

public class RankingAgencyPresenterImpl extends BasePresenterImpl<RankingAgencyContract.View> implements RankingAgencyContract.Presenter {

    private RankingAgencyAdapter mAdapter;
    private int page;
    private String ticket;

    public RankingAgencyPresenterImpl(RankingAgencyContract.View mView) {
        super(mView);
        mView.setPresenter(this);
    }

    @Override
    public void getFirstData(String ticket) {
        // Reset to 0 so the next request is page 1, which replaces the list rather than appending.
        page = 0;
        this.ticket = ticket;
        if (mAdapter == null) {
            initAdapter();
        }
        getMoreData();
    }

    private void initAdapter() {
        mAdapter = new RankingAgencyAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> DetailUtils.toAgencyDetail(mView.getContext(), mAdapter.getItem(position).getTicket()));
        // This header occupies the adapter's first position, which RankingAgencyAdapter relies on
        // to number rows from 1.
        mAdapter.setHeaderView(LayoutInflater.from(mView.getContext()).inflate(R.layout.ranking_agency_header, null));
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::getMoreData);
        mView.updateAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.adapter_empty_view);
    }

    private void getMoreData(){
        // Each request increments page first and asks for 20 rows.
        addDisposable(apiServer.getOrgRankingList(ticket, ++page, 20), new RxNetCallBack<GetOrgRankingListResponseBean>() {
            @Override
            public void onSuccess(GetOrgRankingListResponseBean responseBean) {
                if (page == 1) {
                    mView.stopRefresh(true);
                    mAdapter.setNewInstance(responseBean.getList());
                } else {
                    mAdapter.addData(responseBean.getList());
                }
                // Fewer than 20 rows ends load-more; the flag is true only when page 1 itself was
                // short.
                if (responseBean.getList().size() < 20) {
                    mAdapter.getLoadMoreModule().loadMoreEnd(page == 1);
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (page == 1) {
                    mView.stopRefresh(false);
                } else {
                    mAdapter.getLoadMoreModule().loadMoreFail();
                    // Undoing the increment makes the next load-more retry the failed page.
                    page--;
                }
            }
        });
    }
}
