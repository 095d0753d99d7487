/*
 * Loads paged lists for the together-detail screen and feeds them to a TogetherDetailAdapter that
 * it creates once and hands to the view. getFirstData stores the title, ticket and id and resets
 * paging, and the title then picks which request runs. The adapter's load-more listener reuses the
 * stored title to fetch later pages. Both requests share the page counter and the same success and
 * failure handling, with pages of 20.
 */
package com.mitazo.geniedata.ui.together_detail;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.response.GetCommonListResponseBean;
import com.mitazo.geniedata.util.DetailUtils;

public class TogetherDetailPresenterImpl extends BasePresenterImpl<TogetherDetailContract.View> implements TogetherDetailContract.Presenter {

    private TogetherDetailAdapter mAdapter;
    private String ticket,title,relateId;
    /**
     * page holds the last page requested. orderType is set only for the "先投" and "后投" titles and
     * is kept for their load-more calls.
     */
    private int page,orderType;

    public TogetherDetailPresenterImpl(TogetherDetailContract.View mView) {
        super(mView);
        mView.setPresenter(this);
    }

    @Override
    public void getFirstData(String title, String relateTicket,String defaultRelateId) {
        // Reset to 0 because each request pre-increments page, so the first call asks for page 1,
        // which the callbacks treat as a refresh.
        page = 0;
        this.ticket = relateTicket;
        this.title = title;
        this.relateId = defaultRelateId;
        if(mAdapter == null){
            initAdapter();
        }
        // A title that matches none of the three cases fetches nothing.
        switch (title){
            case "先投":
                orderType = 1;
                getCooperateData();
                break;
            case "同投":
                getCommonData();
                break;
            case "后投":
                orderType = 2;
                getCooperateData();
                break;
        }
    }

    /**
     * Runs once per presenter. The header view is attached before the adapter is handed to the
     * view, and a tapped item opens the product detail for that row's ticket.
     */
    private void initAdapter() {
        mAdapter = new TogetherDetailAdapter();
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            switch (title){
                case "先投":
                    getCooperateData();
                    break;
                case "同投":
                    getCommonData();
                    break;
                case "后投":
                    getCooperateData();
                    break;
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            DetailUtils.toProductDetail(mView.getContext(), mAdapter.getItem(position).getTicket());
        });
        mAdapter.setHeaderView(mView.getHeaderView());
        mView.updateAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.adapter_empty_view);
    }

    private void getCooperateData(){
        addDisposable(apiServer.getCooperateList(ticket, orderType, relateId, ++page, 20), new RxNetCallBack<GetCommonListResponseBean>() {
            @Override
            public void onSuccess(GetCommonListResponseBean responseBean) {
                // Page 1 replaces the list and ends the refresh; later pages are appended.
                if(TogetherDetailPresenterImpl.this.page == 1){
                    mAdapter.setNewInstance(responseBean.getList());
                    mView.stopRefresh(true);
                }else{
                    mAdapter.addData(responseBean.getList());
                }
                // A page with fewer than 20 rows marks the end and stops load-more; for example,
                // 20 rows leaves it open, while 7 rows closes it.
                if(responseBean.getList().size()<20){
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                }else{
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if(TogetherDetailPresenterImpl.this.page == 1){
                    mView.stopRefresh(false);
                }else{
                    // Undoes the pre-increment so that a retried load-more asks for the same page
                    // again.
                    page--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    private void getCommonData(){
        // Same paging and callback rules as getCooperateData, but orderType is not sent.
        addDisposable(apiServer.getCommonList(ticket, relateId, ++page, 20), new RxNetCallBack<GetCommonListResponseBean>() {
            @Override
            public void onSuccess(GetCommonListResponseBean responseBean) {
                if(TogetherDetailPresenterImpl.this.page == 1){
                    mAdapter.setNewInstance(responseBean.getList());
                    mView.stopRefresh(true);
                }else{
                    mAdapter.addData(responseBean.getList());
                }
                if(responseBean.getList().size()<20){
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                }else{
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if(TogetherDetailPresenterImpl.this.page == 1){
                    mView.stopRefresh(false);
                }else{
                    page--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }
}
