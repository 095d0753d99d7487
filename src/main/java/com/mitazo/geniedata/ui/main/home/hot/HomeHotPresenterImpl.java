/*
 * Presenter for the hot-news feed, which pages by a server-issued cursor rather than a page
 * number. On the first call it builds the adapter, shows any rows cached in the local greenDAO
 * table right away, then requests fresh data. isFirst tells the shared response handler whether to
 * replace the list and rewrite the cache, or append a load-more page. Each successful first page
 * replaces the whole cache, so it always holds the latest refreshed list.
 */
package com.mitazo.geniedata.ui.main.home.hot;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.BaseApplication;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.response.GetNewsDataResponseBean;
import com.mitazo.geniedata.data.green_dao.HomeHotData;
import com.mitazo.geniedata.data.green_dao.HomeHotDataDao;
import com.mitazo.geniedata.util.DetailUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeHotPresenterImpl extends BasePresenterImpl<HomeHotContract.View> implements HomeHotContract.Presenter {

    private HomeHotAdapter mAdapter;
    /**
     * Starts as the current time in whole seconds (for example 5250 ms gives "5") and is replaced
     * by the server's cursor after each success.
     */
    private String cursor;
    /**
     * True for a refresh and false for load-more; getFirstData sets it to true and the load-more
     * listener sets it to false before fetching.
     */
    private boolean isFirst = true;

    public HomeHotPresenterImpl(HomeHotContract.View mView) {
        super(mView);
        mView.setPresenter(this);
    }

    @Override
    public void getFirstData() {
        isFirst = true;
        cursor = String.valueOf(System.currentTimeMillis() / 1000);
        if (mAdapter == null) {
            initAdapter();
            // The cache is read only when the adapter is first built, so later refreshes do not
            // show old cached rows.
            List<HomeHotData> datas = BaseApplication.getApplication().getDaoSession().getHomeHotDataDao().loadAll();
            if (datas != null && datas.size() > 0) {
                List<GetNewsDataResponseBean.ListBean> newDatas = new ArrayList<>();
                // Copies the same fields the save loop in getMoreData writes, so a field added to
                // one loop must be added to the other.
                for (HomeHotData data : datas) {
                    GetNewsDataResponseBean.ListBean newData = new GetNewsDataResponseBean.ListBean();
                    newData.setArticleId(data.getArticleId());
                    newData.setCoverIcon(data.getCoverIcon());
                    newData.setCoverIconArr(data.getCoverIconArr());
                    newData.setCoverWidth(data.getCoverWidth());
                    newData.setDetail(data.getDetail());
                    newData.setHits(data.getHits());
                    newData.setIsRead(data.getIsRead());
                    newData.setIsTop(data.getIsTop());
                    newData.setNewsAuthor(data.getNewsAuthor());
                    newData.setNewsSource(data.getNewsSource());
                    newData.setNewsTime(data.getNewsTime());
                    newData.setSummary(data.getSummary());
                    newData.setTicket(data.getTicket());
                    newData.setTimeStr(data.getTimeStr());
                    newData.setTitle(data.getTitle());
                    newDatas.add(newData);
                }
                mAdapter.setNewInstance(newDatas);
            }
        }
        getMoreData();
    }

    private void initAdapter() {
        mAdapter = new HomeHotAdapter();
        mAdapter.addChildClickViewIds(R.id.recommend_close, R.id.recommend_close_left);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            isFirst = false;
            getMoreData();
        });
        mAdapter.setOnItemClickListener(((adapter, view, position) -> {
            DetailUtils.toNewsDetail(mView.getContext(), mAdapter.getItem(position).getArticleId(), mAdapter.getItem(position).getInvestSign());
            // Marks the item read locally and redraws the list so its title switches to the read
            // colour.
            mAdapter.getItem(position).setIsRead("1");
            mAdapter.notifyDataSetChanged();
        }));
        mView.updateAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.adapter_empty_view);
    }

    public void getMoreData() {
        addDisposable(apiServer.getInvestNews(cursor), new RxNetCallBack<GetNewsDataResponseBean>() {
            @Override
            public void onSuccess(GetNewsDataResponseBean responseBean) {
                // The cursor advances before branching, so the next load-more continues after this
                // page whether it was a refresh or not.
                cursor = responseBean.getCursor();
                if (isFirst) {
                    mAdapter.setNewInstance(responseBean.getList());
                    mView.stopRefresh(true);
                    HomeHotDataDao homeHotDataDao = BaseApplication.getApplication().getDaoSession().getHomeHotDataDao();
                    // The cache is cleared and rewritten only for a non-empty page, so an empty
                    // refresh leaves the old cache in place even though the list is emptied.
                    if (responseBean.getList().size() > 0) {
                        homeHotDataDao.deleteAll();
                        for (GetNewsDataResponseBean.ListBean bean : responseBean.getList()) {
                            HomeHotData data = new HomeHotData();
                            data.setArticleId(bean.getArticleId());
                            data.setCoverIcon(bean.getCoverIcon());
                            data.setCoverIconArr(bean.getCoverIconArr());
                            data.setCoverWidth(bean.getCoverWidth());
                            data.setDetail(bean.getDetail());
                            data.setHits(bean.getHits());
                            data.setIsRead(bean.getIsRead());
                            data.setIsTop(bean.getIsTop());
                            data.setNewsAuthor(bean.getNewsAuthor());
                            data.setNewsSource(bean.getNewsSource());
                            data.setNewsTime(bean.getNewsTime());
                            data.setSummary(bean.getSummary());
                            data.setTicket(bean.getTicket());
                            data.setTimeStr(bean.getTimeStr());
                            data.setTitle(bean.getTitle());
                            homeHotDataDao.insertOrReplace(data);
                        }
                    }
                } else {
                    mAdapter.addData(responseBean.getList());
                }
                // Paging ends only on an empty page, not on a short one.
                if (responseBean.getList().size() > 0) {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure leaves the cursor unchanged, so a retry requests the same page again.
                if (isFirst) {
                    mView.stopRefresh(false);
                } else {
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }
}
