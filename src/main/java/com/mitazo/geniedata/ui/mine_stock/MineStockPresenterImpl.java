/*
 * Loads the user's share entries page by page and submits new share requests for the fragment.
 * Refresh and load-more share one page counter. A refresh resets it, fetches page 1 and replaces
 * the adapter's data; a load-more fetches the next page and appends it. The adapter is built on
 * the first getData call and passed to the view, and tapping a row opens its product detail by
 * ticket.
 */
package com.mitazo.geniedata.ui.mine_stock;

import android.text.TextUtils;
import android.widget.Toast;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.request.SaveFinancingDemandRequestBean;
import com.mitazo.geniedata.data.bean.response.GetUserSharesListResponseBean;
import com.mitazo.geniedata.util.DetailUtils;
import com.mitazo.geniedata.util.GsonUtils;

public class MineStockPresenterImpl extends BasePresenterImpl<MineStockContract.View> implements MineStockContract.Presenter {

    private static final int PAGE_SIZE = 20;

    /**
     * Number of the last requested page; 0 before any request.
     */
    private int page;

    private MineStockAdapter mAdapter;

    /**
     * Registers itself with the view so the fragment can call back into this presenter.
     */
    public MineStockPresenterImpl(MineStockContract.View mView) {
        super(mView);
        mView.setPresenter(this);
    }

    @Override
    public void getData(boolean isRefresh) {
        if (mAdapter == null) {
            initAdapter();
        }
        // For example, a refresh moves 0 to 1, and a load-more after page 2 requests page 3.
        if (isRefresh) {
            page = 0;
        }
        page += 1;
        addDisposable(apiServer.getUserSharesList(page, PAGE_SIZE),
                new RxNetCallBack<GetUserSharesListResponseBean>() {

                    @Override
                    public void onSuccess(GetUserSharesListResponseBean responseBean) {
                        // Page 1 means a refresh, so only that path stops the header and replaces
                        // the data.
                        if (page == 1) {
                            mView.stopRefresh(true);
                            mAdapter.setNewInstance(responseBean.getList());
                        } else {
                            mAdapter.addData(responseBean.getList());
                        }
                        // Fewer than PAGE_SIZE entries (for example 13) ends paging. Exactly 20
                        // keeps it open, so a following empty page then ends it.
                        if (responseBean.getList().size() < PAGE_SIZE) {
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
                            // Rolling back lets the next load-more retry the same page.
                            page -= 1;
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void saveSharesLog(SaveFinancingDemandRequestBean requestBean) {
        addDisposable(apiServer.saveSharesLog(GsonUtils.jsonToMap(requestBean)), true,
                new RxNetCallBack<String>() {

                    @Override
                    public void onSuccess(String responseBean) {
                        Toast.makeText(mView.getContext(), "委托成功", Toast.LENGTH_SHORT).show();
                        // The view dismisses the popup and refreshes the list.
                        mView.updateShareSuccess();

                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
    }

    private void initAdapter() {
        mAdapter = new MineStockAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            GetUserSharesListResponseBean.ListBean item = mAdapter.getItem(position);
            // Rows without a ticket cannot open a detail page and show a toast instead.
            if (TextUtils.isEmpty(item.getTicket())) {
                Toast.makeText(mView.getContext(), "无法进入详情页", Toast.LENGTH_SHORT).show();
            } else {
                DetailUtils.toProductDetail(mView.getContext(), item.getTicket());
            }
        });
        // Each load-more asks for the following page without resetting the counter.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getData(false));
        mView.updateAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.adapter_empty_view);
    }

}
