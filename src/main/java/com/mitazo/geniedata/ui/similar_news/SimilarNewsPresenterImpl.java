/*
 * Loads related news for one ticket in pages of 20 and feeds them to the view's list adapter, with
 * the type string choosing among three API calls that share one response type and identical
 * handling. getFirstData resets the page counter, stores ticket and type, creates the adapter once
 * and requests page 1. The adapter's load-more callback calls getMoreData, which requests the next
 * page with those stored values. Results for page 1 replace the list and end the refresh
 * indicator, later pages are appended, and both paths share the page counter.
 */
package com.mitazo.geniedata.ui.similar_news;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.response.GetItemNewsResponseBean;
import com.mitazo.geniedata.util.DetailUtils;

/**
 * 相关新闻
 */
public class SimilarNewsPresenterImpl extends BasePresenterImpl<SimilarNewsContract.View> implements SimilarNewsContract.Presenter {
    /**
     * 适配器
     */
    private SimilarNewsAdapter mAdapter;

    /**
     * 标签
     */
    private String ticket;

    /**
     * 页数
     */
    private int page;

    /**
     * 类型
     */
    private String type;

    public SimilarNewsPresenterImpl(SimilarNewsContract.View mView) {
        super(mView);

        mView.setPresenter(this);
    }

    @Override
    public void getFirstData(String ticket, String type) {
        // Zero rather than one, because getMoreData pre-increments before each request, so the
        // first call asks for page 1.
        this.page = 0;
        this.ticket = ticket;
        this.type = type;
        // The adapter and its listeners are built once; later refreshes reuse it and only replace
        // its data.
        if (mAdapter == null) {
            initAdapter();
        }
        getMoreData();
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        mAdapter = new SimilarNewsAdapter();
        // Load-more reuses the ticket and type stored by the last getFirstData call; a tapped row
        // opens the news detail using that item's article id and invest sign.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::getMoreData);

        // 设置监听
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                DetailUtils.toNewsDetail(mView.getContext(),
                        mAdapter.getItem(position).getArticleId(),
                        mAdapter.getItem(position).getInvestSign()));

        // The adapter reaches the RecyclerView only through this call, made once per presenter,
        // and the empty layout is set on it right after.
        mView.updateAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.adapter_empty_view);
    }

    /**
     * 获取更多数据
     */
    private void getMoreData() {
        final int MAX_PAGE_SIZE = 20;

        // type must be non-null, since a switch on a null String throws NullPointerException; a
        // value other than the three cases sends no request and leaves page unchanged.
        switch (type) {
            case "similar_news_product":
                // ++page advances the shared counter before the request is sent, so a refresh asks
                // for page 1 and each load-more asks for the page after the last one requested.
                addDisposable(apiServer.getItemNews(ticket, ++page, MAX_PAGE_SIZE), new
                        RxNetCallBack<GetItemNewsResponseBean>() {
                            @Override
                            public void onSuccess(GetItemNewsResponseBean responseBean) {
                                // page is read when the response arrives; page 1 replaces the
                                // adapter's data and ends the pull-down indicator as successful,
                                // and any later page is appended.
                                if (page == 1) {
                                    mView.stopRefresh(true);
                                    mAdapter.setNewInstance(responseBean.getList());
                                } else {
                                    // 较后页数的数据
                                    mAdapter.addData(responseBean.getList());
                                }

                                // A short page marks the end: with 45 matching items, pages 1 and
                                // 2 return 20 each and page 3 returns 5, so loadMoreEnd stops
                                // further requests; a full page of 20 allows another load-more,
                                // even if that one comes back empty.
                                if (responseBean.getList().size() < MAX_PAGE_SIZE) {
                                    mAdapter.getLoadMoreModule().loadMoreEnd();
                                } else {
                                    mAdapter.getLoadMoreModule().loadMoreComplete();
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                // A failed first page ends the indicator with a failure flag and
                                // leaves the list as it was; a failed later page steps page back
                                // so the next load-more retries the same page number.
                                if (page == 1) {
                                    mView.stopRefresh(false);
                                } else {
                                    page--;
                                    mAdapter.getLoadMoreModule().loadMoreFail();
                                }
                            }
                        });
                break;
            case "similar_news_person":
                // Same handling as the product case, but the request goes to getPersonNews.
                addDisposable(apiServer.getPersonNews(ticket, ++page, MAX_PAGE_SIZE), new
                        RxNetCallBack<GetItemNewsResponseBean>() {
                            @Override
                            public void onSuccess(GetItemNewsResponseBean responseBean) {
                                if (page == 1) {
                                    mView.stopRefresh(true);
                                    mAdapter.setNewInstance(responseBean.getList());
                                } else {
                                    // 较后页数的数据
                                    mAdapter.addData(responseBean.getList());
                                }

                                if (responseBean.getList().size() < MAX_PAGE_SIZE) {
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
                                    page--;
                                    mAdapter.getLoadMoreModule().loadMoreFail();
                                }
                            }
                        });
                break;
            case "similar_news_agency":
                // Same handling again, with the request going to getOrgNews.
                addDisposable(apiServer.getOrgNews(ticket, ++page, MAX_PAGE_SIZE), new
                        RxNetCallBack<GetItemNewsResponseBean>() {
                            @Override
                            public void onSuccess(GetItemNewsResponseBean responseBean) {
                                if (page == 1) {
                                    mView.stopRefresh(true);
                                    mAdapter.setNewInstance(responseBean.getList());
                                } else {
                                    // 较后页数的数据
                                    mAdapter.addData(responseBean.getList());
                                }

                                if (responseBean.getList().size() < MAX_PAGE_SIZE) {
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
                                    page--;
                                    mAdapter.getLoadMoreModule().loadMoreFail();
                                }
                            }
                        });
                break;
        }
    }

}
