/*
 * Loads financing listings page by page and shows them through an adapter it owns. It mirrors the
 * first page into a local greenDAO table, so cached rows can be shown before the network answers.
 * One page counter, shared by refresh, load-more and both callbacks, drives the paging: refresh
 * resets it, each request increments it, and a failed later page rolls it back. It also submits
 * new needs and contact requests, and fetches round options for the view's picker.
 */
package com.mitazo.geniedata.ui.main.exchange.financing;

import android.util.Log;
import android.widget.Toast;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.BaseApplication;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.request.SaveFinancingDemandRequestBean;
import com.mitazo.geniedata.data.bean.response.GetFinancingListResponseBean;
import com.mitazo.geniedata.data.green_dao.FinancingData;
import com.mitazo.geniedata.data.green_dao.FinancingDataDao;
import com.mitazo.geniedata.util.DetailUtils;
import com.mitazo.geniedata.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class FinancingPresenterImpl extends BasePresenterImpl<FinancingContract.View> implements FinancingContract.Presenter {


    /**
     * Created on the first getFinancingData call and handed to the view; null before that.
     */
    private FinancingAdapter mAdapter;


    ///请求参数
    private int page = 0;

    public FinancingPresenterImpl(FinancingContract.View mView) {
        super(mView);
        // Registers itself with the view; this is how the fragment's mPresenter gets set.
        mView.setPresenter(this);
    }


    @Override
    public void getFinancingData(boolean isRefresh) {

        FinancingDataDao financingDataDao = BaseApplication.getDaoSession().getFinancingDataDao();

        // Only on the first load: the adapter is built, any cached rows are shown at once, and
        // load-more is ended while the network request is still running.
        if (mAdapter == null) {
            initAdapter();
            List<FinancingData> financingDatas = financingDataDao.loadAll();
            if (financingDatas != null && financingDatas.size() > 0) {
                List<GetFinancingListResponseBean.ListBean> listBeans = new ArrayList<>();
                for (FinancingData data : financingDatas) {
                    GetFinancingListResponseBean.ListBean listBean = new GetFinancingListResponseBean.ListBean();
                    listBean.setAmount(data.getAmount());
                    listBean.setIcon(data.getIcon());
                    listBean.setMoney(data.getMoney());
                    listBean.setProduct(data.getProduct());
                    listBean.setRound(data.getRound());
                    listBean.setScope(data.getScope());
                    listBean.setTicket(data.getTicket());
                    listBeans.add(listBean);
                }
                mAdapter.setList(listBeans);
                mAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }
        // page holds the last page requested. Refresh sets it to 0 and the pre-increment below
        // asks for page 1; a load-more after page 1 asks for page 2.
        if (isRefresh) {
            page = 0;
        }
        addDisposable(apiServer.getFinancingList(++page, 20), new RxNetCallBack<GetFinancingListResponseBean>() {
            @Override
            public void onSuccess(GetFinancingListResponseBean responseBean) {
                // Page 1 replaces both the list and the cache: every cached row is deleted and the
                // new rows are inserted, so the table holds only the latest first page.
                if (page == 1) {
                    mAdapter.setList(responseBean.getList());
                    mView.stopRefresh(true);
                    financingDataDao.deleteAll();
                    if (responseBean.getList().size() > 0) {
                        for (GetFinancingListResponseBean.ListBean listBean : responseBean.getList()) {
                            FinancingData financingData = new FinancingData();
                            financingData.setAmount(listBean.getAmount());
                            financingData.setIcon(listBean.getIcon());
                            financingData.setMoney(listBean.getMoney());
                            financingData.setProduct(listBean.getProduct());
                            financingData.setRound(listBean.getRound());
                            financingData.setScope(listBean.getScope());
                            financingData.setTicket(listBean.getTicket());
                            financingDataDao.insertOrReplace(financingData);
                        }
                    }

                } else {
                    mAdapter.addData(responseBean.getList());
                }
                // A page shorter than 20 rows means no more data. With exactly 20 rows load-more
                // stays on, and the next request may come back empty.
                if (responseBean.getList().size() < 20) {
                    mAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                Log.d("getFinancingData", "getFinancingList:");
                // A failed first page only stops the refresh. A failed later page restores page so
                // a retry asks for the same page: if page 3 fails, page returns to 2 and the next
                // load asks for 3.
                if (page == 1) {
                    mView.stopRefresh(false);
                } else {
                    --page;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    @Override
    public void saveFinancingClue(String ticket, String phone) {
        // On success it shows a toast and has the view close the popup; failures are ignored here.
        addDisposable(apiServer.saveFinancingClue(ticket, phone), true, new RxNetCallBack<String>() {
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
        // The request bean is turned into a map before sending. Only success closes the popup, so
        // a failed submit leaves the form open.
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
        // The view builds the round picker from these options. On failure the picker stays
        // unbuilt, and the form's round row asks again.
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

    /**
     * Wires load-more to fetch the next page, a row click to the product detail for that row's
     * ticket, and the contact button to the contact form for that row.
     */
    private void initAdapter() {
        mAdapter = new FinancingAdapter();

        mAdapter.setEmptyView(R.layout.view_empty);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            getFinancingData(false);
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            DetailUtils.toProductDetail(mView.getContext(), mAdapter.getItem(position).getTicket());
        });

        mAdapter.addChildClickViewIds(R.id.product_contract);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mView.publishFinancing(mAdapter.getItem(position));
        });

        // The adapter reaches the view before the second empty view is set. The layout set last,
        // adapter_empty_view, is the one in use.
        mView.updateAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.adapter_empty_view);
    }
}
