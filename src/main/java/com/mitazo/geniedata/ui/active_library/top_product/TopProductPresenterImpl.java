/*
 * Loads a paged list into an adapter that is built on first use and reports back to the view. The
 * first getData call builds the adapter, hands it to the view and wires load-more back into
 * getData(false). Refresh calls replace the list, load-more calls append to it, and both share the
 * page counter field.
 */
package com.mitazo.geniedata.ui.active_library.top_product;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.response.GetActiveOrgListResponseBean;
import com.mitazo.geniedata.ui.active_library.agency.ActiveAgencyAdapter;
import com.mitazo.geniedata.util.DetailUtils;

public class TopProductPresenterImpl extends BasePresenterImpl<TopProductContract.View> implements
          TopProductContract.Presenter{
    private ActiveAgencyAdapter mAdapter;

    /**
     * Holds the last page requested. A refresh resets it to 0, so the pre-increment asks for page
     * 1, and each later load-more asks for the next page, e.g. 1, 2, 3.
     */
    private int page;

    public TopProductPresenterImpl(TopProductContract.View mView){
        super(mView);

        mView.setPresenter(this);
    }
    @Override
    public void getData(boolean isRefresh) {
        if (mAdapter == null){
            initAdapter();
        }

        if (isRefresh) {
            page = 0;
        }

        addDisposable(apiServer.getClickItemList(++page , 20), new RxNetCallBack<GetActiveOrgListResponseBean>(){

            @Override
            public void onSuccess(GetActiveOrgListResponseBean responseBean) {

                if (isRefresh){
                    mAdapter.setNewInstance(responseBean.getList());
                    mView.stopRefresh(true);
                }else {
                    mAdapter.addData(responseBean.getList());
                }

                // Runs after every successful page, whatever its size, so the load-more footer is
                // put into its ended state each time.
                mAdapter.getLoadMoreModule().loadMoreEnd(true);

            }

            @Override
            public void onFailure(int code, String msg) {
                mView.stopRefresh(false);
            }
        });
    }

    private void initAdapter(){
        mAdapter = new ActiveAgencyAdapter();
        mAdapter.setHeaderView(mView.getHeaderView());
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            getData(false);
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            //跳转到项目详情
            DetailUtils.toProductDetail(mView.getContext(), mAdapter.getItem(position).getTicket());
        });

        mView.updateAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.adapter_empty_view);
    }
}
