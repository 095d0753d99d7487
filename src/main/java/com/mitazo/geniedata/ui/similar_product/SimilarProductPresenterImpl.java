/*
 * Loads products related to one ticket in pages of 20 into a list adapter it owns, all through one
 * method that either starts over or continues. A refresh call stores the ticket, resets page and
 * creates the adapter on first use. The adapter's load-more callback calls the same method with
 * the stored ticket and no reset. Page 1 results replace the list and end the refresh indicator,
 * and later pages are appended.
 */
package com.mitazo.geniedata.ui.similar_product;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.response.GetRelatedProductResponseBean;
import com.mitazo.geniedata.util.DetailUtils;

public class SimilarProductPresenterImpl extends BasePresenterImpl<SimilarProductContract.View> implements SimilarProductContract.Presenter {

    /**
     * 适配器
     */
    private SimilarProductAdapter mAdapter;

    /**
     * 标签ID
     */
    private String ticket;

    /**
     * 当前页数
     */
    private int page;

    public SimilarProductPresenterImpl(SimilarProductContract.View mView) {
        super(mView);

        mView.setPresenter(this);
    }

    @Override
    public void getItemSimilar(String ticket, boolean isRefresh) {
        final int MAX_PAGE_SIZE = 20;

        // Without isRefresh, the stored ticket and page carry on, so a load-more asks for page +
        // 1.
        if (isRefresh) {
            this.ticket = ticket;
            this.page = 0;
            if (mAdapter == null) {
                initAdapter();
            }
        }

        addDisposable(apiServer.getRelatedProduct(ticket, ++page, MAX_PAGE_SIZE), new
                RxNetCallBack<GetRelatedProductResponseBean>() {
            @Override
            public void onSuccess(GetRelatedProductResponseBean responseBean) {
                if (page == 1) {
                    mView.stopRefresh(true);
                    mAdapter.setNewInstance(responseBean.getList());
                } else {
                    // 较后页数的数据
                    mAdapter.addData(responseBean.getList());
                }

                // Fewer than 20 items means the last page was reached: for example, 7 items ends
                // loading, while exactly 20 allows another load-more.
                if (responseBean.getList().size() < MAX_PAGE_SIZE) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed first page ends the indicator with a failure flag; a failed later page
                // steps page back so the next load-more repeats the same page number.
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
     * 初始化adapter
     */
    private void initAdapter() {
        // The adapter is constructed with true; its click listener opens the product detail for
        // the tapped item's ticket, and load-more continues with the stored ticket.
        mAdapter = new SimilarProductAdapter(true);
        // 设置监听
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                DetailUtils.toProductDetail(mView.getContext(), mAdapter.getItem(position).getTicket()));
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getItemSimilar(ticket, false));

        mView.updateAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.adapter_empty_view);
    }
}
