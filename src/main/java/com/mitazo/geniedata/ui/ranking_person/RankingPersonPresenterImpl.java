/*
 * Loads a person ranking in pages of 20 and feeds them into a single RankingPersonAdapter.
 * getFirstData resets the page counter and builds the adapter on first use, then calls
 * getMoreData, which the adapter's load-more listener also calls. The shared page counter picks
 * the branch: page 1 replaces the list and ends the view's refresh, while later pages are
 * appended.
 */
package com.mitazo.geniedata.ui.ranking_person;

import android.view.LayoutInflater;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.response.GetPersonRankingListResponseBean;
import com.mitazo.geniedata.util.DetailUtils;

public class RankingPersonPresenterImpl extends BasePresenterImpl<RankingPersonContract.View> implements RankingPersonContract.Presenter {


    private RankingPersonAdapter mAdapter;
    /**
     * Number of the last page requested; it is 0 before any request because getMoreData
     * pre-increments it, so the first request asks for page 1.
     */
    private int page;
    private String ticket;

    public RankingPersonPresenterImpl(RankingPersonContract.View mView) {
        super(mView);
        mView.setPresenter(this);
    }

    @Override
    public void getFirstData(String ticket) {
        page = 0;
        this.ticket = ticket;
        // The adapter is built only once, so a repeated getFirstData reuses it and page 1 replaces
        // its data.
        if (mAdapter == null) {
            initAdapter();
        }
        getMoreData();
    }

    private void initAdapter() {
        mAdapter = new RankingPersonAdapter();
        // Tapping a row opens the person detail for that item's ticket, and tapping the agency
        // view opens the agency detail for its object ticket.
        mAdapter.setOnItemClickListener((adapter, view, position) -> DetailUtils.toPersonDetail(mView.getContext(), mAdapter.getItem(position).getTicket()));
        mAdapter.addChildClickViewIds(R.id.active_item_agency);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> DetailUtils.toAgencyDetail(mView.getContext(), mAdapter.getItem(position).getObjectTicket()));
        // The header takes adapter position 0, which the adapter's rank numbering relies on.
        mAdapter.setHeaderView(LayoutInflater.from(mView.getContext()).inflate(R.layout.ranking_person_header, null));
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getMoreData());
        mView.updateAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.adapter_empty_view);
    }

    private void getMoreData() {
        addDisposable(apiServer.getPersonRankingList(ticket, ++page, 20),
                new RxNetCallBack<GetPersonRankingListResponseBean>() {
                    @Override
                    public void onSuccess(GetPersonRankingListResponseBean responseBean) {
                        if (page == 1) {
                            mView.stopRefresh(true);
                            mAdapter.setNewInstance(responseBean.getList());
                        } else {
                            mAdapter.addData(responseBean.getList());
                        }

                        // A short page means the list has ended. For example, 13 items on page 1
                        // call loadMoreEnd(true), while a full 20 items call loadMoreComplete so
                        // that another page can be loaded.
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
                            // The counter is rolled back so a retry asks for the same page; for
                            // example, if page 3 fails, page returns to 2 and the next getMoreData
                            // requests 3 again.
                            page--;
                        }
                    }
                });
    }
}
