/*
 * Loads export records in pages of 20 into an adapter that is built on first use. getData creates
 * the adapter if needed, resets the page counter on refresh, then requests the next page. On
 * success the list is replaced or appended, and the load-more state records whether more pages
 * exist. On failure the counter is rolled back. The adapter's load-more listener calls
 * getData(false), and tapping a row opens its link.
 */
package com.mitazo.geniedata.ui.mine_export;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.response.GetExportRecordResponseBean;

public class MineExportPresenterImpl extends BasePresenterImpl<MineExportContract.View> implements MineExportContract.Presenter {
    private MineExportAdapter mAdapter;
    /**
     * Last page requested; it is 0 before any request or after a refresh, so the pre-increment
     * asks for page 1.
     */
    private int page;

    public MineExportPresenterImpl(MineExportContract.View mView) {
        super(mView);
        mView.setPresenter(this);
    }

    @Override
    public void getData(boolean isRefresh) {
        if (mAdapter == null) {
            initAdapter();
        }
        if (isRefresh) page = 0;
        addDisposable(apiServer.getExportRecord(++page, 20), new RxNetCallBack<GetExportRecordResponseBean>() {
            @Override
            public void onSuccess(GetExportRecordResponseBean responseBean) {
                if (isRefresh) {
                    mView.stopRefresh(true);
                    mAdapter.setList(responseBean.getList());
                } else {
                    mAdapter.addData(responseBean.getList());
                }
                // A page shorter than the page size ends paging: 20 rows keep load-more active,
                // while 7 rows mark the end.
                if (responseBean.getList().size() < 20) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure on page 1 only stops the refresh indicator. A later page undoes its
                // increment so a retry asks for the same page: if page 3 fails, page returns to 2
                // and the next load-more requests 3 again.
                if (page == 1) {
                    mView.stopRefresh(false);
                } else {
                    page--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    private void initAdapter() {
        mAdapter = new MineExportAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position)->{
            if (!TextUtils.isEmpty(mAdapter.getItem(position).getLink())){
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mAdapter.getItem(position).getLink()));
                // Starts the intent only when some installed app can handle the URI.
                if (intent.resolveActivity(mView.getContext().getPackageManager()) != null) {
                    mView.getContext().startActivity(intent);
                }
            }
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getData(false));
        mView.updateAdapter(mAdapter);
        // The empty view is inflated without a parent, and its background is cleared before it is
        // handed to the adapter.
        ConstraintLayout layout = (ConstraintLayout) LayoutInflater
                .from(mView.getContext())
                .inflate(R.layout.adapter_empty_view, null);
        layout.setBackgroundColor(Color.TRANSPARENT);
        mAdapter.setEmptyView(layout);
    }
}
