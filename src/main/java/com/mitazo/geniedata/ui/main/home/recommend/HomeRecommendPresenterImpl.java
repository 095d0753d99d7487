/*
 * Drives the home recommendation feed. On its first call, getRecommend builds the adapter, shows
 * articles cached in the local database and then fetches a server page, where "pull" refreshes the
 * list and any other action appends to it. Full pages sometimes get a trade product entry inserted
 * at a random position. mListBean holds the item whose close button was tapped last, and both the
 * bubble dialog's options and deleteTrade act on it. Most other methods use mAdapter, so
 * getRecommend must run before them. The remaining methods pass feedback, financing and filter
 * requests to the server and report the results to the view.
 */
package com.mitazo.geniedata.ui.main.home.recommend;

import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.BaseApplication;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.request.SaveFinancingDemandRequestBean;
import com.mitazo.geniedata.data.bean.response.GetBannerDataResponseBean;
import com.mitazo.geniedata.data.bean.response.GetNewsDataResponseBean;
import com.mitazo.geniedata.data.green_dao.RecommendData;
import com.mitazo.geniedata.data.green_dao.RecommendDataDao;
import com.mitazo.geniedata.util.DensityUtils;
import com.mitazo.geniedata.util.DetailUtils;
import com.mitazo.geniedata.util.DeviceIdUtil;
import com.mitazo.geniedata.util.GsonUtils;
import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 首页推荐Presenter实现
 */

public class HomeRecommendPresenterImpl extends BasePresenterImpl<HomeRecommendContract.View> implements HomeRecommendContract.Presenter {
    /**
     * Counts pull responses with at least 12 items, and a product is inserted on odd counts.
     * Example: the 1st and 3rd full refresh insert one, the 2nd does not.
     */
    private int pullPage = 0;//pull次数
    /**
     * Counts load-more responses with at least 12 items, and a product is inserted on even counts,
     * so the 2nd and 4th full pages get one but the 1st does not.
     */
    private int pushPage = 0;//push次数
    /**
     * Built once in getRecommend. It shows three feedback options next to the tapped close button.
     */
    private BubbleDialog mBubbleDialog;

    private HomeRecommendAdapter mAdapter;
    /**
     * Set in the item-child click listener before the dialog opens or deleteTrade runs, and read
     * later by the dialog options and by deleteTrade's success callback.
     */
    private GetNewsDataResponseBean.ListBean mListBean;

    /**
     * Registers with the view right away so the view can call the presenter's methods.
     */
    public HomeRecommendPresenterImpl(HomeRecommendContract.View mView) {
        super(mView);
        mView.setPresenter(this);
    }

