/*
 * Loads the FA list page by page and builds the four filter groups shown by the view. getFirstData
 * resets the page counter, builds a fresh request with page size 20 and creates the adapter on
 * first use. getMoreData increments the page before each request, so the first call fetches page
 * 1, and the adapter's load-more listener calls it for later pages. getAgencyFilter turns each
 * server list into FilterBean entries, prefers the cached copy when FilterUtils.equal reports a
 * match, and passes all four groups to the view. saveExportParam sends the current request bean,
 * so an export covers the last query made.
 */
package com.mitazo.geniedata.ui.fa_library;

import android.text.TextUtils;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.data.bean.request.GetFaListRequestBean;
import com.mitazo.geniedata.data.bean.response.AgencyFilterResponseBean;
import com.mitazo.geniedata.data.bean.response.ExportDataResponseBean;
import com.mitazo.geniedata.data.bean.response.FilterBean;
import com.mitazo.geniedata.data.bean.response.FilterTitleBean;
import com.mitazo.geniedata.data.bean.response.GetFaListResponseBean;
import com.mitazo.geniedata.data.bean.response.SaveExportParamResponseBean;
import com.mitazo.geniedata.util.DetailUtils;
import com.mitazo.geniedata.util.FilterUtils;
import com.mitazo.geniedata.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class FaLibraryPresenterImpl extends BasePresenterImpl<FaLibraryContract.View> implements FaLibraryContract.Presenter {

    /**
     * Created once and kept across refreshes; a refresh replaces its contents with setNewInstance
     * instead of building a new adapter.
     */
    private FaLibraryAdapter mAdapter;
    /**
     * Shared by getMoreData, which changes only its page, and by saveExportParam, which sends it
     * whole.
     */
    private GetFaListRequestBean mRequestBean;
    /**
     * Number of the page requested most recently; 0 means none has been requested since the last
     * reset.
     */
    private int page;

    public FaLibraryPresenterImpl(FaLibraryContract.View mView) {
        super(mView);
        // Registering with the view is how the fragment receives its presenter.
        mView.setPresenter(this);
    }

    @Override
    public void getFirstData(String region, String scope, String round, String bornDate) {
        // Reset to 0 because getMoreData pre-increments, so the first request of a refresh asks
        // for page 1.
        page = 0;
        mRequestBean = new GetFaListRequestBean();
        mRequestBean.setBornDate(bornDate);
        mRequestBean.setArea(region);
        mRequestBean.setRound(round);
        mRequestBean.setScope(scope);
        // The page size here also sets the end-of-data check in getMoreData's onSuccess.
        mRequestBean.setNum(20);
        if (mAdapter == null) {
            initAdapter();
        }
        getMoreData();
    }

    private void initAdapter() {
        mAdapter = new FaLibraryAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The clicked row's ticket is passed on to open that item's detail screen.
            DetailUtils.toAgencyDetail(mView.getContext(),mAdapter.getItem(position).getTicket());
        });
        //设置加载更多监听
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::getMoreData);
        mView.updateAdapter(mAdapter);
        // The empty view is set after the adapter is attached to the list.
        mAdapter.setEmptyView(R.layout.adapter_empty_view);
    }

    private void getMoreData() {
        mRequestBean.setPage(++page);
        addDisposable(apiServer.getFaList(GsonUtils.jsonToMap(mRequestBean)), new RxNetCallBack<GetFaListResponseBean>() {
            @Override
            public void onSuccess(GetFaListResponseBean responseBean) {
                // Page 1 means a refresh: the spinner stops, the count banner updates and the list
                // is replaced; later pages are appended.
                if (page == 1) {
                    mView.stopRefresh(true);
                    mView.updateCount(responseBean.getCount());
                    mAdapter.setNewInstance(responseBean.getList());
                } else {
                    mAdapter.addData(responseBean.getList());
                }
                // A short page means no more data; for example, 20 rows keep load-more active,
                // while 7 rows end it.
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
                    // Stepping the counter back makes the next load-more request the same page
                    // again instead of skipping it.
                    page--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    @Override
    public void getAgencyFilter() {
        addDisposable(apiServer.agencyFilter(""), new RxNetCallBack<AgencyFilterResponseBean>() {
            @Override
            public void onSuccess(AgencyFilterResponseBean responseBean) {
                //解析scopeFilter
                List<FilterBean> beanList = new ArrayList<>();
                for (String item : responseBean.getScopeFilter()) {
                    // The "全部" entry is built with the two-argument constructor with true; every
                    // other entry uses the one-argument form.
                    if (TextUtils.equals(item, "全部")){
                        beanList.add(new FilterBean(item, true));
                    }else {
                        beanList.add(new FilterBean(item));
                    }
                }
                FilterTitleBean scopeBean = new FilterTitleBean("主投领域", beanList);
                // Only the scope group is marked single-choice; the other three keep the bean's
                // default.
                scopeBean.setSingleChoose(true);
                //与缓存中的一致，则使用缓存的数据
                if (FilterUtils.equal(mView.getContext(), "agency_scope_data", scopeBean)) {
                    scopeBean = GsonUtils.jsonToBean(SprefUtils.loadString(mView.getContext(), "agency_scope_data"), FilterTitleBean.class);
                } else {
                    FilterUtils.setData(mView.getContext(), "agency_scope_data", scopeBean);
                }

                //解析roundFilter
                beanList = new ArrayList<>();
                for (String item : responseBean.getRoundFilter()) {
                    if (TextUtils.equals(item, "全部")){
                        beanList.add(new FilterBean(item, true));
                    }else {
                        beanList.add(new FilterBean(item));
                    }
                }
                FilterTitleBean roundBean = new FilterTitleBean("主投轮次", beanList);

                if (FilterUtils.equal(mView.getContext(), "agency_round_data", roundBean)) {
                    roundBean = GsonUtils.jsonToBean(SprefUtils.loadString(mView.getContext(), "agency_round_data"), FilterTitleBean.class);
                } else {
                    FilterUtils.setData(mView.getContext(), "agency_round_data", roundBean);
                }

                //解析areaFilter
                beanList = new ArrayList<>();
                for (String item : responseBean.getAreaFilter()) {
                    if (TextUtils.equals(item, "全部")){
                        beanList.add(new FilterBean(item, true));
                    }else {
                        beanList.add(new FilterBean(item));
                    }
                }
                FilterTitleBean areaBean = new FilterTitleBean("所在地区", beanList);

                if (FilterUtils.equal(mView.getContext(), "agency_area_data", areaBean)) {
                    areaBean = GsonUtils.jsonToBean(SprefUtils.loadString(mView.getContext(), "agency_area_data"), FilterTitleBean.class);
                } else {
                    FilterUtils.setData(mView.getContext(), "agency_area_data", areaBean);
                }

                //解析bornFilter
                beanList = new ArrayList<>();
                for (String item : responseBean.getBornFilter()) {
                    if (TextUtils.equals(item, "全部")){
                        beanList.add(new FilterBean(item, true));
                    }else {
                        beanList.add(new FilterBean(item));
                    }
                }
                FilterTitleBean dateBean = new FilterTitleBean("成立年份", beanList);
                if (FilterUtils.equal(mView.getContext(), "agency_date_data", dateBean)) {
                    dateBean = GsonUtils.jsonToBean(SprefUtils.loadString(mView.getContext(), "agency_date_data"), FilterTitleBean.class);
                } else {
                    FilterUtils.setData(mView.getContext(), "agency_date_data", dateBean);
                }
                // All four groups are delivered together, and the view then computes its query and
                // starts a refresh.
                mView.updateFilterData(scopeBean, roundBean, areaBean, dateBean);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    @Override
    public void saveExportParam(int dataType,int exportCount) {

        // The current request bean is sent as a map, so the saved export parameters match the list
        // last queried.
        addDisposable(apiServer.saveExportParam(dataType, exportCount, GsonUtils.jsonToMap(mRequestBean)),true, new RxNetCallBack<SaveExportParamResponseBean>() {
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
    public void exportData(String orderId, String email) {
        addDisposable(apiServer.exportFaData(orderId, email),true, new RxNetCallBack<ExportDataResponseBean>() {
            @Override
            public void onSuccess(ExportDataResponseBean responseBean) {
                // Success and failure both reach the view through updateExportState, which shows a
                // toast only on success.
                mView.updateExportState(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.updateExportState(false);
            }
        });
    }
}
