/*
 * Presenter for the followed-news feed, which pages through the server in blocks of 10 and feeds
 * the results to a list adapter that is built once and reused. getFirstData resets the page
 * counter and creates the adapter, and getMoreData fetches and appends; the adapter's load-more
 * hook calls getMoreData again. The response's follow status decides which header the list shows
 * and whether paging continues. Child clicks record the tapped item in mListBean, and
 * setUserFollow reads that shared field to toggle following for it.
 */
package com.mitazo.geniedata.ui.main.home.follow;

import android.text.TextUtils;
import android.widget.Toast;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.response.GetFollowNewsResponseBean;
import com.mitazo.geniedata.util.DetailUtils;
import com.mitazo.geniedata.util.LoginUtils;

public class HomeFollowPresenterImpl extends BasePresenterImpl<HomeFollowContract.View>
        implements HomeFollowContract.Presenter {

    private HomeFollowAdapter mAdapter;
    /**
     * Holds the last page requested: getFirstData sets it to 0 and getMoreData pre-increments, so
     * the first request asks for page 1.
     */
    private int page;
    /**
     * Set by the child-click listener before setUserFollow runs, because the follow callbacks read
     * and flip this item.
     */
    private GetFollowNewsResponseBean.ListBean mListBean;

    public HomeFollowPresenterImpl(HomeFollowContract.View mView) {
        super(mView);
        mView.setPresenter(this);
    }

    @Override
    public void getFirstData() {
        page = 0;
        // The adapter and its listeners are created only once, so a second refresh does not
        // register listeners twice.
        if (mAdapter == null) {
            initAdapter();
        }
        getMoreData();
    }

    private void getMoreData() {
        // The page size of 10 must match the "< 10" check below, which decides whether another
        // page exists.
        addDisposable(apiServer.getFollowNews(++page, 10), new RxNetCallBack<GetFollowNewsResponseBean>() {
            @Override
            public void onSuccess(GetFollowNewsResponseBean responseBean) {
                if (TextUtils.equals(responseBean.getFollowStatus(), "1")) { //有关注
                    // The header is set on every response because the follow status can change
                    // between refreshes.
                    mAdapter.setHeaderView(mView.getNewsHeaderView());
                    // Page 1 means a refresh, so the list is replaced and the refresh indicator
                    // stopped; later pages are appended.
                    if (page == 1) {
                        mView.stopRefresh(true);
                        mAdapter.setNewInstance(responseBean.getList());
                    } else {
                        mAdapter.addData(responseBean.getList());
                    }
                    // A short page ends paging: 7 items calls loadMoreEnd, while exactly 10 calls
                    // loadMoreComplete so another page can be requested.
                    if (responseBean.getList().size() < 10) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    // When nothing is followed, the other header is shown and the list is replaced
                    // in one step, and load-more is ended so no second page is requested.
                    mAdapter.setHeaderView(mView.getHeaderView());
                    mAdapter.setNewInstance(responseBean.getList());
                    mAdapter.getLoadMoreModule().loadMoreEnd(true);
                    mView.stopRefresh(true);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (page == 1) {
                    mView.stopRefresh(false);
                } else {
                    // Rolls the counter back so the next load-more retries the page that failed
                    // instead of skipping it.
                    page--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    @Override
    public void setUserCollection(String articleId) {
        addDisposable(apiServer.setUserCollect(articleId, 4, 1), true, new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String responseBean) {
                // Success is only reported with a toast; onFailure is empty, so failures show
                // nothing.
                Toast.makeText(mView.getContext(), "收藏成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    private void initAdapter() {
        mAdapter = new HomeFollowAdapter();
        // Only views registered here fire the child-click listener below.
        mAdapter.addChildClickViewIds(R.id.investor_follow, R.id.track_item_linear, R.id.track_item_share, R.id.track_top);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A user who is not logged in gets no response from any child click, and mListBean
            // keeps its previous value.
            if (!LoginUtils.isLogin(mView.getContext())) {
                return;
            }
            mListBean = mAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.investor_follow:
                    setUserFollow();
                    break;
                case R.id.track_item_linear:
                    DetailUtils.toNewsDetail(mView.getContext(), mListBean.getArticleId(), mListBean.getInvestSign());
                    break;
                case R.id.track_item_share:
                    mView.showShareView(mListBean);
                    break;
                case R.id.track_top:
                    DetailUtils.toDetail(mView.getContext(), mListBean.getNameType(), mListBean.getNameTicket());
                    break;
            }
        });
        mAdapter.setOnItemClickListener(((adapter, view, position) -> {
            // Only items of type 0 react to a whole-row click, opening the person detail by
            // ticket; other types do nothing.
            if(mAdapter.getItem(position).getItemType() == 0) {
                DetailUtils.toPersonDetail(mView.getContext(), mAdapter.getItem(position).getTicket());
            }
        }));
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::getMoreData);
        mView.updateAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.adapter_empty_view);
    }

    private void setUserFollow() {
        // Sends the opposite of the current state: isFollow "1" sends 0 (unfollow), any other
        // value sends 1.
        addDisposable(apiServer.setUserFollow(mListBean.getTicket(), TextUtils.equals(mListBean.getIsFollow(), "1") ? 0 : 1), true, new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String responseBean) {
                // The local flag is flipped only after the server succeeds, then the list is
                // redrawn and the toast reads the new value.
                mListBean.setIsFollow(TextUtils.equals(mListBean.getIsFollow(), "1") ? "0" : "1");
                mAdapter.notifyDataSetChanged();
                Toast.makeText(mView.getContext(), TextUtils.equals(mListBean.getIsFollow(), "1") ? "关注成功" : "已取消关注", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }
}
