/*
 * Runs paged loading for one list: getFirstData records the ticket and title, builds the adapter
 * once and requests page 1, and the adapter's load-more hook calls getMoreData for each later
 * page. The title string chooses the endpoint: getCommonCount for one title, and getCooperateCount
 * with flag 1 or 2 for the other two. Each success either replaces the list and ends the view's
 * refresh (page 1) or appends to it. A short page stops further loading. The request code and the
 * item click handler share the page counter, ticket and title.
 */
package com.mitazo.geniedata.ui.agency_together;

import android.content.Intent;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.response.GetCommonCountResponseBean;
import com.mitazo.geniedata.ui.together_detail.TogetherDetailActivity;

public class AgencyTogetherPresenterImpl extends BasePresenterImpl<AgencyTogetherContract.View> implements AgencyTogetherContract.Presenter {

    /**
     * Created lazily by the first getFirstData; later refreshes reuse it, so listeners, header and
     * empty view are installed once.
     */
    private AgencyTogetherAdapter mAdapter;

    /**
     * Last page requested; getMoreData increments it before each call, so 0 means nothing has been
     * requested and the next request is for page 1.
     */
    private int page;

    private String ticket;
    private String title;
    private String otherTitle;


    /**
     * otherTitle is set only here and is forwarded unchanged to every detail screen this presenter
     * opens.
     */
    public AgencyTogetherPresenterImpl(AgencyTogetherContract.View view, String otherTitle) {
        super(view);
        mView.setPresenter(this);
        this.otherTitle = otherTitle;
    }

    @Override
    public void getFirstData(String ticket, String title) {
        // Resetting to 0 makes the request below ask for page 1, which replaces the items instead
        // of appending.
        page = 0;
        this.ticket = ticket;
        this.title = title;
        if (mAdapter == null) {
            initAdapter();
        }
        getMoreData();
    }

    private void initAdapter() {
        mAdapter = new AgencyTogetherAdapter(true);
        // Load-more reuses getMoreData, which relies on ticket and title already set by
        // getFirstData.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::getMoreData);
        mAdapter.setHeaderView(mView.getHeaderView());

        // Values are read when an item is tapped, so they reflect the latest getFirstData call;
        // the tapped row supplies its relate id, its own ticket and its name.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mView.getContext(), TogetherDetailActivity.class);
            intent.putExtra("together_ticket", ticket);
            intent.putExtra("together_relate_id", mAdapter.getItem(position).getRelateId());
            intent.putExtra("together_title", title);
            intent.putExtra("together_other_ticket", mAdapter.getItem(position).getTicket());
            intent.putExtra("together_other_title", mAdapter.getItem(position).getName());
            intent.putExtra("together_together_title", otherTitle);
            mView.getContext().startActivity(intent);
        });
        mView.updateAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.adapter_empty_view);

    }

    private void getMoreData() {
        // title must be non-null, since switching on a null String throws a NullPointerException;
        // a title outside the three cases sends no request and leaves page unchanged.
        switch (title) {
            case "同投":
                // The increment happens before the call, so after a reset to 0 this asks for page
                // 1 with a page size of 20.
                addDisposable(apiServer.getCommonCount(ticket, ++page, 20), new RxNetCallBack<GetCommonCountResponseBean>() {
                    @Override
                    public void onSuccess(GetCommonCountResponseBean responseBean) {
                        // Page 1 counts as a refresh: the view's refresh indicator stops and the
                        // items are replaced; later pages are appended.
                        if (page == 1) {
                            mView.stopRefresh(true);
                            mAdapter.setNewInstance(responseBean.getList());
                        } else {
                            mAdapter.addData(responseBean.getList());
                        }

                        // A page shorter than 20 is taken as the last one, e.g. 13 items ends
                        // load-more, while exactly 20 allows another request even if nothing
                        // remains.
                        if (responseBean.getList().size() < 20) {
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A failed first page only stops the refresh with a failure flag; the
                        // existing items stay and page stays at 1.
                        if (page == 1) {
                            mView.stopRefresh(false);
                        } else {
                            // Undoing the increment makes a retry ask for the same page, e.g. a
                            // failed page 3 sets page back to 2, and the next attempt asks for 3
                            // again.
                            page--;
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
                break;
            case "先投":
                // Same paging and failure handling as above, but the data comes from
                // getCooperateCount with a trailing flag of 1.
                addDisposable(apiServer.getCooperateCount(ticket, ++page, 20, 1), new RxNetCallBack<GetCommonCountResponseBean>() {
                    @Override
                    public void onSuccess(GetCommonCountResponseBean responseBean) {
                        if (page == 1) {
                            mView.stopRefresh(true);
                            mAdapter.setNewInstance(responseBean.getList());
                        } else {
                            mAdapter.addData(responseBean.getList());
                        }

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
                            page--;
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
                break;
            case "后投":
                // Same flow again, from getCooperateCount with a trailing flag of 2.
                addDisposable(apiServer.getCooperateCount(ticket, ++page, 20, 2), new RxNetCallBack<GetCommonCountResponseBean>() {
                    @Override
                    public void onSuccess(GetCommonCountResponseBean responseBean) {
                        if (page == 1) {
                            mView.stopRefresh(true);
                            mAdapter.setNewInstance(responseBean.getList());
                        } else {
                            mAdapter.addData(responseBean.getList());
                        }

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
                            page--;
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
                break;
            default:
                break;
        }

    }
}
