/*
 * Loads a paged ranking list for one type code into a single adapter that it builds on first use
 * and hands to the view. getRankingFirstList resets paging and fetches page one, and the adapter's
 * load-more callback fetches later pages; both go through getMoreData. Tapping a row opens a
 * ranking detail screen chosen by the type, passing the row's ticket and tag as extras.
 */
package com.mitazo.geniedata.ui.ranking.child;

import android.content.Intent;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.response.GetRankingListResponseBean;
import com.mitazo.geniedata.ui.ranking_agency.RankingAgencyActivity;
import com.mitazo.geniedata.ui.ranking_person.RankingPersonActivity;
import com.mitazo.geniedata.ui.ranking_product.RankingProductActivity;

public class RankingChildPresenterImpl extends BasePresenterImpl<RankingChildContract.View> implements RankingChildContract.Presenter {

    private RankingChildAdapter mAdapter;
    /**
     * page is the last page number requested, 0 before any load; type drives both the request and
     * the row click target.
     */
    private int page, type;

    public RankingChildPresenterImpl(RankingChildContract.View mView) {
        super(mView);
        mView.setPresenter(this);
    }

    @Override
    public void getRankingFirstList(int type) {
        // Reset to 0 so getMoreData asks for page 1, whose result replaces the list rather than
        // appending.
        page = 0;
        this.type = type;
        if (mAdapter == null) {
            initAdapter();
        }
        getMoreData();
    }

    private void initAdapter() {
        mAdapter = new RankingChildAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent;
            // type is read when the row is tapped: 2 opens RankingAgencyActivity, 3 opens
            // RankingPersonActivity, and any other value opens RankingProductActivity.
            switch (type) {
                default:
                    intent = new Intent(mView.getContext(), RankingProductActivity.class);
                    intent.putExtra("ranking_product_ticket", mAdapter.getItem(position).getTicket());
                    intent.putExtra("ranking_product_title", mAdapter.getItem(position).getTag());
                    break;
                case 2:
                    intent = new Intent(mView.getContext(), RankingAgencyActivity.class);
                    intent.putExtra("ranking_agency_ticket", mAdapter.getItem(position).getTicket());
                    intent.putExtra("ranking_agency_title", mAdapter.getItem(position).getTag());
                    break;
                case 3:
                    intent = new Intent(mView.getContext(), RankingPersonActivity.class);
                    intent.putExtra("ranking_person_ticket", mAdapter.getItem(position).getTicket());
                    intent.putExtra("ranking_person_title", mAdapter.getItem(position).getTag());
                    break;
            }
            mView.getContext().startActivity(intent);
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::getMoreData);
        mView.updateAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.adapter_empty_view);
    }

    public void getMoreData() {
        // page is incremented before the request, and each request asks for 20 rows.
        addDisposable(apiServer.getRankingList(type, ++page, 20), new RxNetCallBack<GetRankingListResponseBean>() {
            @Override
            public void onSuccess(GetRankingListResponseBean responseBean) {
                if (page == 1) {
                    mView.stopRefresh(true);
                    mAdapter.setNewInstance(responseBean.getList());
                } else {
                    mAdapter.addData(responseBean.getList());
                }
                // A page shorter than 20 rows ends load-more; the flag is true only when the first
                // page was already short, for example 7 rows on page 1.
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
                    // Rolling page back lets the next load-more retry the same page; a failed
                    // first page leaves page at 1 until the next refresh resets it.
                    page--;
                }
            }
        });
    }
}
