/*
 * Loads the push list 20 items per page from apiServer and feeds it to a MinePushAdapter, which
 * the presenter creates on first use and hands to the view. page holds the number of the last page
 * requested. It is incremented before each request and rolled back on failure, so the callback can
 * tell a first page from a load-more page.
 */
package com.mitazo.geniedata.ui.mine_push;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.response.GetPushListResponseBean;
import com.mitazo.geniedata.util.DetailUtils;

public class MinePushPresenterImpl extends BasePresenterImpl<MinePushContract.View> implements MinePushContract.Presenter {

    private MinePushAdapter mAdapter;

    public MinePushPresenterImpl(MinePushContract.View view) {
        super(view);
        view.setPresenter(this);
    }

    /**
     * Zero until the first request. getData(true) resets it so the next request asks for page 1.
     */
    private int page;

    @Override
    public void getData(boolean forceRefresh) {
        if (forceRefresh){
            page = 0;
        }

        if (mAdapter == null){
            initAdapter();
        }

        // ++page runs before the call is built, so the callbacks see the number of the page just
        // requested.
        addDisposable(apiServer.getPushList(++page, 20),
                new RxNetCallBack<GetPushListResponseBean>() {
                    @Override
                    public void onSuccess(GetPushListResponseBean response) {
                        if (page == 1){
                            mAdapter.setNewInstance(response.getList());
                            mView.stopRefresh(true);
                        }else {
                            mAdapter.addData(response.getList());
                        }

                        // A page shorter than 20 items, an empty one included, means there are no
                        // further pages.
                        if (response.getList().size() < 20) {
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        }else {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }

                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        if (page > 1) {
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        }
                        // Undoes the increment so the next load asks for the same page again. For
                        // example, a failed page 3 leaves page at 2, and the retry requests 3.
                        page--;
                        mView.stopRefresh(false);
                    }
                });
    }

    private void initAdapter(){
        mAdapter = new MinePushAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> DetailUtils.toNewsDetail(mView.getContext(), mAdapter.getItem(position).getArticleId()));

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getData(false));
        mView.updateAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.adapter_empty_view);
    }
}
