/*
 * Loads one of four paged lists for a track, choosing the list kind from the title string, and
 * feeds the results into a single adapter that it creates and hands to the view. getFirstData must
 * run first, because it stores title and tag, resets page and builds the adapter; the adapter's
 * load-more listener then calls getMoreData for each later page. The title, tag, page and mAdapter
 * fields are shared between those calls and the network callbacks. Page 1 results replace the list
 * and end the view's refresh, while later pages are appended. A page shorter than 20 items ends
 * loading.
 */
package com.mitazo.geniedata.ui.field_detail.child;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.response.GetAgencyListResponseBean;
import com.mitazo.geniedata.data.bean.response.GetItemListResponseBean;
import com.mitazo.geniedata.data.bean.response.GetReportListResponseBean;
import com.mitazo.geniedata.data.bean.response.GetTrackNewsListResponseBean;
import com.mitazo.geniedata.ui.main.home.common.HomeAgencyAdapter;
import com.mitazo.geniedata.ui.main.home.common.HomeProductAdapter;
import com.mitazo.geniedata.ui.main.home.common.HomeReportAdapter;
import com.mitazo.geniedata.util.DetailUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;

public class FieldChildPresenterImpl extends BasePresenterImpl<FieldChildContract.View> implements FieldChildContract.Presenter {
    /**
     * 判断是产品、新闻、研报、投资机构
     */
    private String title;
    /**
     * 赛道名
     */
    private String tag;
    /**
     * 页码
     */
    private int page;

    /**
     * Built only on the first getFirstData call and kept after that, so its item type is fixed by
     * the title in effect at that time.
     */
    private CommonBaseAdapter mAdapter;

    public FieldChildPresenterImpl(FieldChildContract.View view) {
        super(view);
        view.setPresenter(this);
    }


    @Override
    public void getFirstData(String title, String tag) {
        this.title = title;
        this.tag = tag;
        // Page starts at 0 because getMoreData increments it before each request, so the first
        // request asks for page 1, and that page's result replaces the adapter contents instead of
        // appending to them.
        page = 0;
        // The adapter must exist before getMoreData runs, since every success and failure callback
        // uses mAdapter.
        if (mAdapter == null) {
            initAdapter();
        }
        getMoreData();
    }

