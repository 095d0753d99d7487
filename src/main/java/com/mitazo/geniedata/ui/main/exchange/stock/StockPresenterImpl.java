/*
 * Presents a paged list of share-sale entries, submits sale requests and uploads a card image. On
 * its first call, getSharesSaleList builds the adapter and fills it from the greenDAO cache, then
 * requests a page from the server. A first-page response replaces both the list and the cache.
 * Later pages are appended when the adapter's load-more listener calls the method again with the
 * stored type. The page and type fields hold the paging state that the network callbacks and that
 * listener read.
 */
package com.mitazo.geniedata.ui.main.exchange.stock;

import android.text.TextUtils;
import android.widget.Toast;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.BaseApplication;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.data.bean.request.SaveFinancingDemandRequestBean;
import com.mitazo.geniedata.data.bean.response.GetSharesSaleListResponseBean;
import com.mitazo.geniedata.data.green_dao.SharesSaleData;
import com.mitazo.geniedata.data.green_dao.SharesSaleDataDao;
import com.mitazo.geniedata.http.RetrofitService;
import com.mitazo.geniedata.util.DateUtils;
import com.mitazo.geniedata.util.GsonUtils;
import com.mitazo.geniedata.util.Md5Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class StockPresenterImpl extends BasePresenterImpl<StockContract.View> implements StockContract.Presenter {

    /**
     * Number of the last page requested; 0 before any request. It is pre-incremented for each
     * call, so the first request after a refresh asks for page 1. A failed load-more rolls it
     * back.
     */
    private int page;
    private StockAdapter mAdapter;
    /**
     * Stores the last type passed in, so the load-more listener and item clicks reuse the same
     * filter without the view passing it again.
     */
    private int type;


    public StockPresenterImpl(StockContract.View mView) {
        super(mView);
        mView.setPresenter(this);
    }

    @Override
    public void getSharesSaleList(boolean isRefresh, int type) {
        this.type = type;
        SharesSaleDataDao sharesLogDataDao = BaseApplication.getDaoSession().getSharesSaleDataDao();
        // The cache is read only once, when the adapter is first built, so cached rows show while
        // the first network page is still loading. Later calls skip this block.
        if (mAdapter == null) {
            initAdapter();
            //从数据库中加载数据进行显示
            List<SharesSaleData> localDatas = sharesLogDataDao.loadAll();
            if (localDatas != null && localDatas.size() > 0) {
                List<GetSharesSaleListResponseBean.ListBean> data = new ArrayList<>();
                for (SharesSaleData bean : localDatas) {
                    GetSharesSaleListResponseBean.ListBean saleListBean = new GetSharesSaleListResponseBean.ListBean();
                    saleListBean.setAmount(bean.getAmount());
                    saleListBean.setIcon(bean.getIcon());
                    saleListBean.setMoney(bean.getMoney());
                    saleListBean.setProduct(bean.getProduct());
                    saleListBean.setBusiness(bean.getBusiness());
                    saleListBean.setScope(bean.getScope());
                    saleListBean.setTicket(bean.getTicket());
                    saleListBean.setMoneyVal(bean.getMoneyVal());
                    data.add(saleListBean);
                }
                mAdapter.setList(data);
                // Ends load-more on the cached list so scrolling cannot request page 2 before the
                // network response for page 1 has arrived.
                mAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }
        if (isRefresh) {
            page = 0;
        }
        // With isRefresh true the page resets to 0, so ++page sends 1. Otherwise it sends the next
        // page: after page 2 has loaded, this requests page 3. The value 20 is the page size that
        // the last-page check below relies on.
        addDisposable(apiServer.getSharesSaleList(++page, 20, type), new RxNetCallBack<GetSharesSaleListResponseBean>() {
            @Override
            public void onSuccess(GetSharesSaleListResponseBean responseBean) {
                // Page 1 replaces the adapter's data and rewrites the cache, so the cache holds
                // only the most recent first page.
                if (page == 1) {
                    mAdapter.setNewInstance(responseBean.getList());
                    mView.stopRefresh(true);
                    // 清除旧的数据再重新保存
                    sharesLogDataDao.deleteAll();
                    //保存每次刷新的数据到数据库
                    if (responseBean.getList().size() > 0) {
                        for (GetSharesSaleListResponseBean.ListBean bean : responseBean.getList()) {
                            SharesSaleData saleData = new SharesSaleData();
                            saleData.setAmount(bean.getAmount());
                            saleData.setIcon(bean.getIcon());
                            saleData.setMoney(bean.getMoney());
                            saleData.setProduct(bean.getProduct());
                            saleData.setBusiness(bean.getBusiness());
                            saleData.setScope(bean.getScope());
                            saleData.setTicket(bean.getTicket());
                            saleData.setMoneyVal(bean.getMoneyVal());
                            sharesLogDataDao.insertOrReplace(saleData);
                        }
                    }

                } else {
                    mAdapter.addData(responseBean.getList());
                }
                // A page shorter than the requested 20 counts as the last one. With 13 items,
                // load-more ends. With exactly 20 it stays enabled, so a further request may come
                // back empty.
                if (responseBean.getList().size() < 20) {
                    mAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only pages after the first are rolled back. If page 3 fails, page returns to 2,
                // so the next load-more asks for page 3 again.
                mView.stopRefresh(false);
                if (page > 1) {
                    page--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    private void initAdapter() {
        mAdapter = new StockAdapter();
        mAdapter.setEmptyView(R.layout.view_empty);
        // The lambda reads the type field when it runs, not when it is created, so load-more
        // always uses the most recent type.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getSharesSaleList(false, type));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mView.publishFinancing(mAdapter.getItem(position), 1, type);
        });
        mView.updateAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.adapter_empty_view);
    }

    @Override
    public void saveSharesLog(SaveFinancingDemandRequestBean requestBean) {
        // The request bean is turned into a field map through Gson before it is sent.
        addDisposable(apiServer.saveSharesLog(GsonUtils.jsonToMap(requestBean)), true,
                new RxNetCallBack<String>() {
                    @Override
                    public void onSuccess(String responseBean) {
                        Toast.makeText(mView.getContext(), "委托成功", Toast.LENGTH_SHORT).show();
                        mView.updateShareSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
    }

    @Override
    public void saveCard(String path) {
        File file = new File(path);
        // The file is always labelled image/jpeg, whatever its extension, and is sent in the form
        // field named image.
        RequestBody photoRequestBody = RequestBody.create(file, MediaType.parse("image/jpeg"));
        MultipartBody.Part photo = MultipartBody.Part.createFormData("image", file.getName(), photoRequestBody);
        List<MultipartBody.Part> parts = new ArrayList<>();
        // The uid can be empty when no user id is stored.
        String uid = SprefUtils.loadUserId(mView.getContext());
        // the "999" fallback only enters the token, the uid part keeps the stored value
        String token = Md5Utils.md5(Md5Utils.md5(TextUtils.isEmpty(uid) ? "999" : uid) + Md5Utils.md5(RetrofitService.SALT)
                + Md5Utils.md5(DateUtils.formatDateToDashYearMonthDayHourMinute(new Date(System.currentTimeMillis()))));
        // The token mixes in the current time formatted to the minute, so its value changes from
        // one minute to the next.
        parts.add(MultipartBody.Part.createFormData("uid", uid));
        parts.add(MultipartBody.Part.createFormData("version", "2.5.0"));
        parts.add(MultipartBody.Part.createFormData("token", token));
        addDisposable(apiServer.saveCard(parts, photo), true,
                new RxNetCallBack<String>() {
                    @Override
                    public void onSuccess(String responseBean) {
                        // The response string is passed to the view as the uploaded card's URL.
                        mView.updateCardUrl(responseBean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
    }


}
