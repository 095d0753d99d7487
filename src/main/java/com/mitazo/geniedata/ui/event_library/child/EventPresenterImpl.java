/*
 * Shows a paged list of investment events and the filter options for one invest type, and drives
 * the view through the contract. getFirstData builds the request from the chosen filter values and
 * resets paging; on its first call it creates the adapter and fills it from the local database
 * cache, then calls getMoreData, which is also the adapter's load-more hook. Page 1 replaces the
 * list and rewrites the cached rows for that invest type, while later pages are appended.
 * saveExportParam reuses the request built by getFirstData, so getFirstData must run before it.
 */
package com.mitazo.geniedata.ui.event_library.child;

import android.text.TextUtils;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.BaseApplication;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.data.bean.request.GetEventRequestBean;
import com.mitazo.geniedata.data.bean.response.EventFilterResponseBean;
import com.mitazo.geniedata.data.bean.response.ExportDataResponseBean;
import com.mitazo.geniedata.data.bean.response.FilterBean;
import com.mitazo.geniedata.data.bean.response.FilterTitleBean;
import com.mitazo.geniedata.data.bean.response.GetEventListResponseBean;
import com.mitazo.geniedata.data.bean.response.SaveExportParamResponseBean;
import com.mitazo.geniedata.data.green_dao.EventListData;
import com.mitazo.geniedata.data.green_dao.EventListDataDao;
import com.mitazo.geniedata.ui.main.home.common.HomeEventAdapter;
import com.mitazo.geniedata.util.DetailUtils;
import com.mitazo.geniedata.util.FilterUtils;
import com.mitazo.geniedata.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the list and export half of the event screen contract, with mView supplied by the
 * base presenter.
 */
public class EventPresenterImpl extends BasePresenterImpl<EventContract.View> implements EventContract.Presenter {


    /**
     * Registers itself with the view right away, so the view can call back into this presenter.
     */
    public EventPresenterImpl(EventContract.View mView) {
        super(mView);
        mView.setPresenter(this);
    }

    /**
     * The request from the last getFirstData call. Every page fetch and saveExportParam reuse it,
     * and it stays null until getFirstData runs.
     */
    private GetEventRequestBean mRequestBean;
    /**
     * Created once and kept across refreshes, so later getFirstData calls reuse the same adapter
     * and listeners.
     */
    private HomeEventAdapter mAdapter;

    /**
     * Number of the last page requested. It is 0 before the first fetch, goes up before each
     * request and goes back down when a load-more fails.
     */
    private int page;

    @Override
    public void getFirstData(int investType, String sortType, String region,
                             String scope, String sub_scope, String round,
                             String date, String money) {
        // Resetting to 0 makes the pre-increment in getMoreData ask for page 1, which the success
        // handler treats as a fresh list rather than an append.
        page = 0;
        mRequestBean = new GetEventRequestBean();
        mRequestBean.setInvestTime(date);
        mRequestBean.setInvestType(investType);
        mRequestBean.setMoney(money);
        mRequestBean.setRegion(region);
        mRequestBean.setRound(round);
        mRequestBean.setSort(sortType);
        mRequestBean.setScope(scope);
        // Page size of 20. The success handler compares the returned count with this same 20 to
        // tell whether more pages exist.
        mRequestBean.setNum(20);
        mRequestBean.setSubScope(sub_scope);
        // Only the first call builds the adapter and shows cached rows. Later refreshes keep the
        // current items on screen until page 1 replaces them.
        if (mAdapter == null) {
            initAdapter();
            // show the locally cached events until the network result arrives
            List<EventListData> list = BaseApplication.getDaoSession()
                    .getEventListDataDao().queryBuilder()
                    .where(EventListDataDao.Properties.InvestType.eq(investType))
                    .list();
            // The cache is read only for the requested invest type. With no rows, the adapter
            // stays empty until the network result arrives.
            if (list != null && list.size() > 0) {
                List<GetEventListResponseBean.ListBean> listBeanList = new ArrayList<>();
                for (EventListData data : list) {
                    GetEventListResponseBean.ListBean bean = new GetEventListResponseBean.ListBean();
                    bean.setBusiness(data.getBusiness());
                    bean.setCreateTime(data.getCreateTime());
                    bean.setInvestorArr(data.getInvestorArr());
                    bean.setInvestorStr(data.getInvestorStr());
                    bean.setInvestTime(data.getInvestTime());
                    bean.setIcon(data.getIcon());
                    bean.setMoney(data.getMoney());
                    bean.setProduct(data.getProduct());
                    bean.setRound(data.getRound());
                    bean.setScope(data.getScope());
                    bean.setTicket(data.getTicket());
                    listBeanList.add(bean);
                }
                mAdapter.setNewInstance(listBeanList);
            }
        }
        // Fetches page 1 on every call, whether or not the cache was shown.
        getMoreData();
    }