    private void initAdapter() {
        // The title must equal one of the four case strings. If it matches none, mAdapter stays
        // null and the setOnItemClickListener call below throws a NullPointerException.
        switch (title) {
            case "\u8d5b\u9053\u65b0\u95fb":
                mAdapter = new FieldNewsAdapter();
                break;
            case "\u8d5b\u9053\u62a5\u544a":
                mAdapter = new HomeReportAdapter();
                break;
            case "\u521b\u4e1a\u9879\u76ee":
                mAdapter = new HomeProductAdapter();
                break;
            case "\u6295\u8d44\u673a\u6784":
                mAdapter = new HomeAgencyAdapter();
                break;
        }
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Switches on the current title and casts the clicked item to the bean type held by
            // the adapter built for that title. It then opens the matching detail screen with that
            // bean's article id, report url and title, or ticket.
            switch (title) {
                case "\u8d5b\u9053\u65b0\u95fb":
                    DetailUtils.toNewsDetail(mView.getContext(), ((GetTrackNewsListResponseBean.ListBean) mAdapter.getItem(position)).getArticleId());
                    break;
                case "\u8d5b\u9053\u62a5\u544a":
                    DetailUtils.toPdfDetail(mView.getContext(), ((GetReportListResponseBean.ListBean) mAdapter.getItem(position)).getUrl(), ((GetReportListResponseBean.ListBean) mAdapter.getItem(position)).getTitle());
                    break;
                case "\u521b\u4e1a\u9879\u76ee":
                    DetailUtils.toProductDetail(mView.getContext(), ((GetItemListResponseBean.ListBean) mAdapter.getItem(position)).getTicket());
                    break;
                case "\u6295\u8d44\u673a\u6784":
                    DetailUtils.toAgencyDetail(mView.getContext(), ((GetAgencyListResponseBean.ListBean) mAdapter.getItem(position)).getTicket());
                    break;
            }
        });
        // Each scroll to the end calls getMoreData, which requests the next page number.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::getMoreData);
        mView.updateAdapter(mAdapter);
        // Set after the adapter is handed to the view. The empty layout is shown while the adapter
        // has no items.
        mAdapter.setEmptyView(R.layout.adapter_empty_view);
    }

    private void getMoreData() {
        // Each branch increments page inside the request call and uses a fixed page size of 20.
        // The callbacks then read page to decide whether the result is the first page or a later
        // one.
        switch (title) {
            case "\u8d5b\u9053\u65b0\u95fb":
                addDisposable(apiServer.getTrackNewsList(++page, 20, tag), new RxNetCallBack<GetTrackNewsListResponseBean>() {
                    @Override
                    public void onSuccess(GetTrackNewsListResponseBean bean) {
                        // The first page replaces any earlier items, for example after a new
                        // getFirstData call, and ends the view's refresh indicator. Later pages
                        // are appended after the existing items.
                        if (page == 1) {
                            mAdapter.setNewInstance(bean.getList());
                            mView.stopRefresh(true);
                        } else {
                            mAdapter.addData(bean.getList());
                        }
                        // A short page means there is no more data. For example, with 45 items the
                        // pages hold 20, 20 and 5, and the third call ends loading. With exactly
                        // 40 items, a third, empty request is needed before loading ends. A full
                        // page marks loading complete, so the next scroll requests another page.
                        if (bean.getList().size() < 20) {
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // When the first page fails, page stays at 1, and the next getFirstData
                        // call resets it anyway. When a later page fails, page is decremented so
                        // that a retry asks for the same page. For example, if page 3 fails, page
                        // returns to 2 and the retry requests page 3 again.
                        if (page == 1) {
                            mView.stopRefresh(false);
                        } else {
                            --page;
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
                break;
            case "\u8d5b\u9053\u62a5\u544a":
                // This branch uses the same paging and callback rules as the news branch, against
                // the track report list.
                addDisposable(apiServer.getTrackReportList(++page, 20, tag), new RxNetCallBack<GetReportListResponseBean>() {
                    @Override
                    public void onSuccess(GetReportListResponseBean bean) {
                        if (page == 1) {
                            mAdapter.setNewInstance(bean.getList());
                            mView.stopRefresh(true);
                        } else {
                            mAdapter.addData(bean.getList());
                        }
                        if (bean.getList().size() < 20) {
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
                            --page;
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
                break;
            case "\u521b\u4e1a\u9879\u76ee":
                // This branch uses the same paging and callback rules, against the track item
                // list.
                addDisposable(apiServer.getTrackItemList(++page, 20, tag), new RxNetCallBack<GetItemListResponseBean>() {
                    @Override
                    public void onSuccess(GetItemListResponseBean bean) {
                        if (page == 1) {
                            mAdapter.setNewInstance(bean.getList());
                            mView.stopRefresh(true);
                        } else {
                            mAdapter.addData(bean.getList());
                        }
                        if (bean.getList().size() < 20) {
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
                            --page;
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
                break;
            case "\u6295\u8d44\u673a\u6784":
                // This branch uses the same paging and callback rules, against the track
                // organization list, whose beans the agency adapter displays.
                addDisposable(apiServer.getTrackOrgList(++page, 20, tag), new RxNetCallBack<GetAgencyListResponseBean>() {
                    @Override
                    public void onSuccess(GetAgencyListResponseBean bean) {
                        if (page == 1) {
                            mAdapter.setNewInstance(bean.getList());
                            mView.stopRefresh(true);
                        } else {
                            mAdapter.addData(bean.getList());
                        }
                        if (bean.getList().size() < 20) {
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
                            --page;
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
                break;
        }
    }

}
