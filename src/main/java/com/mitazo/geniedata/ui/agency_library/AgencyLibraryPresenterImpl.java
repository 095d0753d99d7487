/*
 * Drives the agency list screen: it builds a filtered, paged list request, fills a
 * HomeAgencyAdapter with the results, loads the filter options, and handles data export.
 * getFirstData resets the page counter, creates mRequestBean and builds the adapter once, then
 * calls getMoreData for the first page of 20; the adapter's load-more listener calls getMoreData
 * again for later pages. mRequestBean and page are shared by the list calls and by
 * saveExportParam, which sends the same filters. getAgencyFilter builds four filter groups from
 * the server reply, checks each against a copy kept in preferences, and passes them to the view.
 */
package com.mitazo.geniedata.ui.agency_library;

import android.text.TextUtils;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.data.bean.request.GetAgencyListRequestBean;
import com.mitazo.geniedata.data.bean.response.AgencyFilterResponseBean;
import com.mitazo.geniedata.data.bean.response.ExportDataResponseBean;
import com.mitazo.geniedata.data.bean.response.FilterBean;
import com.mitazo.geniedata.data.bean.response.FilterTitleBean;
import com.mitazo.geniedata.data.bean.response.GetAgencyListResponseBean;
import com.mitazo.geniedata.data.bean.response.SaveExportParamResponseBean;
import com.mitazo.geniedata.ui.main.home.common.HomeAgencyAdapter;
import com.mitazo.geniedata.util.DetailUtils;
import com.mitazo.geniedata.util.FilterUtils;
import com.mitazo.geniedata.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class AgencyLibraryPresenterImpl extends BasePresenterImpl<AgencyLibraryContract.View> implements AgencyLibraryContract.Presenter {


    /**
     * Holds the filters and paging of the current list; replaced on each getFirstData call and
     * reused by getMoreData and saveExportParam, so both rely on getFirstData having run first.
     */
    private GetAgencyListRequestBean mRequestBean;

    private HomeAgencyAdapter mAdapter;

    /**
     * Last page number requested; getFirstData sets it to 0 so the first getMoreData asks for page
     * 1.
     */
    private int page;

    public AgencyLibraryPresenterImpl(AgencyLibraryContract.View view) {
        super(view);
        mView.setPresenter(this);
    }

    @Override
    public void getFirstData(String sortType, String region, String scope, String round, String bornDate) {
        page = 0;
        mRequestBean = new GetAgencyListRequestBean();
        mRequestBean.setBornDate(bornDate);
        mRequestBean.setArea(region);
        mRequestBean.setRound(round);
        mRequestBean.setScope(scope);
        mRequestBean.setSort(sortType);
        // Page size; getMoreData treats any reply with fewer than 20 rows as the last page.
        mRequestBean.setNum(20);

        // The adapter is built only once; later calls keep it and replace its rows through
        // setNewInstance when page 1 returns.
        if (mAdapter == null) {
            initAdapter();
        }

        getMoreData();
    }


    private void initAdapter() {
        mAdapter = new HomeAgencyAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                DetailUtils.toAgencyDetail(mView.getContext(), mAdapter.getItem(position).getTicket()));
        // Reaching the end of the list calls getMoreData, which fetches the next page with the
        // same mRequestBean.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::getMoreData);
        mView.updateAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.adapter_empty_view);
    }


    private void getMoreData() {
        // Pre-increment keeps page and the request on the same page number; after page 2 has
        // loaded, the next call sends 3.
        mRequestBean.setPage(++page);
        addDisposable(apiServer.getAgencyList(GsonUtils.jsonToMap(mRequestBean)), new RxNetCallBack<GetAgencyListResponseBean>() {
            @Override
            public void onSuccess(GetAgencyListResponseBean responseBean) {
                // Page 1 acts as a refresh: it updates the total count, ends the refresh animation
                // and replaces the rows, while later pages append.
                if (page == 1) {
                    mView.updateCount(responseBean.getCount());
                    mView.stopRefresh(true);
                    mAdapter.setNewInstance(responseBean.getList());
                } else {
                    mAdapter.addData(responseBean.getList());
                }

                // 45 results arrive as pages of 20, 20 and 5, and the short page of 5 ends
                // loading; a full page of 20 leaves load-more open, even if the next page is
                // empty.
                if (responseBean.getList().size() < 20) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed first page only ends the refresh as failed; a failed later page rolls
                // page back so the next load-more asks for the same page again.
                if (page == 1) {
                    mView.stopRefresh(false);
                } else {
                    page--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    /**
     * 获取筛选条件
     */
    @Override
    public void getAgencyFilter() {
        addDisposable(apiServer.agencyFilter(""), new RxNetCallBack<AgencyFilterResponseBean>() {
            @Override
            public void onSuccess(AgencyFilterResponseBean responseBean) {
                // 主投领域
                List<FilterBean> roundFilter = new ArrayList<>();
                // Scope values fill roundFilter; each group gets one FilterBean per server string,
                // and only the entry equal to "全部" is built with the flag true.
                for (String s : responseBean.getScopeFilter()) {
                    if (TextUtils.equals(s, "全部")) {
                        roundFilter.add(new FilterBean(s, true));
                    } else {
                        roundFilter.add(new FilterBean(s));
                    }
                }
                FilterTitleBean roundBean = new FilterTitleBean("主投领域", roundFilter);
                // Only this first group is marked single-choice; the other three keep the
                // FilterTitleBean default.
                roundBean.setSingleChoose(true);
                // When FilterUtils.equal reports a match for this key, the JSON saved in
                // SprefUtils replaces the fresh bean; otherwise the fresh bean is saved under the
                // key. Each group repeats this with its own key.
                if (FilterUtils.equal(mView.getContext(), "agency_scope_data", roundBean)) {
                    roundBean = GsonUtils.jsonToBean(SprefUtils.loadString(mView.getContext(), "agency_scope_data"), FilterTitleBean.class);
                } else {
                    FilterUtils.setData(mView.getContext(), "agency_scope_data", roundBean);
                }

                // 主投轮次
                List<FilterBean> flaFilter = new ArrayList<>();
                for (String s : responseBean.getRoundFilter()) {
                    if (TextUtils.equals(s, "全部")) {
                        flaFilter.add(new FilterBean(s, true));
                    } else {
                        flaFilter.add(new FilterBean(s));
                    }
                }
                FilterTitleBean flaBean = new FilterTitleBean("主投轮次", flaFilter);
                if (FilterUtils.equal(mView.getContext(), "agency_round_data", flaBean)) {
                    flaBean = GsonUtils.jsonToBean(SprefUtils.loadString(mView.getContext(), "agency_round_data"), FilterTitleBean.class);
                } else {
                    FilterUtils.setData(mView.getContext(), "agency_round_data", flaBean);
                }

                // 所在地区
                List<FilterBean> areaFilter = new ArrayList<>();
                for (String s : responseBean.getAreaFilter()) {
                    if (TextUtils.equals(s, "全部")) {
                        areaFilter.add(new FilterBean(s, true));
                    } else {
                        areaFilter.add(new FilterBean(s));
                    }
                }
                FilterTitleBean areaBean = new FilterTitleBean("所在地区", areaFilter);
                if (FilterUtils.equal(mView.getContext(), "agency_area_data", areaBean)) {
                    areaBean = GsonUtils.jsonToBean(SprefUtils.loadString(mView.getContext(), "agency_area_data"), FilterTitleBean.class);
                } else {
                    FilterUtils.setData(mView.getContext(), "agency_area_data", areaBean);
                }

                // 成立年份
                List<FilterBean> dateFilter = new ArrayList<>();
                for (String s : responseBean.getBornFilter()) {
                    if (TextUtils.equals(s, "全部")) {
                        dateFilter.add(new FilterBean(s, true));
                    } else {
                        dateFilter.add(new FilterBean(s));
                    }
                }
                FilterTitleBean dateBean = new FilterTitleBean("成立年份", dateFilter);
                if (FilterUtils.equal(mView.getContext(), "agency_date_data", dateBean)) {
                    dateBean = GsonUtils.jsonToBean(SprefUtils.loadString(mView.getContext(), "agency_date_data"), FilterTitleBean.class);
                } else {
                    FilterUtils.setData(mView.getContext(), "agency_date_data", dateBean);
                }

                // Arguments follow the build order: the 主投领域, 主投轮次, 所在地区 and 成立年份 groups.
                mView.updateFilterData(roundBean, flaBean, areaBean, dateBean);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * 保存导出参数
     */
    @Override
    public void saveExportParam(int type, int count) {
        // Sends the type and count with the filters of the latest getFirstData; the result goes to
        // the view, and failures are ignored.
        addDisposable(apiServer.saveExportParam(type, count, GsonUtils.jsonToMap(mRequestBean)), true, new RxNetCallBack<SaveExportParamResponseBean>() {
            @Override
            public void onSuccess(SaveExportParamResponseBean responseBean) {
                mView.updateExportData(responseBean);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * 导出数据
     */
    @Override
    public void exportData(String orderId, String email) {
        // The view gets true on success and false on failure.
        addDisposable(apiServer.exportOrgData(orderId, email), true, new RxNetCallBack<ExportDataResponseBean>() {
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
