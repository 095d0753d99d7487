/*
 * Loads the feedback list in pages of 20 and feeds the results into a single FeedBackAdapter that
 * it creates on first use. The page field records the last page asked for. A refresh resets it to
 * 0 and then increments it to 1 before the request, while load-more continues from the current
 * value. The callbacks read page when they run to choose between replacing and appending, and
 * between ending the header refresh and updating the load-more footer.
 */
package com.mitazo.geniedata.ui.feed_back;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.response.GetFeedbackListResponseBean;
import com.mitazo.geniedata.util.DetailUtils;

import java.util.ArrayList;

public class FeedBackPresenterImpl extends BasePresenterImpl<FeedBackContract.View> implements FeedBackContract.Presenter {
    /**
     * This is the number of the latest page requested, starting at 1. It is 0 only before the
     * first request.
     */
    private int page;
    private FeedBackAdapter mAdapter;

    public FeedBackPresenterImpl(FeedBackContract.View mView) {
        super(mView);
        mView.setPresenter(this);
    }

    @Override
    public void getData(boolean isRefresh) {
        if (mAdapter == null){
            initAdapter();
        }
        if (isRefresh){
            page = 0;
        }

        // Incrementing before the call sends the new number, so after a refresh the request is for
        // page 1 with size 20.
        addDisposable(apiServer.getFeedbackList(++page, 20),new RxNetCallBack<GetFeedbackListResponseBean>(){

            @Override
            public void onSuccess(GetFeedbackListResponseBean responseBean) {
                if (page == 1){
                    mView.stopRefresh(true);
                    mAdapter.setNewInstance(responseBean.getList());
                }else {
                    mAdapter.addData(responseBean.getList());
                }

                // A short page means the server has nothing more. For example, 12 items ends
                // loading, while exactly 20 allows another load-more.
                if (responseBean.getList().size() < 20){
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                }else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if(page == 1){
                    mView.stopRefresh(false);
                }else {
                    // Rolling back lets a retry request the same page. For example, if page 3
                    // fails, page returns to 2 and the next load-more asks for 3 again.
                    page--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    private void initAdapter() {
        mAdapter = new FeedBackAdapter();
        mAdapter.addChildClickViewIds(R.id.feed_item_icon);
        mAdapter.setOnItemChildClickListener(((adapter, view, position) -> {
            GetFeedbackListResponseBean.ListBean listBean = mAdapter.getItem(position);
            // Only the first image is passed to the preview, and items with no images ignore the
            // tap.
            if (listBean.getImg().size() > 0){
                ArrayList<String> list = new ArrayList<>();
                list.add(listBean.getImg().get(0));
                DetailUtils.toPreviewDetail(mView.getContext(),list,0);
            }
        }));
        // Scrolling to the end loads the next page without resetting the counter.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            getData(false);
        });

        mView.updateAdapter(mAdapter);
        // The adapter shows this layout whenever its list is empty.
        mAdapter.setEmptyView(R.layout.adapter_empty_view);
    }
}
