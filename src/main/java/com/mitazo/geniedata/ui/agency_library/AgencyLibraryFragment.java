/*
 * Shows a sortable, filterable list of agencies with a count header and an export action. Filter
 * options are requested through getAgencyFilter and applied in updateFilterData; they can be
 * changed in LibraryFilterActivity and come back through onActivityResult. Both paths go through
 * updateTopData, which turns the four FilterTitleBean values into query strings and calls
 * startRefresh. Its auto refresh then sends the sort code and those strings to getFirstData. The
 * presenter fills the list, count and refresh state through the View callbacks, and the count
 * gates the export flow through ExPortDialog.
 */
package com.mitazo.geniedata.ui.agency_library;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.data.bean.response.FilterTitleBean;
import com.mitazo.geniedata.data.bean.response.SaveExportParamResponseBean;
import com.mitazo.geniedata.ui.library_filter.LibraryFilterActivity;
import com.mitazo.geniedata.ui.main.home.common.HomeAgencyAdapter;
import com.mitazo.geniedata.ui.member_center.MemberCenterActivity;
import com.mitazo.geniedata.util.FilterUtils;
import com.mitazo.geniedata.util.LoginUtils;
import com.mitazo.geniedata.view.ExPortDialog;
import com.mitazo.geniedata.view.SortView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AgencyLibraryFragment extends BaseFragment implements AgencyLibraryContract.View {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.sort_view)
    SortView mSortView;

    @BindView(R.id.export_title)
    TextView exportTitleTv;

    @BindView(R.id.export_ll)
    LinearLayout exportLl;

    /**
     * Sort codes indexed directly by the type SortView reports. Index 0 is the empty string, and a
     * type outside 0 to 6 would throw.
     */
    private String[] sort = {"", "AIC", "DIC", "ACC", "DCC", "ABY", "DBY"};

    /**
     * Query strings sent to getFirstData. sortType stays null until the first sort click; the
     * others are set by updateTopData.
     */
    private String sortType, region, scope, round, bornDate;

    /**
     * The four filter beans are kept in the fixed order scope, round, area, date, the same order
     * used by the array sent to and read back from the filter screen.
     */
    private FilterTitleBean scopeBean;

    private FilterTitleBean roundBean;

    private FilterTitleBean areaBean;

    private FilterTitleBean dateBean;

    /**
     * Total set by updateCount; it stays 0 until then, so export does nothing before a count
     * arrives.
     */
    private int count;

    private AgencyLibraryContract.Presenter mPresenter;

    /**
     * Arguments are an empty bundle. The presenter constructor's result is not kept, and
     * mPresenter is assigned only in setPresenter.
     */
    public static AgencyLibraryFragment newInstance() {
        Bundle bundle = new Bundle();
        AgencyLibraryFragment fragment = new AgencyLibraryFragment();
        fragment.setArguments(bundle);
        new AgencyLibraryPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A fragment rebuilt by the system through its no-argument constructor skips newInstance,
        // so a presenter is made here when none was set.
        if (mPresenter == null) {
            new AgencyLibraryPresenterImpl(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_agency_library;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        checkNetWork(false);
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // The lambda reads the fields at refresh time, so changes from updateTopData or a sort
        // click apply to the next refresh.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout ->
                mPresenter.getFirstData(sortType, region, scope, round, bornDate));
        List<String> list = new ArrayList<>();
        list.add("智能排序");
        list.add("投资事件");
        list.add("投资项目");
        list.add("成立年份");
        mSortView.setList(list);
        mSortView.setSortClick(new SortView.OnSortClick() {
            @Override
            public void onSortClick(int type) {
                // Selecting a sort stores its code and reloads with the current filters kept.
                sortType = sort[type];
                startRefresh();
            }

            @Override
            public void onFilterClick() {
                // The filter screen cannot open until scopeBean is set by updateFilterData or a
                // filter result.
                if (null == scopeBean) {
                    return;
                }
                Intent intent = new Intent(_mActivity, LibraryFilterActivity.class);
                // The order of this array must match how onActivityResult unpacks it.
                intent.putExtra("filter_data", new FilterTitleBean[]{scopeBean, roundBean, areaBean, dateBean});
                // The screen opens only when isLogin returns true; its result comes back under
                // request code 1001.
                if (LoginUtils.isLogin(_mActivity, intent)) {
                    startActivityForResult(intent, 1001);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Only requests filter options. The list load begins once updateFilterData or a sort click
        // calls startRefresh.
        mPresenter.getAgencyFilter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 1002 for request 1001 applies. The data must then carry a four-element
        // FilterTitleBean array in scope, round, area, date order, or the cast and indexing throw.
        if (requestCode == 1001 && resultCode == 1002) {
            FilterTitleBean[] beans = (FilterTitleBean[]) data.getSerializableExtra("filter_data");
            scopeBean = beans[0];
            roundBean = beans[1];
            areaBean = beans[2];
            dateBean = beans[3];
            // Each chosen bean is handed to FilterUtils.setData under its own key before the list
            // is reloaded.
            FilterUtils.setData(_mActivity, "agency_scope_data", scopeBean);
            FilterUtils.setData(_mActivity, "agency_round_data", roundBean);
            FilterUtils.setData(_mActivity, "agency_area_data", areaBean);
            FilterUtils.setData(_mActivity, "agency_date_data", dateBean);
            updateTopData();
        }
    }

    private void updateTopData() {
        region = FilterUtils.getData(areaBean);
        round = FilterUtils.getData(roundBean);
        bornDate = FilterUtils.getData(dateBean);
        scope = FilterUtils.getData(scopeBean);
        // If only a round is chosen, round is non-empty and the rest are empty, so updateFilter
        // gets true; with all four empty it gets false.
        mSortView.updateFilter(!TextUtils.isEmpty(region) || !TextUtils.isEmpty(round)
                || !TextUtils.isEmpty(bornDate) || !TextUtils.isEmpty(scope));
        startRefresh();
    }

    @OnClick(R.id.export_btn)
    void onExportClick() {
        // Role "0" goes to the member center instead of exporting. Other roles export only with a
        // positive count, passing 3 and the count.
        if (TextUtils.equals(SprefUtils.loadRole(_mActivity), "0")) {
            startActivity(new Intent(_mActivity, MemberCenterActivity.class));
        } else {
            if (count > 0) {
                mPresenter.saveExportParam(3, count);
            }
        }
    }

    @Override
    public void startRefresh() {
        // Scrolls to the top first so the reloaded list is shown from its start. autoRefresh then
        // fires the listener that calls getFirstData.
        mRecyclerView.smoothScrollToPosition(0);
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void stopRefresh(boolean isSuccess) {
        mSmartRefreshLayout.finishRefresh(isSuccess);
    }

    @Override
    public void updateFilterData(FilterTitleBean scopeBean, FilterTitleBean roundBean, FilterTitleBean areaBean, FilterTitleBean dateBean) {
        this.scopeBean = scopeBean;
        this.roundBean = roundBean;
        this.areaBean = areaBean;
        this.dateBean = dateBean;
        updateTopData();
    }

    @Override
    public void updateAdapter(HomeAgencyAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setPresenter(AgencyLibraryContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void updateCount(String count) {
        // parseInt throws on null or non-numeric text. For "120", count becomes 120 and the header
        // shows 120 in the theme color between the two fixed phrases.
        this.count = Integer.parseInt(count);
        exportLl.setVisibility(View.VISIBLE);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder()
                .append("精灵为你找到")
                .append(count, new ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.theme_color)),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append("条数据");
        exportTitleTv.setText(spannableStringBuilder);
    }

    @Override
    public void updateExportData(SaveExportParamResponseBean responseBean) {
        // Opens the export dialog only while the response reports remaining uses; the dialog's
        // dynno and email go to exportData. When no uses remain, a long toast is shown instead.
        if (responseBean.getRestNum() > 0) {
            ExPortDialog dialog = new ExPortDialog();
            dialog.setExportDataListener((dynno, email) -> mPresenter.exportData(dynno, email));
            dialog.showDialog(_mActivity, responseBean);
        } else {
            Toast.makeText(_mActivity, "今日次数已用完", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void updateExportState(boolean isSuccess) {
        // A failed export shows nothing here.
        if (isSuccess) {
            Toast.makeText(_mActivity, "数据导出成功，请注意查收邮件。", Toast.LENGTH_LONG).show();
        }
    }

}
