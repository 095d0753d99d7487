/*
 * Loads product pages of 20 from the API into one HomeProductAdapter, builds the filter groups
 * from the server's filter lists, and runs the export requests. getFirstData resets the page
 * counter and builds a new request bean, creates the adapter on first use, then calls getMoreData.
 * The adapter's load-more listener also calls getMoreData, so later pages reuse the same request
 * bean and filters until the next getFirstData. saveExportParam sends that same bean, so an export
 * uses the last query's filters. Filter groups are checked against copies saved under fixed keys
 * and handed to the view, which starts the first query.
 */
package com.mitazo.geniedata.ui.product_library;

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

public class ProductLibraryPresenterImpl extends BasePresenterImpl<ProductLibraryContract.View> implements ProductLibraryContract.Presenter {

    /**
     * Null until the first getFirstData; saveExportParam uses it as it stands.
     */
    private GetItemListRequestBean mRequestBean;
    /**
     * Number of the last page requested; 0 means none yet.
     */
    private int page;
    private HomeProductAdapter mAdapter;

    public ProductLibraryPresenterImpl(ProductLibraryContract.View mView) {
        super(mView);
        // Registers with the view at once, so the view can call this presenter right after
        // construction.
        mView.setPresenter(this);
    }

    @Override
    public void getFirstData(String sort, String region, String scope, String sub_scope, String round, String born_date) {
        // Set to 0 because getMoreData pre-increments, so the first request asks for page 1.
        page = 0;
        mRequestBean = new GetItemListRequestBean();
        mRequestBean.setBornDate(born_date);
        mRequestBean.setRegion(region);
        mRequestBean.setRound(round);
        mRequestBean.setScope(scope);
        // Page size 20 matches the under-20 end check in getMoreData.
        mRequestBean.setNum(20);
        mRequestBean.setSubScope(sub_scope);
        mRequestBean.setSort(sort);

        // Created once and reused across refreshes; page 1 then replaces its data.
        if (null == mAdapter) {
            initAdapter();
        }
        getMoreData();
    }