    private void initAdapter() {
        mAdapter = new HomeEventAdapter();
        // A tap looks up the clicked item by position and opens its product detail using that
        // item's ticket.
        mAdapter.setOnItemClickListener((adapter, view, position) -> DetailUtils.toProductDetail(mView.getContext(), mAdapter.getItem(position).getTicket()));
        // Scrolling to the end triggers getMoreData, which requests the page after the current
        // one.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::getMoreData);
        mView.updateAdapter(mAdapter);
        // The empty view appears only when the adapter holds no items, such as when the cache was
        // empty and the first page returned nothing.
        mAdapter.setEmptyView(R.layout.adapter_empty_view);
    }

    private void getMoreData() {
        // Pre-increment: a fresh load moves page from 0 to 1, and each load-more moves it on by
        // one, for example from 1 to 2.
        mRequestBean.setPage(++page);
        addDisposable(apiServer.getEventList(GsonUtils.jsonToMap(mRequestBean)), new RxNetCallBack<GetEventListResponseBean>() {
            @Override
            public void onSuccess(GetEventListResponseBean responseBean) {
                // Reads the page field when the response arrives, and chooses between replacing
                // the list and appending to it.
                if (page == 1) {
                    mView.updateCount(responseBean.getCount());
                    mAdapter.setNewInstance(responseBean.getList());
                    mView.stopRefresh(true);
                    EventListDataDao eventListDataDao = BaseApplication.getDaoSession().getEventListDataDao();
                    if (responseBean != null) {
                        // The cache is replaced only when page 1 has items. An empty first page
                        // leaves the previous cached rows for this invest type in place.
                        if (responseBean.getList().size() > 0) {
                            // Deletes the old rows for this invest type in one transaction before
                            // inserting, so cached rows from an earlier result don't mix with the
                            // new ones.
                            eventListDataDao.deleteInTx(eventListDataDao.queryBuilder()
                                    .where(EventListDataDao.Properties.InvestType.eq(mRequestBean.getInvestType()))
                                    .list());
                            for (GetEventListResponseBean.ListBean bean : responseBean.getList()) {
                                EventListData data = new EventListData();
                                // Stores the invest type with each row, which is the key
                                // getFirstData queries on when it shows the cache.
                                data.setInvestType(mRequestBean.getInvestType());
                                data.setBusiness(bean.getBusiness());
                                data.setCreateTime(bean.getCreateTime());
                                data.setInvestorArr(bean.getInvestorArr());
                                data.setInvestorStr(bean.getInvestorStr());
                                data.setInvestTime(bean.getInvestTime());
                                data.setIcon(bean.getIcon());
                                data.setMoney(bean.getMoney());
                                data.setProduct(bean.getProduct());
                                data.setRound(bean.getRound());
                                data.setScope(bean.getScope());
                                data.setTicket(bean.getTicket());
                                eventListDataDao.insertOrReplace(data);
                            }
                        }
                    }
                } else {
                    // Pages after the first are appended below the items already shown.
                    mAdapter.addData(responseBean.getList());
                }
                // A short page marks the end. For example, 13 items calls loadMoreEnd, while
                // exactly 20 calls loadMoreComplete and allows one more request, even if that
                // request returns nothing.
                if (responseBean.getList().size() < 20) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed refresh only tells the view to stop refreshing with a false result, and
                // the list keeps what it showed before.
                if (page == 1) {
                    mView.stopRefresh(false);
                } else {
                    // Rolls page back so the next load-more asks for the same page again. For
                    // example, if page 3 fails, page returns to 2 and the retry requests 3.
                    --page;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    @Override
    public void getEventFilter(int investType) {
        // Builds five filter groups from the response and sends them to the view together.
        // Failures are ignored.
        addDisposable(apiServer.eventFilter(investType), new RxNetCallBack<EventFilterResponseBean>() {
            @Override
            public void onSuccess(EventFilterResponseBean responseBean) {
                List<FilterBean> scopeList = new ArrayList<>();
                FilterBean bean;
                for (EventFilterResponseBean.ScopeFilterBean scopeBean : responseBean.getScopeFilter()) {
                    // The "全部" option is built with the two-argument constructor and true. Every
                    // other option uses the one-argument constructor, and each group below follows
                    // the same pattern.
                    if (TextUtils.equals(scopeBean.getScope(), "全部")) {
                        bean = new FilterBean(scopeBean.getScope(), true);
                    } else {
                        bean = new FilterBean(scopeBean.getScope());
                    }
                    // Sub-options are attached only when the scope lists some, so a scope with an
                    // empty array has no child group.
                    if (scopeBean.getScopeArr().size() > 0) {
                        List<FilterBean> childList = new ArrayList<>();
                        for (String s : scopeBean.getScopeArr()) {
                            if (TextUtils.equals(s, "全部")) {
                                childList.add(new FilterBean(s, true));
                            } else {
                                childList.add(new FilterBean(s));
                            }
                        }
                        bean.setChildBean(new FilterTitleBean("子领域", childList));
                    }
                    scopeList.add(bean);
                }
                FilterTitleBean scopeTitle = new FilterTitleBean("行业领域", scopeList);
                // Only the scope group is marked single-choice. The other four groups keep the
                // FilterTitleBean default.
                scopeTitle.setSingleChoose(true);
                // Each stored key joins the group name with the invest type, so each type keeps
                // its own stored groups. When FilterUtils.equal returns true, the group is rebuilt
                // from the stored JSON in place of the fresh one. Otherwise, the fresh group is
                // stored.
                if (FilterUtils.equal(mView.getContext(), "event_scope_data" + investType, scopeTitle)) {
                    scopeTitle = GsonUtils.jsonToBean(SprefUtils.loadString(mView.getContext(), "event_scope_data" + investType), FilterTitleBean.class);
                } else {
                    FilterUtils.setData(mView.getContext(), "event_scope_data" + investType, scopeTitle);
                }
                List<FilterBean> roundList = new ArrayList<>();
                for (String one : responseBean.getRoundFilter()) {
                    if (TextUtils.equals(one, "全部")) {
                        roundList.add(new FilterBean(one, true));
                    } else {
                        roundList.add(new FilterBean(one));
                    }
                }
                FilterTitleBean roundTitle = new FilterTitleBean("融资轮次", roundList);
                if (FilterUtils.equal(mView.getContext(), "event_round_data" + investType, roundTitle)) {
                    roundTitle = GsonUtils.jsonToBean(SprefUtils.loadString(mView.getContext(), "event_round_data" + investType), FilterTitleBean.class);
                } else {
                    FilterUtils.setData(mView.getContext(), "event_round_data" + investType, roundTitle);
                }
                List<FilterBean> areaList = new ArrayList<>();
                for (String one : responseBean.getAreaFilter()) {
                    if (TextUtils.equals(one, "全部")) {
                        areaList.add(new FilterBean(one, true));
                    } else {
                        areaList.add(new FilterBean(one));
                    }
                }
                FilterTitleBean areaTitle = new FilterTitleBean("地区", areaList);
                if (FilterUtils.equal(mView.getContext(), "event_area_data" + investType, areaTitle)) {
                    areaTitle = GsonUtils.jsonToBean(SprefUtils.loadString(mView.getContext(), "event_area_data" + investType), FilterTitleBean.class);
                } else {
                    FilterUtils.setData(mView.getContext(), "event_area_data" + investType, areaTitle);
                }
                List<FilterBean> dateList = new ArrayList<>();
                for (String one : responseBean.getDateFilter()) {
                    if (TextUtils.equals(one, "全部")) {
                        dateList.add(new FilterBean(one, true));
                    } else {
                        dateList.add(new FilterBean(one));
                    }
                }
                FilterTitleBean dateTitle = new FilterTitleBean("融资日期", dateList);
                if (FilterUtils.equal(mView.getContext(), "event_date_data" + investType, dateTitle)) {
                    dateTitle = GsonUtils.jsonToBean(SprefUtils.loadString(mView.getContext(), "event_date_data" + investType), FilterTitleBean.class);
                } else {
                    FilterUtils.setData(mView.getContext(), "event_date_data" + investType, dateTitle);
                }
                List<FilterBean> moneyList = new ArrayList<>();
                for (String one : responseBean.getMoneyFilter()) {
                    if (TextUtils.equals(one, "全部")) {
                        moneyList.add(new FilterBean(one, true));
                    } else {
                        moneyList.add(new FilterBean(one));
                    }
                }
                FilterTitleBean moneyTitle = new FilterTitleBean("融资金额", moneyList);
                if (FilterUtils.equal(mView.getContext(), "event_money_data" + investType, moneyTitle)) {
                    moneyTitle = GsonUtils.jsonToBean(SprefUtils.loadString(mView.getContext(), "event_money_data" + investType), FilterTitleBean.class);
                } else {
                    FilterUtils.setData(mView.getContext(), "event_money_data" + investType, moneyTitle);
                }
                // The order is fixed: scope, round, area, date, money.
                mView.updateFilterData(scopeTitle, roundTitle, areaTitle, dateTitle, moneyTitle);
            }

            // A failed filter request leaves the view with whatever filter groups it already had.
            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    @Override
    public void saveExportParam(int type, int count) {
        // Sends the current list request as parameters, so the export uses the same filters and
        // sort as the list on screen. It throws a NullPointerException if getFirstData has not yet
        // built mRequestBean.
        addDisposable(apiServer.saveExportParam(type, count, GsonUtils.jsonToMap(mRequestBean)), true, new RxNetCallBack<SaveExportParamResponseBean>() {
            @Override
            public void onSuccess(SaveExportParamResponseBean responseBean) {
                mView.updateExportData(responseBean);
            }

            // A failure here is ignored, so updateExportData is never called for that attempt.
            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    @Override
    public void exportData(String orderId, String email) {
        // Passes the order id and email straight to the export call and reports the outcome to the
        // view as true or false.
        addDisposable(apiServer.exportInvestData(orderId, email), true, new RxNetCallBack<ExportDataResponseBean>() {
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
