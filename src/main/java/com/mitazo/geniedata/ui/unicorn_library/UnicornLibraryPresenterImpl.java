/*
 * Drives the unicorn list: it pages through the list endpoint twenty records at a time into one
 * shared adapter, builds the four filter groups from the filter response, and runs the two-step
 * export. getFirstData resets the page and replaces the request bean, then getMoreData advances
 * the page and sends the request. saveExportParam later sends the same bean, so an export uses the
 * last query the list ran. Each filter group is compared with its stored copy, then either
 * restored from it or written over it, before being passed to the view.
 */
package com.mitazo.geniedata.ui.unicorn_library;

import android.text.TextUtils;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.data.bean.request.GetItemListRequestBean;
import com.mitazo.geniedata.data.bean.response.ExportDataResponseBean;
import com.mitazo.geniedata.data.bean.response.FilterBean;
import com.mitazo.geniedata.data.bean.response.FilterTitleBean;
import com.mitazo.geniedata.data.bean.response.GetItemListResponseBean;
import com.mitazo.geniedata.data.bean.response.ProductFilterResponseBean;
import com.mitazo.geniedata.data.bean.response.SaveExportParamResponseBean;
import com.mitazo.geniedata.ui.main.home.common.HomeProductAdapter;
import com.mitazo.geniedata.util.DetailUtils;
import com.mitazo.geniedata.util.FilterUtils;
import com.mitazo.geniedata.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class UnicornLibraryPresenterImpl extends BasePresenterImpl<UnicornLibraryContract.View> implements UnicornLibraryContract.Presenter {

    /**
     * The request from the last getFirstData call; null until the first refresh, then reused by
     * load-more and by saveExportParam.
     */
    private GetItemListRequestBean mRequestBean;
    private HomeProductAdapter mAdapter;
    /**
     * Number of the last page requested; getFirstData sets it to 0 so that the next getMoreData
     * asks for page 1.
     */
    private int page;

    public UnicornLibraryPresenterImpl(UnicornLibraryContract.View mView) {
        super(mView);
        // Registers itself with the view, which is how the fragment's mPresenter gets set.
        mView.setPresenter(this);
    }

    @Override
    public void getFirstData(String region, String scope, String sub_scope, String round, String bornDate) {
        page = 0;
        mRequestBean = new GetItemListRequestBean();
        mRequestBean.setBornDate(bornDate);
        mRequestBean.setRegion(region);
        mRequestBean.setRound(round);
        mRequestBean.setScope(scope);
        mRequestBean.setNum(20);
        mRequestBean.setSubScope(sub_scope);
        // The adapter is created once and kept across refreshes; later refreshes replace its data,
        // not the adapter.
        if (mAdapter == null) {
            initAdapter();
        }
        getMoreData();
    }

    private void initAdapter() {
        mAdapter = new HomeProductAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                DetailUtils.toProductDetail(mView.getContext(), mAdapter.getItem(position).getTicket()));
        // Load-more calls getMoreData, which reuses mRequestBean and only advances the page.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::getMoreData);
        mView.updateAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.adapter_empty_view);
    }

    private void getMoreData() {
        // Pre-increment: a refresh moves page from 0 to 1, load-more moves it from n to n+1, and
        // the new value is sent.
        mRequestBean.setPage(++page);
        addDisposable(apiServer.getUnicornList(GsonUtils.jsonToMap(mRequestBean)), new RxNetCallBack<GetItemListResponseBean>() {
            @Override
            public void onSuccess(GetItemListResponseBean responseBean) {
                // Page 1 is a fresh query: it updates the count header, ends the pull-to-refresh
                // and replaces the list. Later pages append to it.
                if (page == 1) {
                    mView.updateCount(responseBean.getCount());
                    mView.stopRefresh(true);
                    mAdapter.setNewInstance(responseBean.getList());
                } else {
                    mAdapter.addData(responseBean.getList());
                }
                // A page shorter than the 20 requested marks the end. For example, 20 records then
                // 7 loads two pages and stops, while exactly 20 on the last page costs one more
                // request that returns fewer.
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
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
                // Rolls page back so that the next attempt asks for the same page again; a failed
                // page 3 leaves page at 2, and the retry sends 3.
                page--;
            }
        });
    }

    @Override
    public void getProductFilter() {
        addDisposable(apiServer.productFilter(""), new RxNetCallBack<ProductFilterResponseBean>() {
            @Override
            public void onSuccess(ProductFilterResponseBean responseBean) {
                List<FilterBean> beans = new ArrayList<>();
                FilterBean bean;
                for (ProductFilterResponseBean.ScopeFilterBean filterBean : responseBean.getScopeFilter()) {
                    // Only "全部" entries are built with the flag argument true; the others use the
                    // one-argument constructor.
                    if (TextUtils.equals(filterBean.getScope(), "全部")) {
                        bean = new FilterBean(filterBean.getScope(), true);
                    } else {
                        bean = new FilterBean(filterBean.getScope());
                    }
                    // A child group is attached only when the scope has sub-entries; a child named
                    // "全部" gets the same true flag.
                    if (filterBean.getScopeArr().size() > 0) {
                        List<FilterBean> subBeans = new ArrayList<>();
                        for (String text : filterBean.getScopeArr()) {
                            if (TextUtils.equals(text, "全部")) {
                                subBeans.add(new FilterBean(text, true));
                            } else {
                                subBeans.add(new FilterBean(text));
                            }
                        }
                        bean.setChildBean(new FilterTitleBean("子领域", subBeans));
                    }
                    beans.add(bean);
                }
                FilterTitleBean scopeBean = new FilterTitleBean("行业领域", beans);
                // Scope is marked single choice; round, area and date are built without this call.
                scopeBean.setSingleChoose(true);
                // If FilterUtils.equal matches the stored group, the stored JSON is parsed back so
                // the saved selection is kept; otherwise the freshly built group, with its default
                // flags, overwrites the stored one.
                if (FilterUtils.equal(mView.getContext(), "product_scope_data", scopeBean)) {
                    scopeBean = GsonUtils.jsonToBean(SprefUtils.loadString(mView.getContext(), "product_scope_data"), FilterTitleBean.class);
                } else {
                    FilterUtils.setData(mView.getContext(), "product_scope_data", scopeBean);
                }

                // The same build, compare and restore-or-save steps repeat for round, area and
                // date, each under its own key, which the fragment also writes after filtering.
                beans = new ArrayList<>();
                for (String text : responseBean.getRoundFilter()) {
                    if (TextUtils.equals(text, "全部")) {
                        beans.add(new FilterBean(text, true));
                    } else {
                        beans.add(new FilterBean(text));
                    }
                }
                FilterTitleBean roundBean = new FilterTitleBean("当前轮次", beans);
                if (FilterUtils.equal(mView.getContext(), "product_round_data", roundBean)) {
                    roundBean = GsonUtils.jsonToBean(SprefUtils.loadString(mView.getContext(), "product_round_data"), FilterTitleBean.class);
                } else {
                    FilterUtils.setData(mView.getContext(), "product_round_data", roundBean);
                }

                beans = new ArrayList<>();
                for (String text : responseBean.getAreaFilter()) {
                    if (TextUtils.equals(text, "全部")) {
                        beans.add(new FilterBean(text, true));
                    } else {
                        beans.add(new FilterBean(text));
                    }
                }
                FilterTitleBean areaBean = new FilterTitleBean("地区", beans);
                if (FilterUtils.equal(mView.getContext(), "product_area_data", areaBean)) {
                    areaBean = GsonUtils.jsonToBean(SprefUtils.loadString(mView.getContext(), "product_area_data"), FilterTitleBean.class);
                } else {
                    FilterUtils.setData(mView.getContext(), "product_area_data", areaBean);
                }

                beans = new ArrayList<>();
                for (String text : responseBean.getBornFilter()) {
                    if (TextUtils.equals(text, "全部")) {
                        beans.add(new FilterBean(text, true));
                    } else {
                        beans.add(new FilterBean(text));
                    }
                }
                FilterTitleBean dateBean = new FilterTitleBean("成立日期", beans);
                if (FilterUtils.equal(mView.getContext(), "product_date_data", dateBean)) {
                    dateBean = GsonUtils.jsonToBean(SprefUtils.loadString(mView.getContext(), "product_date_data"), FilterTitleBean.class);
                } else {
                    FilterUtils.setData(mView.getContext(), "product_date_data", dateBean);
                }

                // Passing the groups to the view leads to updateTopData, which starts the first
                // list refresh.
                mView.updateFilterData(scopeBean, roundBean, areaBean, dateBean);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    @Override
    public void saveExportParam(int type, int params) {
        // Sends the current mRequestBean as the query. The fragment calls this only once count is
        // set, which needs a first page to have loaded. The true argument is passed here and in
        // exportData but not for list paging.
        addDisposable(apiServer.saveExportParam(type, params,
                GsonUtils.jsonToMap(mRequestBean)), true, new RxNetCallBack<SaveExportParamResponseBean>() {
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
        // The outcome reaches the view as true on success and false on failure.
        addDisposable(apiServer.exportUnicornData(orderId, email), true,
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
