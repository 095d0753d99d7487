/*
 * Loads the user's financing list twenty items at a time and sends saves of new demands and
 * contact clues for MineFinancingFragment. The adapter is created on the first getData call and
 * handed to the view, which attaches it to the list. Tapping an item opens a product detail page,
 * and the adapter's load-more hook calls getData(false). Results return through the view's
 * stopRefresh, updateFilterData and updateFinancingSuccess callbacks. Every request is registered
 * through addDisposable.
 */
package com.mitazo.geniedata.ui.mine_financing;

import android.widget.Toast;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.request.SaveFinancingDemandRequestBean;
import com.mitazo.geniedata.data.bean.response.GetUserFinancingListResponseBean;
import com.mitazo.geniedata.util.DetailUtils;
import com.mitazo.geniedata.util.GsonUtils;

import java.util.List;

public class MineFinancingPresenterImpl extends BasePresenterImpl<MineFinancingContract.View>
        implements MineFinancingContract.Presenter {

    /**
     * Last page requested, counting from 1; 0 means nothing has been requested since the last
     * refresh.
     */
    private int page;
    private MineFinancingAdapter mAdapter;

    public MineFinancingPresenterImpl(MineFinancingContract.View mView) {
        super(mView);
        // Connects both sides, so creating this object is all the view needs to do.
        mView.setPresenter(this);
    }

    @Override
    public void getData(boolean isRefresh) {
        // Lazy creation gives the view its adapter before the first response tries to fill it.
        if (mAdapter == null) {
            initAdapter();
        }
        if (isRefresh) {
            page = 0;
        }
        // page is raised before the call, so a refresh requests page 1 and each load-more requests
        // the next page.
        addDisposable(apiServer.getUserFinancingList(++page, 20), new RxNetCallBack<GetUserFinancingListResponseBean>() {
            @Override
            public void onSuccess(GetUserFinancingListResponseBean responseBean) {
                // Page 1 replaces the list and ends the pull animation; later pages are appended.
                if (page == 1) {
                    mView.stopRefresh(true);
                    mAdapter.setNewInstance(responseBean.getList());
                } else {
                    mAdapter.addData(responseBean.getList());
                }
                // A page shorter than 20 is treated as the last one. With 45 items, pages one and
                // two hold 20 each, page three holds 5, and load-more stops there.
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
                    // Rolling the counter back makes the next load-more retry the same page. A
                    // failed first page leaves page at 1 and only ends the refresh as failed.
                    page--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    @Override
    public void saveFinancingClue(String ticket, String remarks) {
        addDisposable(apiServer.saveFinancingClue(ticket, remarks), true, new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String responseBean) {
                Toast.makeText(mView.getContext(), "联系成功", Toast.LENGTH_SHORT).show();
                mView.updateFinancingSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    @Override
    public void saveFinancingDemand(SaveFinancingDemandRequestBean requestBean) {
        // The request bean is turned into a map by GsonUtils.jsonToMap before it is sent.
        addDisposable(apiServer.saveFinancingDemand(GsonUtils.jsonToMap(requestBean)), new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String responseBean) {
                Toast.makeText(mView.getContext(), "提交成功", Toast.LENGTH_SHORT).show();
                mView.updateFinancingSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    @Override
    public void roundFilter() {
        // The round list is requested with an empty argument, and the fragment builds its round
        // picker from the answer.
        addDisposable(apiServer.roundFilter(""), new RxNetCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> responseBean) {
                mView.updateFilterData(responseBean);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    private void initAdapter() {
        mAdapter = new MineFinancingAdapter();
        // Opens the product detail for the tapped row using that row's ticket.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            GetUserFinancingListResponseBean.ListBean item = mAdapter.getItem(position);
            DetailUtils.toProductDetail(mView.getContext(), item.getTicket());
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getData(false));
        mView.updateAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.adapter_empty_view);
    }


}
