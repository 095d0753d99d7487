/*
 * Lists reports filtered by type, source and date, with pull-to-refresh. initData asks the
 * presenter for the filter options. updateFilterData, or a result from the filter screen, stores
 * the three FilterTitleBean values and runs updateTopData. updateTopData turns them into strings,
 * updates the host's filter icon and starts a refresh. The refresh listener then asks the
 * presenter for the first data using the current strings. onFilterClick passes the beans to the
 * filter screen in the same type, source, date order that onActivityResult reads back.
 */
package com.mitazo.geniedata.ui.report_library;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.data.bean.response.FilterTitleBean;
import com.mitazo.geniedata.ui.library_filter.LibraryFilterActivity;
import com.mitazo.geniedata.ui.main.home.common.HomeReportAdapter;
import com.mitazo.geniedata.util.FilterUtils;
import com.mitazo.geniedata.util.LoginUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ReportLibraryFragment extends BaseFragment implements ReportLibraryContract.View {
    private ReportLibraryContract.Presenter mPresenter;

    public static ReportLibraryFragment newInstance() {
        Bundle args = new Bundle();
        ReportLibraryFragment fragment = new ReportLibraryFragment();
        fragment.setArguments(args);
        new ReportLibraryPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // newInstance already builds a presenter for fragments it creates. This covers a fragment
        // the system recreates without going through newInstance.
        if (mPresenter == null) {
            new ReportLibraryPresenterImpl(this);
        }
        super.onCreate(savedInstanceState);
    }

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * The beans hold the chosen filter entries. The strings are derived from them in updateTopData
     * and sent with each refresh.
     */
    private boolean isFilter = false;
    private String type, source, date;
    private FilterTitleBean typeBean, sourceBean, dateBean;

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }


    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        checkNetWork(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 matches the request code used in onFilterClick, and only result code 1002 carries
        // filter data.
        if (requestCode == 1001 && resultCode == 1002) {
            FilterTitleBean[] beans = (FilterTitleBean[]) data.getSerializableExtra("filter_data");
            typeBean = beans[0];
            sourceBean = beans[1];
            dateBean = beans[2];
            // Each bean is also saved under its own key through FilterUtils.
            FilterUtils.setData(_mActivity, "report_type_data", typeBean);
            FilterUtils.setData(_mActivity, "report_source_data", sourceBean);
            FilterUtils.setData(_mActivity, "report_date_data", dateBean);
            updateTopData();
        }
    }

    private void updateTopData() {
        type = FilterUtils.getData(typeBean);
        source = FilterUtils.getData(sourceBean);
        date = FilterUtils.getData(dateBean);
        // Any one non-empty string counts as filtering. For example, type "" and source "" with a
        // non-empty date gives true, so the icon switches to its selected image.
        isFilter = (!TextUtils.isEmpty(type) || !TextUtils.isEmpty(source) || !TextUtils.isEmpty(date));
        // The icon is updated only when the host is ReportLibraryActivity; other hosts just get
        // the refresh.
        if (_mActivity instanceof ReportLibraryActivity) {
            ((ReportLibraryActivity) _mActivity).updateLastIv(isFilter);
        }
        startRefresh();
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // The listener reads the fields at refresh time, so it always uses the values last set by
        // updateTopData.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getFirstData(type, date, source));
    }

    @Override
    protected void initData() {
        mPresenter.getReportFilter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report_library;
    }

    public boolean isFilter() {
        return isFilter;
    }

    public void onFilterClick() {
        // typeBean stays null until filter data has arrived, so taps before then do nothing.
        if (typeBean != null) {
            Intent intent = new Intent(_mActivity, LibraryFilterActivity.class);
            intent.putExtra("filter_data", new FilterTitleBean[]{typeBean, sourceBean, dateBean});
            // The filter screen opens only when LoginUtils.isLogin returns true for this intent.
            if (LoginUtils.isLogin(_mActivity, intent)) {
                startActivityForResult(intent, 1001);
            }
        }
    }


    @Override
    public void setPresenter(ReportLibraryContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void startRefresh() {
        // Scrolls to the top before autoRefresh starts a refresh, which runs the listener set in
        // initView.
        mRecyclerView.smoothScrollToPosition(0);
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void stopRefresh(boolean isSuccess) {
        mSmartRefreshLayout.finishRefresh(isSuccess);
    }

    @Override
    public void updateAdapter(HomeReportAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void updateFilterData(FilterTitleBean typeBean, FilterTitleBean sourceBean, FilterTitleBean dateBean) {
        this.typeBean = typeBean;
        this.sourceBean = sourceBean;
        this.dateBean = dateBean;
        updateTopData();
    }
}
