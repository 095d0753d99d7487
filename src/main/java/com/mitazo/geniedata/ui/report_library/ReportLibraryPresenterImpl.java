/*
 * Loads a paged list of reports into a HomeReportAdapter and builds three filter groups for the
 * report library view. getFirstData resets the shared request and page counter, creates the
 * adapter on its first call only, and fetches page 1. The adapter's load-more listener then calls
 * getMoreData for each further page, reusing the same request and counter. getReportFilter turns
 * each server filter list into a titled group, keeps the 全部 entry preselected, and reconciles each
 * group with a copy kept in preferences before passing all three to the view.
 */
package com.mitazo.geniedata.ui.report_library;

import android.text.TextUtils;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.data.bean.request.GetReportListRequestBean;
import com.mitazo.geniedata.data.bean.response.FilterBean;
import com.mitazo.geniedata.data.bean.response.FilterTitleBean;
import com.mitazo.geniedata.data.bean.response.GetReportListResponseBean;
import com.mitazo.geniedata.data.bean.response.ReportFilterResponseBean;
import com.mitazo.geniedata.ui.main.home.common.HomeReportAdapter;
import com.mitazo.geniedata.util.DetailUtils;
import com.mitazo.geniedata.util.FilterUtils;
import com.mitazo.geniedata.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportLibraryPresenterImpl extends BasePresenterImpl<ReportLibraryContract.View> implements ReportLibraryContract.Presenter {
    /**
     * Request shared by all pages of one query; it is rebuilt only in getFirstData, so getMoreData
     * needs getFirstData to have run first.
     */
    private GetReportListRequestBean mRequestBean;
    private HomeReportAdapter mAdapter;
    /**
     * Last requested page number: 0 means nothing has been requested yet, and the first request
     * sends 1.
     */
    private int page;

    public ReportLibraryPresenterImpl(ReportLibraryContract.View mView) {
        super(mView);
        mView.setPresenter(this);
    }

    @Override
    public void getFirstData(String reportType, String reportDate, String source) {
        // Resetting to 0 makes the ++page in getMoreData send page 1, which the success handler
        // treats as a refresh that replaces the list.
        page = 0;
        mRequestBean = new GetReportListRequestBean();
        mRequestBean.setReportType(reportType);
        mRequestBean.setReportDate(reportDate);
        mRequestBean.setSource(source);
        // Page size of 20, which must match the 20 that onSuccess uses to detect the last page.
        mRequestBean.setNum(20);
        // The adapter and its listeners are set up once, so later filter changes reuse it instead
        // of binding a second adapter to the view.
        if (mAdapter == null) initAdapter();
        getMoreData();
    }

    private void initAdapter() {
        mAdapter = new HomeReportAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> DetailUtils.toPdfDetail(mView.getContext(), mAdapter.getItem(position).getUrl(), mAdapter.getItem(position).getTitle()));
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::getMoreData);
        mView.updateAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.adapter_empty_view);
    }

    private void getMoreData() {
        // The counter is advanced before the call is made; onFailure rolls it back for any page
        // after the first.
        mRequestBean.setPage(++page);
        addDisposable(apiServer.getReportList(GsonUtils.jsonToMap(mRequestBean)), new RxNetCallBack<GetReportListResponseBean>() {
            @Override
            public void onSuccess(GetReportListResponseBean responseBean) {
                // Page 1 replaces the adapter contents and ends the pull-to-refresh, while later
                // pages append.
                if (page == 1) {
                    mView.stopRefresh(true);
                    mAdapter.setNewInstance(responseBean.getList());
                } else {
                    mAdapter.addData(responseBean.getList());
                }
                // A page shorter than the page size ends paging: 20 items calls loadMoreComplete
                // and allows another load, and 13 items calls loadMoreEnd and stops further loads.
                if (responseBean.getList().size() < 20) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // For example, if page 3 fails, page drops back to 2, so the next load-more asks
                // for page 3 again. A failed first page only stops the refresh, and the counter
                // stays at 1.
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
    public void getReportFilter() {
        addDisposable(apiServer.reportFilter(""), new RxNetCallBack<ReportFilterResponseBean>() {
            @Override
            public void onSuccess(ReportFilterResponseBean responseBean) {
                List<FilterBean> typeList = new ArrayList<>();
                for (String s : responseBean.getTypeFilter()) {
                    // The 全部 entry is built already selected, and every other entry is built with
                    // the one-argument constructor.
                    if (TextUtils.equals(s, "全部")) {
                        typeList.add(new FilterBean(s, true));
                    } else {
                        typeList.add(new FilterBean(s));
                    }
                }
                FilterTitleBean typeBean = new FilterTitleBean("报告类型", typeList);
                // When FilterUtils.equal returns true for the stored key, the group comes from the
                // JSON saved under that key instead of the freshly built one. Otherwise the new
                // group is saved under the key.
                if (FilterUtils.equal(mView.getContext(), "report_type_data", typeBean)) {
                    typeBean = GsonUtils.jsonToBean(SprefUtils.loadString(mView.getContext(), "report_type_data"), FilterTitleBean.class);
                } else {
                    FilterUtils.setData(mView.getContext(), "report_type_data", typeBean);
                }

                // Same steps as the type group, using the source list and its own preference key.
                List<FilterBean> sourceList = new ArrayList<>();
                for (String s : responseBean.getSourceFilter()) {
                    if (TextUtils.equals(s, "全部")) {
                        sourceList.add(new FilterBean(s, true));
                    } else {
                        sourceList.add(new FilterBean(s));
                    }
                }
                FilterTitleBean sourceBean = new FilterTitleBean("机构类型", sourceList);
                if (FilterUtils.equal(mView.getContext(), "report_source_data", sourceBean)) {
                    sourceBean = GsonUtils.jsonToBean(SprefUtils.loadString(mView.getContext(), "report_source_data"), FilterTitleBean.class);
                } else {
                    FilterUtils.setData(mView.getContext(), "report_source_data", sourceBean);
                }

                // Same steps again, for the date list.
                List<FilterBean> dateList = new ArrayList<>();
                for (String s : responseBean.getDateFilter()) {
                    if (TextUtils.equals(s, "全部")) {
                        dateList.add(new FilterBean(s, true));
                    } else {
                        dateList.add(new FilterBean(s));
                    }
                }
                FilterTitleBean dateBean = new FilterTitleBean("报告日期", dateList);
                if (FilterUtils.equal(mView.getContext(), "report_date_data", dateBean)) {
                    dateBean = GsonUtils.jsonToBean(SprefUtils.loadString(mView.getContext(), "report_date_data"), FilterTitleBean.class);
                } else {
                    FilterUtils.setData(mView.getContext(), "report_date_data", dateBean);
                }

                // The view receives the groups in the order type, source, date.
                mView.updateFilterData(typeBean, sourceBean, dateBean);
            }

            // A failed filter request is ignored, so the view gets no filter data.
            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

}