    private void initAdapter() {
        mAdapter = new HomeProductAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the detail view using the clicked item's ticket.
            DetailUtils.toProductDetail(mView.getContext(), mAdapter.getItem(position).getTicket());
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::getMoreData);
        mView.updateAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.adapter_empty_view);
    }

    private void getMoreData() {
        // After getFirstData this asks for page 1, and each load-more asks for the next page: 2,
        // then 3.
        mRequestBean.setPage(++page);
        addDisposable(apiServer.getItemList(GsonUtils.jsonToMap(mRequestBean)), new RxNetCallBack<GetItemListResponseBean>() {
            @Override
            public void onSuccess(GetItemListResponseBean responseBean) {
                // Page 1 ends the pull-to-refresh, updates the total and replaces the list; later
                // pages are appended.
                if (page == 1) {
                    mView.stopRefresh(true);
                    mView.updateCount(responseBean.getCount());
                    mAdapter.setNewInstance(responseBean.getList());
                } else {
                    mAdapter.addData(responseBean.getList());
                }
                // A short page ends load-more; a full page of 20 allows another request, which may
                // return nothing.
                if (responseBean.getList().size() < 20) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A later page that fails steps the counter back, so a retry asks for the same
                // page: page 3 fails, page becomes 2, the retry asks for 3 again.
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
    public void getProductFilter() {
        addDisposable(apiServer.productFilter(""), new RxNetCallBack<ProductFilterResponseBean>() {
            @Override
            public void onSuccess(ProductFilterResponseBean responseBean) {
                List<FilterBean> beans = new ArrayList<>();
                for (ProductFilterResponseBean.ScopeFilterBean scopeBean : responseBean.getScopeFilter()) {
                    FilterBean filterBean;
                    // Entries named "全部" are built with the extra true flag, here and in each list
                    // below.
                    if (TextUtils.equals(scopeBean.getScope(), "全部")) {
                        filterBean = new FilterBean(scopeBean.getScope(), true);
                    } else {
                        filterBean = new FilterBean(scopeBean.getScope());
                    }
                    // A child group is attached only when the server sends sub-scopes for that
                    // entry.
                    if (scopeBean.getScopeArr().size() > 0) {
                        List<FilterBean> childBeans = new ArrayList<>();
                        for (String string : scopeBean.getScopeArr()) {
                            if (TextUtils.equals(string, "全部")) {
                                childBeans.add(new FilterBean(string, true));
                            } else {
                                childBeans.add(new FilterBean(string));
                            }
                        }
                        filterBean.setChildBean(new FilterTitleBean("子领域", childBeans));
                    }
                    beans.add(filterBean);
                }
                FilterTitleBean scopeBean = new FilterTitleBean("行业领域", beans);
                scopeBean.setSingleChoose(true);

                // When FilterUtils.equal reports a match with the group saved under this key, the
                // saved JSON with its selections is used instead. Otherwise the fresh group
                // overwrites the saved one.
                if (FilterUtils.equal(mView.getContext(), "product_scope_data", scopeBean)) {
                    scopeBean = GsonUtils.jsonToBean(SprefUtils.loadString(mView.getContext(), "product_scope_data"), FilterTitleBean.class);
                } else {
                    FilterUtils.setData(mView.getContext(), "product_scope_data", scopeBean);
                }

                // Round, area and date groups follow the same build-then-check pattern under their
                // own keys.
                List<FilterBean> rounds = new ArrayList<>();
                for (String string : responseBean.getRoundFilter()) {
                    if (TextUtils.equals(string, "全部")) {
                        rounds.add(new FilterBean(string, true));
                    } else {
                        rounds.add(new FilterBean(string));
                    }
                }
                FilterTitleBean roundBean = new FilterTitleBean("当前轮次", rounds);
                if (FilterUtils.equal(mView.getContext(), "product_round_data", roundBean)) {
                    roundBean = GsonUtils.jsonToBean(SprefUtils.loadString(mView.getContext(), "product_round_data"), FilterTitleBean.class);
                } else {
                    FilterUtils.setData(mView.getContext(), "product_round_data", roundBean);
                }

                List<FilterBean> areas = new ArrayList<>();
                for (String string : responseBean.getAreaFilter()) {
                    if (TextUtils.equals(string, "全部")) {
                        areas.add(new FilterBean(string, true));
                    } else {
                        areas.add(new FilterBean(string));
                    }
                }
                FilterTitleBean areaBean = new FilterTitleBean("地区", areas);
                if (FilterUtils.equal(mView.getContext(), "product_area_data", areaBean)) {
                    areaBean = GsonUtils.jsonToBean(SprefUtils.loadString(mView.getContext(), "product_area_data"), FilterTitleBean.class);
                } else {
                    FilterUtils.setData(mView.getContext(), "product_area_data", areaBean);
                }

                List<FilterBean> borns = new ArrayList<>();
                for (String string : responseBean.getBornFilter()) {
                    if (TextUtils.equals(string, "全部")) {
                        borns.add(new FilterBean(string, true));
                    } else {
                        borns.add(new FilterBean(string));
                    }
                }
                FilterTitleBean dateBean = new FilterTitleBean("成立日期", borns);
                if (FilterUtils.equal(mView.getContext(), "product_date_data", dateBean)) {
                    dateBean = GsonUtils.jsonToBean(SprefUtils.loadString(mView.getContext(), "product_date_data"), FilterTitleBean.class);
                } else {
                    FilterUtils.setData(mView.getContext(), "product_date_data", dateBean);
                }

                // The view stores the groups and starts the first query from them.
                mView.updateFilterData(scopeBean, roundBean, areaBean, dateBean);
            }

            // On failure no groups reach the view, so this path never starts a query.
            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    @Override
    public void saveExportParam(int type, int count) {
        // Sends the current request bean as a map, so the export matches the last query's filters.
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

    @Override
    public void exportData(String keyValue, String email) {
        // keyValue is the order id the export dialog returns along with the email.
        addDisposable(apiServer.exportItemsData(keyValue, email), true, new RxNetCallBack<ExportDataResponseBean>() {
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
