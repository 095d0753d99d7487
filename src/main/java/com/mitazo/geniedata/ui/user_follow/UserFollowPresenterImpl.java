/*
 * Loads a follow list in pages of 20, fills a list adapter and toggles the follow state of single
 * items. getFirstData resets the page counter, builds the adapter once and hands it to the view,
 * then fetches; the adapter's load-more callback fetches later pages through the same getMoreData.
 * The page field is shared state: each request increments it first, and a failed later page rolls
 * it back. A child-view tap stores the item in mListBean before sending the toggle, and its
 * callback reads that field again.
 */
package com.mitazo.geniedata.ui.user_follow;

import android.text.TextUtils;
import android.widget.Toast;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.response.GetUserFollowResponseBean;
import com.mitazo.geniedata.util.DetailUtils;

public class UserFollowPresenterImpl extends BasePresenterImpl<UserFollowContract.View> implements UserFollowContract.Presenter {
    /**
     * Last requested page; 0 means none yet, so the next fetch asks for page 1.
     */
    private int page = 0;
    private int objectType;
    private int followType;
    private UserFollowAdapter mAdapter;
    private GetUserFollowResponseBean.ListBean mListBean;

    public UserFollowPresenterImpl(UserFollowContract.View mView) {
        super(mView);
        mView.setPresenter(this);
    }

    @Override
    public void getFirstData(int followType, int objectType) {
        // Resetting to 0 makes the next request ask for page 1, which replaces the list instead of
        // appending to it.
        this.page = 0;
        this.followType = followType;
        this.objectType = objectType;
        // Built only once, so later refreshes reuse the adapter and its listeners instead of
        // registering them again.
        if (mAdapter == null) {
            initAdapter();
        }
        getMoreData();
    }

    private void initAdapter() {
        //初始化adapter
        mAdapter = new UserFollowAdapter();
        //加载更多监听
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::getMoreData);
        // Taps on this view go to the child-click listener below, not the item-click one.
        mAdapter.addChildClickViewIds(R.id.investor_follow);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            GetUserFollowResponseBean.ListBean bean = (GetUserFollowResponseBean.ListBean) mAdapter.getItem(position);
            // Type 4 opens by article id and types 1–3 by object ticket; other types do nothing.
            switch (bean.getItemType()) {
                case 1://产品
                    DetailUtils.toProductDetail(mView.getContext(), bean.getObjectTicket());
                    break;
                case 2://机构
                    DetailUtils.toAgencyDetail(mView.getContext(), bean.getObjectTicket());
                    break;
                case 3://人物
                    DetailUtils.toPersonDetail(mView.getContext(), bean.getObjectTicket());
                    break;
                case 4://文章
                    DetailUtils.toNewsDetail(mView.getContext(), bean.getArticleId());
                    break;
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mListBean = (GetUserFollowResponseBean.ListBean) mAdapter.getItem(position);
            setUserFollow();
        });
        mView.updateAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.adapter_empty_view);
    }

    /**
     * 设置用户关注
     */
    private void setUserFollow() {
        // Requests 0 when the flag is "1" and 1 otherwise, the opposite of the current state; the
        // local flag changes only after success.
        addDisposable(apiServer.setUserFollow(mListBean.getObjectTicket(), TextUtils.equals(mListBean.getIsFollow(), "1") ? 0 : 1), true, new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String responseBean) {
                // Any value other than "1", null included, becomes "1".
                mListBean.setIsFollow(TextUtils.equals(mListBean.getIsFollow(), "1") ? "0" : "1");
                mAdapter.notifyDataSetChanged();
                // This reads the already flipped flag, so "1" now means followed.
                Toast.makeText(mView.getContext(), TextUtils.equals(mListBean.getIsFollow(), "1") ? "关注成功" : "已取消关注", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * 获取更多关注
     */
    private void getMoreData() {
        // The pre-increment makes page the number being requested: 0 becomes 1 on the first load
        // and 1 becomes 2 on load-more. Both callbacks compare against this value.
        addDisposable(apiServer.getUserFollow(followType, objectType, ++page, 20), new RxNetCallBack<GetUserFollowResponseBean>() {
            @Override
            public void onSuccess(GetUserFollowResponseBean responseBean) {
                if (page == 1) {
                    mAdapter.setNewInstance(responseBean.getList());
                    mView.stopRefresh(true);
                    // A short page means no more data. For example, 13 items end loading, and 20
                    // leave load-more enabled.
                    if (responseBean.getList().size() < 20) {
                        mAdapter.getLoadMoreModule().loadMoreEnd(true);
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    mAdapter.addData(responseBean.getList());
                    if (responseBean.getList().size() < 20) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (page == 1) {
                    mView.stopRefresh(false);
                } else {
                    // Stepping back makes the retry ask for the same page: if page 3 fails, page
                    // returns to 2 and the next call requests 3 again.
                    page--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }
}