    @Override
    public void getRecommend(String action) {
        RecommendDataDao mRecommendDataDao = BaseApplication.getDaoSession().getRecommendDataDao();
        // Runs only on the first call. Later calls, including load-more, reuse the same adapter
        // and skip the cache, so the cached list appears once before the first network result.
        if (mAdapter == null) {
            initAdapter();
            //加载本地数据库数据
            getBannerData();
            // The table holds the items of the last non-empty refresh, because a successful pull
            // deletes every row before inserting the new ones.
            List<RecommendData> listRecommend = mRecommendDataDao.loadAll();

            if (listRecommend != null && listRecommend.size() > 0) {
                //数据库读取数据
                List<GetNewsDataResponseBean.ListBean> mListBeans = new ArrayList<>();
                // Copies each cached row field by field. Fields not listed here, such as product
                // and invest sign, are not restored from the cache.
                for (RecommendData mRecommendData : listRecommend) {
                    GetNewsDataResponseBean.ListBean mListBean = new GetNewsDataResponseBean.ListBean();
                    mListBean.setArticleId(mRecommendData.getArticleId());
                    mListBean.setCoverIcon(mRecommendData.getCoverIcon());
                    mListBean.setCoverIconArr(mRecommendData.getCoverIconArr());
                    mListBean.setCoverWidth(mRecommendData.getCoverWidth());
                    mListBean.setDetail(mRecommendData.getDetail());
                    mListBean.setHits(mRecommendData.getHits());
                    mListBean.setIsRead(mRecommendData.getIsRead());
                    mListBean.setIsTop(mRecommendData.getIsTop());
                    mListBean.setNewsAuthor(mRecommendData.getNewsAuthor());
                    mListBean.setNewsSource(mRecommendData.getNewsSource());
                    mListBean.setNewsTime(mRecommendData.getNewsTime());
                    mListBean.setSummary(mRecommendData.getSummary());
                    mListBean.setTicket(mRecommendData.getTicket());
                    mListBean.setTimeStr(mRecommendData.getTimeStr());
                    mListBean.setTitle(mRecommendData.getTitle());
                    mListBeans.add(mListBean);
                }
                mAdapter.setList(mListBeans);
            }
        }

        if (mBubbleDialog == null) {
            initBubbleDialog();
        }
        // The request carries the device ID and the action. The callback treats "pull" as a
        // refresh and every other value as a load-more.
        addDisposable(apiServer.getNewsChoiceV2(DeviceIdUtil.getDeviceId(mView.getContext()), action),
                new RxNetCallBack<GetNewsDataResponseBean>() {
                    @Override
                    public void onSuccess(GetNewsDataResponseBean responseBean) {
                        if (TextUtils.equals(action, "pull")) {
                            // Reports the refresh result to the view with the item count, even
                            // when that count is zero.
                            mView.stopRefresh(true, responseBean.getList().size());
                            if (responseBean.getList().size() > 0) {
                                // Replaces the list only when items arrived, so an empty refresh
                                // keeps the current items and the cache.
                                mAdapter.setNewInstance(responseBean.getList());
                                // Only full pages of 12 or more count toward the product insertion
                                // schedule.
                                if (responseBean.getList().size() >= 12) {
                                    pullPage++;
                                    if (pullPage % 2 == 1) {
                                        getTradeProduct(action);
                                    }
                                }
                                //先清空本地数据
                                mRecommendDataDao.deleteAll();
                                //写入最新数据
                                for (GetNewsDataResponseBean.ListBean mListBean : responseBean.getList()) {
                                    RecommendData mRecommendData = new RecommendData();
                                    mRecommendData.setArticleId(mListBean.getArticleId());
                                    mRecommendData.setCoverIcon(mListBean.getCoverIcon());
                                    mRecommendData.setCoverIconArr(mListBean.getCoverIconArr());
                                    mRecommendData.setCoverWidth(mListBean.getCoverWidth());
                                    mRecommendData.setDetail(mListBean.getDetail());
                                    mRecommendData.setHits(mListBean.getHits());
                                    mRecommendData.setIsRead(mListBean.getIsRead());
                                    mRecommendData.setIsTop(mListBean.getIsTop());
                                    mRecommendData.setNewsAuthor(mListBean.getNewsAuthor());
                                    mRecommendData.setNewsSource(mListBean.getNewsSource());
                                    mRecommendData.setNewsTime(mListBean.getNewsTime());
                                    mRecommendData.setSummary(mListBean.getSummary());
                                    mRecommendData.setTicket(mListBean.getTicket());
                                    mRecommendData.setTimeStr(mListBean.getTimeStr());
                                    mRecommendData.setTitle(mListBean.getTitle());
                                    mRecommendDataDao.insertOrReplace(mRecommendData);
                                }
                            }
                            // Resets the load-more footer so paging can continue after a refresh.
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        } else {
                            // Appends even an empty list. An empty page then calls loadMoreEnd,
                            // which stops further load-more requests.
                            mAdapter.addData(responseBean.getList());
                            if (responseBean.getList().size() > 0) {
                                if (responseBean.getList().size() >= 12) {
                                    pushPage++;
                                    if (pushPage % 2 == 0) {
                                        getTradeProduct(action);
                                    }
                                }
                                mAdapter.getLoadMoreModule().loadMoreComplete();
                            } else {
                                mAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int tag, String msg) {
                        // A failure stops the refresh indicator for either action, and only a
                        // load-more also shows the footer's failure state.
                        mView.stopRefresh(false, 0);
                        if (!TextUtils.equals(action, "pull")) {
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void getTradeProduct(String action) {
        addDisposable(apiServer.getTradeProduct(DeviceIdUtil.getDeviceId(mView.getContext())),
                new RxNetCallBack<GetNewsDataResponseBean.ListBean>() {
                    @Override
                    public void onSuccess(GetNewsDataResponseBean.ListBean responseBean) {
                        // Entries without a product value are dropped and nothing is inserted.
                        if (!TextUtils.isEmpty(responseBean.getProduct())) {
                            // nextInt(8) returns 0 to 7, so the offset is 2 to 9. On pull it is
                            // the index from the top of the new list. On push it counts back from
                            // the end, so with 30 items and offset 5 the entry goes to index 25,
                            // inside the page just appended.
                            int mRandom = new Random().nextInt(8) + 2;
                            if (TextUtils.equals(action, "pull")) {
                                mAdapter.addData(mRandom, responseBean);
                            } else {
                                mAdapter.addData(mAdapter.getData().size() - mRandom, responseBean);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int tag, String msg) {

                    }
                });
    }

    @Override
    public void deleteTrade() {
        // On success removes mListBean, the product item whose close button was tapped. Failure
        // leaves it in the list.
        addDisposable(apiServer.deleteTrade(DeviceIdUtil.getDeviceId(mView.getContext())), true,
                new RxNetCallBack<String>() {
                    @Override
                    public void onSuccess(String responseBean) {
                        mAdapter.remove(mListBean);
                    }

                    @Override
                    public void onFailure(int tag, String msg) {

                    }
                });
    }

    @Override
    public void getBannerData() {
        addDisposable(apiServer.getBannerData(1),
                new RxNetCallBack<List<GetBannerDataResponseBean>>() {
                    @Override
                    public void onSuccess(List<GetBannerDataResponseBean> responseBean) {
                        // A header is set only when at least one banner comes back, and an empty
                        // response leaves the list without one.
                        if (responseBean.size() > 0) {
                            mAdapter.setHeaderView(mView.getHeaderView(responseBean));
                        }
                    }

                    @Override
                    public void onFailure(int tag, String msg) {

                    }
                });
    }

    /**
     * Builds the dialog content as a vertical list of the three fixed options.
     */
    private void initBubbleDialog() {
        RecyclerView recyclerView = new RecyclerView(mView.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(mView.getContext()));

        List<HomeBubbleBean> homeBubbleBeans = new ArrayList<>();
        homeBubbleBeans.add(new HomeBubbleBean(R.mipmap.home_not_focus, "不感兴趣", "减少此类内容的推荐"));
        homeBubbleBeans.add(new HomeBubbleBean(R.mipmap.home_shield, "屏蔽", "屏蔽此类内容的推荐"));
        homeBubbleBeans.add(new HomeBubbleBean(R.mipmap.home_feed, "反馈劣质内容", "旧闻、重复、内容质量差"));

        HomeBubbleAdapter mHomeBubbleAdapter = new HomeBubbleAdapter();
        mHomeBubbleAdapter.setNewInstance(homeBubbleBeans);
        // Marks the fixed three-entry list as fully loaded so it never asks for more.
        mHomeBubbleAdapter.getLoadMoreModule().loadMoreEnd(true);
        // A tap closes the dialog and removes mListBean from the feed before any server reply. It
        // then sends a reason chosen by position, and the third option sends a reason text that
        // differs from its displayed title.
        mHomeBubbleAdapter.setOnItemClickListener((adapter, view, position) -> {
            mBubbleDialog.dismiss();
            mAdapter.remove(mListBean);
            switch (position) {
                case 0:
                    feedBack("不感兴趣", mListBean.getArticleId());
                    break;
                case 1:
                    feedBack("屏蔽", mListBean.getArticleId());
                    break;
                case 2:
                    feedBack("内容劣质", mListBean.getArticleId());
                    break;
            }
        });
        recyclerView.setAdapter(mHomeBubbleAdapter);
        // Anchors the bubble around the clicked view, at full width and content height. The 13dp
        // margin is converted to pixels for the current screen.
        mBubbleDialog = new BubbleDialog(mView.getContext())
                .setBubbleContentView(recyclerView)
                .setRelativeOffset(-10)
                .setLayout(WindowManager.LayoutParams.MATCH_PARENT, -2,
                        DensityUtils.dip2px(mView.getContext(), 13))
                .setThroughEvent(false, true)
                .autoPosition(Auto.AROUND);
    }

    private void initAdapter() {
        mAdapter = new HomeRecommendAdapter();
        // Only these three child views raise child-click events.
        mAdapter.addChildClickViewIds(R.id.recommend_close,
                R.id.recommend_close_left,
                R.id.recommend_image);
        // Reaching the end of the list calls getRecommend("push"). Since mAdapter already exists,
        // that call skips the cache and goes straight to the request.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getRecommend("push"));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.recommend_close:
                case R.id.recommend_close_left:
                    // Stored first because both the dialog options and deleteTrade act on this
                    // field rather than on the position.
                    mListBean = mAdapter.getItem(position);
                    // Items without a product get the feedback dialog, and product items are
                    // removed through deleteTrade.
                    if (TextUtils.isEmpty(mAdapter.getItem(position).getProduct())) {
                        mBubbleDialog.setClickedView(view);
                        mBubbleDialog.show();
                    } else {
                        deleteTrade();
                    }
                    break;
                case R.id.recommend_image:
                    DetailUtils.toNewsDetail(mView.getContext(),
                            mAdapter.getItem(position).getArticleId(),
                            mAdapter.getItem(position).getInvestSign());
                    // Marks the item read only in memory and redraws the whole list. The cache
                    // keeps the old value until the next refresh overwrites it.
                    mAdapter.getItem(position).setIsRead("1");
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            int itemType = mAdapter.getItem(position).getItemType();
            // Items of type 4 or 5 open the product detail by ticket and are not marked read.
            // Every other type opens the news detail and is marked read.
            if (itemType == 4 || itemType == 5) {
                DetailUtils.toProductDetail(mView.getContext(),
                        mAdapter.getItem(position).getTicket());
            } else {
                DetailUtils.toNewsDetail(mView.getContext(),
                        mAdapter.getItem(position).getArticleId(),
                        mAdapter.getItem(position).getInvestSign());
                mAdapter.getItem(position).setIsRead("1");
                mAdapter.notifyDataSetChanged();
            }
        });
        // Hands the finished adapter to the view, which attaches it, and then sets the empty-state
        // layout.
        mView.updateAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.adapter_empty_view);
    }

    /**
     * Sends a feedback reason for an article. Both outcomes are ignored because the item was
     * already removed locally.
     */
    private void feedBack(String subReasons, String articleId) {
        addDisposable(apiServer.setFeedbackData(subReasons, articleId),
                new RxNetCallBack<String>() {
                    @Override
                    public void onSuccess(String responseBean) {

                    }

                    @Override
                    public void onFailure(int tag, String msg) {

                    }
                });
    }

    @Override
    public void saveFinancingClue(String ticket, String remarks) {
        // On success shows a confirmation toast and tells the view. A failure shows nothing here.
        addDisposable(apiServer.saveFinancingClue(ticket, remarks), true, new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String responseBean) {
                Toast.makeText(mView.getContext(), "联系成功", Toast.LENGTH_SHORT).show();
                mView.updateFinancingSuccess();
            }

            @Override
            public void onFailure(int tag, String msg) {

            }
        });
    }

    @Override
    public void saveFinancingDemand(SaveFinancingDemandRequestBean requestBean) {
        // Turns the request bean into a field map with GsonUtils before sending it.
        addDisposable(apiServer.saveFinancingDemand(GsonUtils.jsonToMap(requestBean)), new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String responseBean) {
                Toast.makeText(mView.getContext(), "提交成功", Toast.LENGTH_SHORT).show();
                mView.updateFinancingSuccess();
            }

            @Override
            public void onFailure(int tag, String msg) {

            }
        });
    }

    @Override
    public void roundFilter() {
        // Passes the returned list to the view unchanged, and a failure leaves the view's filter
        // data as it was.
        addDisposable(apiServer.roundFilter(""), new RxNetCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> responseBean) {
                mView.updateFilterData(responseBean);
            }

            @Override
            public void onFailure(int tag, String msg) {

            }
        });
    }

}
