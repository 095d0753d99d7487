/*
 * Drives the invest-case list for one ticket. getFirstDta stores the ticket and filters, creates
 * the adapter on first use and requests page 1, and the adapter's load-more callback then requests
 * each following page with the same stored values. getPreferFilter turns the server's filter lists
 * into three groups for the view. saveExportParam and exportData read the stored filters and
 * ticket, so they depend on getFirstDta having run first.
 */
package com.mitazo.geniedata.ui.agency_invest;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.request.GetOrgFaCaseRequestBean;
import com.mitazo.geniedata.data.bean.response.ExportDataResponseBean;
import com.mitazo.geniedata.data.bean.response.FilterBean;
import com.mitazo.geniedata.data.bean.response.FilterTitleBean;
import com.mitazo.geniedata.data.bean.response.GetOrgInvestCaseResponseBean;
import com.mitazo.geniedata.data.bean.response.PreferFilterResponseBean;
import com.mitazo.geniedata.data.bean.response.SaveExportParamResponseBean;
import com.mitazo.geniedata.util.DetailUtils;
import com.mitazo.geniedata.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class AgencyInvestPresenterImpl extends BasePresenterImpl<AgencyInvestContract.View> implements AgencyInvestContract.Presenter {
    /**
     * Last page requested, counted from 1; getFirstDta resets it to 0 so that the next getMoreData
     * asks for page 1.
     */
    private int page;
    private String ticket;
    /**
     * Filters from the latest getFirstDta, sent with every page request and copied into the export
     * parameters.
     */
    private String scope, round, year;
    private AgencyInvestAdapter mAdapter;

    public AgencyInvestPresenterImpl(AgencyInvestContract.View view) {
        super(view);
        view.setPresenter(this);
    }

    @Override
    public void getFirstDta(String ticket, String scope, String round, String time) {
        this.page = 0;
        this.ticket = ticket;
        this.scope = scope;
        this.round = round;
        this.year = time;
        // The adapter and its listeners are built once; later calls with new filters reuse it, and
        // the page-1 response replaces its items.
        if (null == mAdapter) {
            initAdapter();
        }
        getMoreData();
    }

    private void initAdapter() {
        mAdapter = new AgencyInvestAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            DetailUtils.toProductDetail(mView.getContext(), mAdapter.getItem(position).getTicket());
        });
        // Load-more goes through getMoreData, which keeps using the ticket and filters held in the
        // fields.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(AgencyInvestPresenterImpl.this::getMoreData);
        mAdapter.setEmptyView(R.layout.adapter_empty_view);
        mView.updateAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.adapter_empty_view);
    }

    private void getMoreData() {
        // The page advances before the request so both callbacks see the page this request asked
        // for; 20 is the page size.
        page++;
        addDisposable(apiServer.getOrgInvestCase(ticket, scope, round, year, page, 20),
                new RxNetCallBack<GetOrgInvestCaseResponseBean>() {
                    @Override
                    public void onSuccess(GetOrgInvestCaseResponseBean response) {
                        // Page 1 replaces the list, updates both counts and ends the refresh;
                        // later pages append.
                        if (page == 1) {
                            mView.updateCount(response.getCount());
                            mAdapter.setNewInstance(response.getList());
                            mView.stopRefresh(true);
                            mAdapter.setEmptyView(R.layout.adapter_empty_view);
                            mView.updateHeaderCount(response.getCount());
                        } else {
                            mAdapter.addData(response.getList());
                        }
                        // A page shorter than 20 ends loading. With 45 results, pages 1 and 2
                        // bring 20 each and page 3 brings 5 and stops; with exactly 40, page 3
                        // brings 0 and stops.
                        if (response.getList().size() < 20) {
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (page == 1) {
                            mView.stopRefresh(false);
                            mAdapter.setEmptyView(R.layout.adapter_empty_view);
                        } else {
                            // Rolling the page back makes the next load-more retry the same page.
                            // A failed first page is not rolled back, since getFirstDta resets the
                            // counter anyway.
                            page--;
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void getPreferFilter(String ticket) {
        // The scope, round and year lists are each wrapped item by item in FilterBean and grouped
        // under their own FilterTitleBean, then passed to the view in that order.
        addDisposable(apiServer.preferFilter(ticket, 0), new RxNetCallBack<PreferFilterResponseBean>() {
            @Override
            public void onSuccess(PreferFilterResponseBean response) {
                List<FilterBean> scopeFilters = new ArrayList<>();
                for (String scope : response.getScopeFilter()) {
                    scopeFilters.add(new FilterBean(scope));
                }
                FilterTitleBean scopeBean = new FilterTitleBean("投资领域", true, scopeFilters);
                List<FilterBean> roundFilters = new ArrayList<>();
                for (String round : response.getRoundFilter()) {
                    roundFilters.add(new FilterBean(round));
                }
                FilterTitleBean roundBean = new FilterTitleBean("投资轮次", true, roundFilters);
                List<FilterBean> yearFilters = new ArrayList<>();
                for (String year : response.getYearFilter()) {
                    yearFilters.add(new FilterBean(year));
                }
                FilterTitleBean yearBean = new FilterTitleBean("投资时间", true, yearFilters);
                mView.updateFilterBean(scopeBean, roundBean, yearBean);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    @Override
    public void saveExportParam(int orderType, int num) {
        // The export parameters carry the filters stored by the last getFirstDta, turned into a
        // map through GsonUtils; the response is passed to the view unchanged.
        GetOrgFaCaseRequestBean getOrgFaCaseRequestBean = new GetOrgFaCaseRequestBean();
        getOrgFaCaseRequestBean.setScope(scope);
        getOrgFaCaseRequestBean.setRound(round);
        getOrgFaCaseRequestBean.setTime(year);
        addDisposable(apiServer.saveExportParam(orderType, num, GsonUtils.jsonToMap(getOrgFaCaseRequestBean)), true,
                new RxNetCallBack<SaveExportParamResponseBean>() {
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
    public void exportData(String id, String email) {
        // Sends the ticket stored by getFirstDta together with the given id and email, and reports
        // only success or failure to the view.
        addDisposable(apiServer.exportOrgCaseData(ticket, id, email), true,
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
