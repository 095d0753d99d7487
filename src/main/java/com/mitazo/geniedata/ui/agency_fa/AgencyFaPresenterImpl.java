/*
 * Loads a paged list of FA cases for one ticket with scope, round and year filters into an
 * AgencyFaAdapter shown by the view, and handles filter options and data export. getFirstDta
 * stores the ticket and filters and resets paging; the adapter's load-more listener then calls
 * getMoreData, which reuses those stored values, so later pages keep the filters of the last
 * getFirstDta call. saveExportParam and exportData read the same fields, so getFirstDta must run
 * before them.
 */
package com.mitazo.geniedata.ui.agency_fa;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.request.GetOrgFaCaseRequestBean;
import com.mitazo.geniedata.data.bean.response.ExportDataResponseBean;
import com.mitazo.geniedata.data.bean.response.FilterBean;
import com.mitazo.geniedata.data.bean.response.FilterTitleBean;
import com.mitazo.geniedata.data.bean.response.GetOrgFaCaseResponseBean;
import com.mitazo.geniedata.data.bean.response.PreferFilterResponseBean;
import com.mitazo.geniedata.data.bean.response.SaveExportParamResponseBean;
import com.mitazo.geniedata.util.DetailUtils;
import com.mitazo.geniedata.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class AgencyFaPresenterImpl extends BasePresenterImpl<AgencyFaContract.View> implements AgencyFaContract.Presenter {
    /**
     * Created on the first getFirstDta and reused when the filters change later.
     */
    private AgencyFaAdapter mAdapter;
    private String scope;
    /**
     * Number of the last page requested; 0 before the first request, because getMoreData
     * increments it before calling.
     */
    private int page;
    private String ticket;
    private String round;
    private String year;

    public AgencyFaPresenterImpl(AgencyFaContract.View mView) {
        super(mView);
        mView.setPresenter(this);
    }

    @Override
    public void getFirstDta(String ticket, String scope, String round, String year) {
        this.ticket = ticket;
        // Resetting to 0 makes the next request ask for page 1, which takes the replace-list path
        // in onSuccess.
        page = 0;
        this.scope = scope;
        this.round = round;
        this.year = year;
        if (mAdapter == null) {
            initAdapter();
        }
        getMoreData();
    }

    private void initAdapter() {
        mAdapter = new AgencyFaAdapter();
        // Scrolling to the end requests the next page with the filters stored by getFirstDta.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::getMoreData);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            DetailUtils.toProductDetail(mView.getContext(), mAdapter.getItem(position).getTicket());
        });
        mView.updateAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.adapter_empty_view);
    }

    private void getMoreData() {
        // Pages hold 20 items; ++page bumps the counter before the call, so it holds the requested
        // page number when the response is handled.
        addDisposable(apiServer.getOrgFaCase(ticket, scope, round, year, ++page, 20), new RxNetCallBack<GetOrgFaCaseResponseBean>() {
            @Override
            public void onSuccess(GetOrgFaCaseResponseBean bean) {
                // Page 1 replaces the list and updates both count displays; later pages append.
                if (page == 1) {
                    mView.updateCount(bean.getCount());
                    mView.stopRefresh(true);
                    mAdapter.setNewInstance(bean.getList());
                    mView.updateHeaderCount(bean.getCount());
                } else {
                    mAdapter.addData(bean.getList());
                }
                //加载完成 事件流
                if (bean.getList().size() < 20) {
                    // A page shorter than 20 means no more data: with 45 results the pages return
                    // 20, 20 and 5, so the third ends loading, while a full page keeps load-more
                    // enabled.
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed first page leaves page at 1 and the next getFirstDta resets it. A
                // failed later page is rolled back: if page 3 fails, page returns to 2 and the
                // retry asks for 3 again.
                if (page == 1) {
                    mView.stopRefresh(false);
                } else {
                    page--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }

            }
        });
    }

    @Override
    public void getPreferFilter(String ticket) {
        addDisposable(apiServer.preferFilter(ticket, 1), new RxNetCallBack<PreferFilterResponseBean>() {

            @Override
            public void onSuccess(PreferFilterResponseBean responseBean) {

                // Each name list becomes FilterBeans wrapped in a FilterTitleBean; the three are
                // passed in scope, round, year order to match updateFilterBean.
                List<FilterBean> scopeBeans = new ArrayList<>();
                for (String scopeName : responseBean.getScopeFilter()) {
                    FilterBean filterBean = new FilterBean(scopeName);
                    scopeBeans.add(filterBean);
                }
                FilterTitleBean scopeTitleBean = new FilterTitleBean("投资领域", true, scopeBeans);

                List<FilterBean> roundBeans = new ArrayList<>();
                for (String roundName : responseBean.getRoundFilter()) {
                    FilterBean filterBean = new FilterBean(roundName);
                    roundBeans.add(filterBean);
                }
                FilterTitleBean roundTitleBean = new FilterTitleBean("投资轮次", true, roundBeans);

                List<FilterBean> timeBeans = new ArrayList<>();
                for (String timeName : responseBean.getYearFilter()) {
                    FilterBean filterBean = new FilterBean(timeName);
                    timeBeans.add(filterBean);
                }
                FilterTitleBean timeTitleBean = new FilterTitleBean("投资轮次", true, timeBeans);
                mView.updateFilterBean(scopeTitleBean, roundTitleBean, timeTitleBean);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    @Override
    public void saveExportParam(int exportType, int count) {
        // The export request carries the filters from the last getFirstDta, converted into a map
        // by GsonUtils.
        GetOrgFaCaseRequestBean requestBean = new GetOrgFaCaseRequestBean();
        requestBean.setScope(scope);
        requestBean.setRound(round);
        requestBean.setTime(year);
        addDisposable(apiServer.saveExportParam(exportType, count, GsonUtils.jsonToMap(requestBean)), true, new RxNetCallBack<SaveExportParamResponseBean>() {
            @Override
            public void onSuccess(SaveExportParamResponseBean bean) {
                mView.updateExportData(bean);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    @Override
    public void exportData(String orderId, String email) {
        // Uses the ticket stored by getFirstDta and reports true or false through
        // updateExportState.
        addDisposable(apiServer.exportFaCaseData(ticket, orderId, email), true, new RxNetCallBack<ExportDataResponseBean>() {
            @Override
            public void onSuccess(ExportDataResponseBean bean) {
                mView.updateExportState(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.updateExportState(false);
            }
        });
    }
}
