/*
 * Loads a paged list from the server and drives the adapter's load-more flow, plus two export
 * calls. getFirstData builds the query map, resets the page counter and calls getMoreData; the
 * adapter's load-more listener calls getMoreData again, so both paths share page and mMap.
 * saveExportParam sends that same map, which stays null until getFirstData has run. exportData
 * sends the value stored by getFirstData, not the map.
 */
package com.mitazo.geniedata.ui.agency_invest_list;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.response.ExportDataResponseBean;
import com.mitazo.geniedata.data.bean.response.GetEventListResponseBean;
import com.mitazo.geniedata.data.bean.response.SaveExportParamResponseBean;
import com.mitazo.geniedata.ui.main.home.common.HomeEventAdapter;
import com.mitazo.geniedata.util.DetailUtils;

import java.util.HashMap;
import java.util.Map;

public class AgencyInvestListPresenterImpl extends BasePresenterImpl<AgencyInvestListContract.View>
        implements AgencyInvestListContract.Presenter {

    /**
     * Number of the last page requested; getMoreData increments it before each request, so 0 means
     * none has been sent yet and 1 marks the first page.
     */
    private int page;
    private String ticket;
    /**
     * Query parameters for every list request and for saveExportParam; rebuilt from scratch on
     * each getFirstData call.
     */
    private Map<String, String> mMap;
    private HomeEventAdapter mAdapter;

    public AgencyInvestListPresenterImpl(AgencyInvestListContract.View mView) {
        super(mView);
        mView.setPresenter(this);
    }

    @Override
    public void getFirstData(String ticket, String key, String value) {
        this.ticket = ticket;
        mMap = new HashMap<>();
        mMap.put(key, value);
        mMap.put("ticket", ticket);
        // The page size of 20 matches the threshold in getMoreData that decides when the list has
        // ended.
        mMap.put("num", "20");
        page = 0;
        // The adapter is created once and kept across refreshes; later calls only replace its data
        // when page 1 arrives.
        if (null == mAdapter) {
            initAdapter();
        }
        getMoreData();
    }

    private void initAdapter() {
        mAdapter = new HomeEventAdapter();
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(AgencyInvestListPresenterImpl.this::getMoreData);
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                DetailUtils.toProductDetail(mView.getContext(), mAdapter.getItem(position).getTicket()));
        mView.updateAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.adapter_empty_view);
    }

    private void getMoreData() {
        // Increments page before the call, so a refresh goes from 0 to 1 and a load-more after
        // page 1 requests page 2.
        addDisposable(apiServer.getOrgInvestList(mMap, ++page), new RxNetCallBack<GetEventListResponseBean>() {
            @Override
            public void onSuccess(GetEventListResponseBean responseBean) {
                // Page 1 replaces the list, updates the count and ends the refresh indicator; any
                // later page is appended.
                if (page == 1) {
                    mView.updateCount(responseBean.getCount());
                    mAdapter.setNewInstance(responseBean.getList());
                    mView.stopRefresh(true);
                } else {
                    mAdapter.addData(responseBean.getList());
                }
                // A short page, for example 13 items, means no more data, so load-more stops; a
                // full page of 20 allows another request, which may come back empty.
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
                    // Rolling the counter back makes the retry request the same page instead of
                    // skipping it.
                    page--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    @Override
    public void saveExportParam(int button, int count) {
        addDisposable(apiServer.saveExportParam(button, count, mMap), true, new RxNetCallBack<SaveExportParamResponseBean>() {
            @Override
            public void onSuccess(SaveExportParamResponseBean responseBean) {
                mView.updateExportData(responseBean);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });

    }

    @Override
    public void exportData(String dynno, String email) {
        // Uses the value saved by getFirstData, so a call before getFirstData sends null for it.
        addDisposable(apiServer.exportOrgInvestData(ticket, dynno, email), true,
                new RxNetCallBack<ExportDataResponseBean>() {
                    @Override
                    public void onSuccess(ExportDataResponseBean responseBean) {
                        mView.updateExportState(true);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.updateExportState(false);
                    }
                });
    }

}
