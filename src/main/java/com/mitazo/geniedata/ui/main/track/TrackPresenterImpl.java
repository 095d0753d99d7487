/*
 * Loads the track news feed into a TrackAdapter page by page and turns taps on list items into
 * navigation, sharing, following or collecting. getFirstData resets the page counter, creates and
 * attaches the adapter on its first call, then calls getMoreData, and the adapter's load-more
 * listener calls getMoreData for each later page. The child-click handler stores the tapped row in
 * mListBean before setUserTrack reads it, so that field ties a click to its follow request. A
 * response with a non-empty follow status swaps in a different header and stops paging.
 */
package com.mitazo.geniedata.ui.main.track;

import android.text.TextUtils;
import android.widget.Toast;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.response.GetTrackNewsResponseBean;
import com.mitazo.geniedata.util.DetailUtils;

public class TrackPresenterImpl extends BasePresenterImpl<TrackContract.View> implements TrackContract.Presenter {

    /**
     * Number of the last page requested, counted from 1; getFirstData sets it to 0 so the next
     * request asks for page 1.
     */
    private int page;

    private TrackAdapter mAdapter;
    private GetTrackNewsResponseBean.ListBean mListBean;

    public TrackPresenterImpl(TrackContract.View view) {
        super(view);
        view.setPresenter(this);
    }

    @Override
    public void getFirstData() {
        page = 0;
        if (mAdapter == null){
            initAdapter();
        }
        getMoreData();
    }

    private void initAdapter() {
        mAdapter = new TrackAdapter();
        mAdapter.addChildClickViewIds(R.id.track_follow,R.id.track_item_linear,R.id.track_item_share,R.id.track_top);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Saved in the field so setUserTrack and its callback know which row was tapped.
            mListBean = mAdapter.getItem(position);
            switch (view.getId()){
                case R.id.track_follow:
                    setUserTrack();
                    break;
                case R.id.track_item_linear:
                    DetailUtils.toNewsDetail(mView.getContext(),mListBean.getArticleId());
                    break;
                case R.id.track_item_share:
                    mView.showShareView(mListBean);
                    break;
                case R.id.track_top:
                    DetailUtils.toDetail(mView.getContext(),mListBean.getNameType(),mListBean.getNameTicket());
                    break;
                    default:
                        break;
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only rows of item type 0 open the product detail on a whole-row tap; other row types
            // ignore it.
            if(mAdapter.getItem(position).getItemType() == 0){
                DetailUtils.toProductDetail(mView.getContext(),mAdapter.getItem(position).getTicket());
            }
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::getMoreData);
        mView.updateAdapter(mAdapter);
    }


    private void getMoreData() {
        // The pre-increment moves page forward before the request, asking for 10 rows per page, so
        // after getFirstData the first call fetches page 1.
        addDisposable(apiServer.getTrackNews(++page,10), new RxNetCallBack<GetTrackNewsResponseBean>() {
            @Override
            public void onSuccess(GetTrackNewsResponseBean response) {
                // An empty follow status selects the paged news layout; page 1 replaces the list
                // and ends the refresh, while later pages append.
                if (TextUtils.isEmpty(response.getFollowStatus())){
                    mAdapter.setHeaderView(mView.getNewsHeaderView());
                    if (page == 1){
                        mView.stopRefresh(true);
                        mAdapter.setNewInstance(response.getList());
                    }else{
                        mAdapter.addData(response.getList());
                    }
                    // A short page marks the end, for example 7 rows stops load-more, while
                    // exactly 10 rows lets another page load.
                    if (response.getList().size() < 10){
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    }else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }else{
                    // Otherwise the whole list is replaced under the other header and load-more is
                    // ended at once, so no further pages are requested.
                    mAdapter.setHeaderView(mView.getHeaderView());
                    mAdapter.setNewInstance(response.getList());
                    mView.stopRefresh(true);
                    mAdapter.getLoadMoreModule().loadMoreEnd(true);
                }
                mView.showContentView();
            }

            @Override
            public void onFailure(int errorCode, String error) {
                // A failed first page ends the refresh as failed; a failed later page rolls page
                // back, so if page 3 fails, page becomes 2 and the retry asks for 3 again.
                if (page == 1){
                    mView.stopRefresh(false);
                    mView.showContentView();
                }else {
                    page--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }


    private void setUserTrack(){
        // Requests the opposite of the row's current state: 1 when it is 0, and 0 when it is
        // anything else.
        addDisposable(apiServer.setUserTrack(mListBean.getTicket(),1,mListBean.getFollowState() == 0 ? 1: 0),true,new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                // The local state is flipped only after the server accepts, and the whole list is
                // redrawn to show it.
                mListBean.setFollowState(mListBean.getFollowState() == 1 ? 0 : 1);
                mAdapter.notifyDataSetChanged();
                Toast.makeText(mView.getContext(),mListBean.getFollowState() == 1 ? "追踪成功" : "已取消追踪",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int errorCode, String error) {
                
            }
        });
    }

    @Override
    public void setUserCollection(String ticket) {
        // Sends the ticket with fixed values 4 and 1; only success gives the user feedback,
        // through a toast.
        addDisposable(apiServer.setUserCollect(ticket,4,1),true,new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                Toast.makeText(mView.getContext(),"收藏成功",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int errorCode, String error) {
                
            }
        });
    }
}
