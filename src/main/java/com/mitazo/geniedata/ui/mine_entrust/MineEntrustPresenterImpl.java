/*
 * Loads entrust records page by page into a MineEntrustAdapter, which is built lazily on the first
 * getData call, and handles the actions on each row. A tap on a row's feedback or get button
 * stores that row in mItemBean, and saveEnFeedback and the contact lookup then read it. Each
 * request is registered through addDisposable, and results go back to the view through its update
 * and stop methods. The count, contract save and product search calls are single requests that do
 * not touch the paging state.
 */
package com.mitazo.geniedata.ui.mine_entrust;

import android.graphics.Color;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.SearchEnContractProductResponseBean;
import com.mitazo.geniedata.data.bean.response.GetEnContactCountResponseBean;
import com.mitazo.geniedata.data.bean.response.GetEnContactListResponseBean;
import com.mitazo.geniedata.data.bean.response.SeeContactDataResponseBean;
import com.mitazo.geniedata.util.DetailUtils;

import java.util.List;

public class MineEntrustPresenterImpl extends BasePresenterImpl<MineEntrustContract.View>
        implements MineEntrustContract.Presenter {

    /**
     * Number of the last page requested; it goes up before each request and back down after a
     * failed load-more.
     */
    private int page;

    private MineEntrustAdapter mAdapter;

    /**
     * Row whose feedback or get button was tapped last; saveEnFeedback and getEnContactList send
     * its ticket and contact id.
     */
    GetEnContactListResponseBean.ListBean mItemBean;

    public MineEntrustPresenterImpl(MineEntrustContract.View mView) {
        super(mView);
        mView.setPresenter(this);
    }

    @Override
    public void getData(boolean isRefresh) {
        if (mAdapter == null) initAdapter();

        // A refresh resets page to 0, so the pre-increment asks for page 1. After that, each
        // load-more asks for the next page of 20: two load-mores after a refresh request pages 2
        // and 3.
        if (isRefresh) page = 0;
        addDisposable(apiServer.getEnContactList(++page, 20), new RxNetCallBack<GetEnContactListResponseBean>() {
            @Override
            public void onSuccess(GetEnContactListResponseBean responseBean) {
                if (isRefresh) {
                    mView.stopRefresh(true);
                    mAdapter.setList(responseBean.getList());
                } else
                    mAdapter.addData(responseBean.getList());

                // A page with fewer than 20 items ends load-more. A full page of exactly 20 keeps
                // it open, so one more request follows even if no rows remain.
                if (responseBean.getList().size() < 20)
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                else
                    mAdapter.getLoadMoreModule().loadMoreComplete();
            }

            @Override
            public void onFailure(int code, String msg) {
                // Page 1 failing means the first load or a refresh failed, so only the refresh
                // indicator stops. Otherwise page is rolled back, so a failed request for page 3
                // leaves page at 2 and the retry asks for page 3 again.
                if (page == 1)
                    mView.stopRefresh(false);
                else {
                    page--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    @Override
    public void saveEnFeedback(String content) {
        addDisposable(apiServer.saveEnFeedback(mItemBean.getEcTicket(), content), true, new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String responseBean) {
                mView.updateFeedSuccess(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.updateFeedSuccess(false);
            }
        });
    }

    @Override
    public void getEnContractCount() {
        // A failure is ignored, so the view keeps whatever counts it showed before.
        addDisposable(apiServer.getEnContactCount(""), true, new RxNetCallBack<GetEnContactCountResponseBean>() {
            @Override
            public void onSuccess(GetEnContactCountResponseBean responseBean) {
                mView.updateEnCount(responseBean.getSurplus(), responseBean.getTotal());
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    @Override
    public void saveEnContract(String ticket, String memo) {
        addDisposable(apiServer.saveEnContact(ticket, memo), true, new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String responseBean) {
                mView.updateEnContract(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.updateEnContract(false);
            }
        });
    }

    @Override
    public void searchEnContactProduct(String keyword) {
        addDisposable(apiServer.searchEnContactProduct(keyword, 4), new RxNetCallBack<List<SearchEnContractProductResponseBean>>() {
            @Override
            public void onSuccess(List<SearchEnContractProductResponseBean> responseBean) {
                mView.updateSearchList(responseBean);
            }

            // Search failures leave the view's current list unchanged.
            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    private void initAdapter() {
        mAdapter = new MineEntrustAdapter();

        // The child listener only fires for these registered ids. The row is stored before the
        // switch so that both actions read the tapped row.
        mAdapter.addChildClickViewIds(R.id.entrust_feed, R.id.entrust_get);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mItemBean = mAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.entrust_feed:
                    mView.showFeedBackDialog();
                    break;
                case R.id.entrust_get:
                    getEnContactList();
                    break;
                default:
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap on the whole row opens product details with that row's own ticket and does not
            // change mItemBean.
            DetailUtils.toProductDetail(mView.getContext(), mAdapter.getItem(position).getTicket());
        });

        // Scrolling to the end calls getData(false), which appends the next page instead of
        // replacing the list.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getData(false));

        mView.updateAdapter(mAdapter);
        // The empty-state view is inflated without a parent and given a transparent background
        // before the adapter is shown empty.
        ConstraintLayout rootView = (ConstraintLayout) LayoutInflater.from(mView.getContext()).inflate(R.layout.adapter_empty_view, null);
        rootView.setBackgroundColor(Color.TRANSPARENT);
        mAdapter.setEmptyView(rootView);

    }

    private void getEnContactList() {
        // Fetches contact data for the stored row and hands it to the view; failures are silently
        // dropped.
        addDisposable(apiServer.seeContactData(mItemBean.getContactId(), mItemBean.getEcTicket()), true, new RxNetCallBack<SeeContactDataResponseBean>() {
            @Override
            public void onSuccess(SeeContactDataResponseBean responseBean) {
                mView.updateContractData(responseBean);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }
}
