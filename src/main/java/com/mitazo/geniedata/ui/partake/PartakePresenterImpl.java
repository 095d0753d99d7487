/*
 * Loads team members for a ticket and drives the list. On the first load it builds the adapter,
 * wires its clicks and hands it to the view, then fills it from one network response. Success
 * replaces all rows and ends paging. Failure shows an empty layout. Both outcomes stop the view's
 * refresh and report whether it succeeded.
 */
package com.mitazo.geniedata.ui.partake;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.response.GetPartakeResponseBean;
import com.mitazo.geniedata.util.DetailUtils;

import java.util.List;

public class PartakePresenterImpl extends BasePresenterImpl<PartakeContract.View> implements
        PartakeContract.Presenter{
    private PartakeAdapter mAdapter;
    public PartakePresenterImpl(PartakeContract.View mView) {
        super(mView);
        mView.setPresenter(this);
    }

    @Override
    public void getData(String ticket) {
        // Built only once, so later refreshes reuse the adapter the view already holds.
        if (mAdapter == null) initAdapter();
        addDisposable(apiServer.getPartakeData(ticket),false,new RxNetCallBack<List<GetPartakeResponseBean>>(){

            @Override
            public void onSuccess(List<GetPartakeResponseBean> responseBean) {
                mAdapter.setNewInstance(responseBean);
                // The full list arrives in one response, so paging is marked finished at once.
                mAdapter.getLoadMoreModule().loadMoreEnd(true);
                mView.stopRefresh(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                mAdapter.setEmptyView(R.layout.adapter_empty_view);
                mView.stopRefresh(false);
            }
        });
    }

    private void initAdapter() {
        mAdapter = new PartakeAdapter();
        // Child click callbacks fire only for registered ids; this registers the object and
        // position line.
        mAdapter.addChildClickViewIds(R.id.team_member_position);
        mAdapter.setOnItemClickListener((adapter, childView, position) -> DetailUtils.toPersonDetail(mView.getContext(),mAdapter.getItem(position).getTicket()));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.team_member_position){
                // An objectType of "1" opens an agency, "2" opens a product, and any other value
                // does nothing.
                switch (mAdapter.getItem(position).getObjectType()){
                    case "1":
                        DetailUtils.toAgencyDetail(mView.getContext(),mAdapter.getItem(position).getObjectTicket());
                        break;
                    case "2":
                        DetailUtils.toProductDetail(mView.getContext(),mAdapter.getItem(position).getObjectTicket());
                        break;
                    default:
                        break;
                }
            }
        });
        // Handed over after both listeners are set, so the view receives a fully wired adapter.
        mView.updateAdapter(mAdapter);
    }
}
