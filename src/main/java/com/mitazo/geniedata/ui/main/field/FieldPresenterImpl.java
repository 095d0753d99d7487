/*
 * Loads the track list for the field screen and feeds it to one lazily created adapter. The
 * presenter registers itself with the view when it is constructed. Each getFirstData call replaces
 * the adapter's items, updates the header count and ends the refresh. Item clicks open a detail
 * screen with the clicked item's tag.
 */
package com.mitazo.geniedata.ui.main.field;

import android.content.Intent;

import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.response.GetTrackListResponseBean;
import com.mitazo.geniedata.ui.field_detail.FieldDetailActivity;

import java.util.List;

public class FieldPresenterImpl extends BasePresenterImpl<FieldContract.View> implements FieldContract.Presenter {


    private FieldAdapter mAdapter;

    public FieldPresenterImpl(FieldContract.View baseView) {
        super(baseView);
        baseView.setPresenter(this);
    }

    @Override
    public void getFirstData() {
        // The adapter is created only on the first load, so later refreshes reuse the adapter the
        // view already holds.
        if (mAdapter == null) initAdapter();
        addDisposable(apiServer.getTrackList(""), new RxNetCallBack<List<GetTrackListResponseBean>>() {
            @Override
            public void onSuccess(List<GetTrackListResponseBean> data) {
                mAdapter.setNewInstance(data);
                mView.updateHeader(data.size());
                // The whole list arrives in one response, so load-more is ended at once; passing
                // true hides the end footer.
                mAdapter.getLoadMoreModule().loadMoreEnd(true);
                mView.stopRefresh(true);
                mView.showContentView();
            }

            @Override
            public void onFailure(int errorCode, String failureMsg) {
                // On failure the old items stay, and the loading view is still dismissed.
                mView.stopRefresh(false);
                mView.showContentView();
            }
        });
    }

    private void initAdapter() {
        mAdapter = new FieldAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mView.getContext(), FieldDetailActivity.class);
            intent.putExtra("field_tag", mAdapter.getItem(position).getTag());
            mView.getContext().startActivity(intent);
        });
        mView.updateAdapter(mAdapter);
    }
}
