/*
 * Shows a refreshable list of investment events, with a sort bar, a filter screen and an export
 * entry. In home mode the sort bar and export row are hidden and the list loads at once; otherwise
 * the presenter first supplies five filter groups, which updateTopData turns into query strings
 * before refreshing. Every pull-to-refresh reads the current sortType and filter fields and passes
 * them to the presenter's getFirstData. The presenter reports back through stopRefresh,
 * updateAdapter, updateCount and the export callbacks, and export is only offered once a positive
 * count has arrived.
 */
package com.mitazo.geniedata.ui.event_library.child;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.mitazo.geniedata.data.bean.response.FilterBean;
import com.mitazo.geniedata.data.bean.response.FilterTitleBean;
import com.mitazo.geniedata.data.bean.response.SaveExportParamResponseBean;
import com.mitazo.geniedata.ui.library_filter.LibraryFilterActivity;
import com.mitazo.geniedata.ui.main.home.common.HomeEventAdapter;
import com.mitazo.geniedata.ui.member_center.MemberCenterActivity;
import com.mitazo.geniedata.util.DensityUtils;
import com.mitazo.geniedata.util.FilterUtils;
import com.mitazo.geniedata.util.LoginUtils;
import com.mitazo.geniedata.view.ExPortDialog;
import com.mitazo.geniedata.view.SortView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class EventFragment extends BaseFragment implements EventContract.View {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.sort_view)
    SortView mSortView;
    @BindView(R.id.export_ll)
    LinearLayout exportLl;
    @BindView(R.id.export_title)
    TextView exportTitleTv;
    private EventContract.Presenter mPresenter;
    private int investType;
    private String sortType;
    /**
     * Indexed by the position SortView reports; position 0 maps to the empty string, and sortType
     * stays null until a sort tab is first clicked.
     */
    private final String[] sort = new String[]{"", "AIT", "DIT", "AMN", "DMN", "ABD", "DBD"};
    private String region;
    /**
     * Both builders are created in initView and replaced before each filter result is applied,
     * because updateTopData appends to them rather than resetting them.
     */
    private StringBuilder scope;
    private StringBuilder sub_scope;
    private String round;
    private String date;
    private String money;
    private boolean isFilter;
    private FilterTitleBean scopeBean;
    private FilterTitleBean roundBean;
    private FilterTitleBean areaBean;
    private FilterTitleBean dateBean;
    private FilterTitleBean moneyBean;
    private boolean isFromHome;
    /**
     * Last total reported by updateCount; it stays 0 until then, so the export click does nothing
     * before the first count arrives.
     */
    private int count;

    /**
     * The mode and type are set on the fields directly and also stored in the arguments, so
     * onCreate can restore them after the system re-creates the fragment with the default
     * constructor.
     */
    public static EventFragment newInstance(boolean isFromHome, int investType) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_from_home", isFromHome);
        bundle.putInt("invest_type", investType);
        EventFragment eventFragment = new EventFragment();
        eventFragment.setArguments(bundle);
        eventFragment.investType = investType;
        eventFragment.isFromHome = isFromHome;
        // The presenter object is not kept here; setPresenter is the only place in this class that
        // assigns mPresenter.
        new EventPresenterImpl(eventFragment);
        return eventFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Arguments are read before super.onCreate, and the current field values serve as
        // fallbacks when a key is absent.
        Bundle args = getArguments();
        if (args != null) {
            isFromHome = args.getBoolean("is_from_home", isFromHome);
            investType = args.getInt("invest_type", investType);
        }
        // When the fragment is re-created, the presenter built in newInstance is gone, so a new
        // one is made here.
        if (mPresenter == null) {
            new EventPresenterImpl(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected void initView() {
        scope = new StringBuilder();
        sub_scope = new StringBuilder();
        // Home mode shows only the list; the extra top margin on the export row is applied only in
        // library mode.
        if (isFromHome) {
            mSortView.setVisibility(android.view.View.GONE);
            exportLl.setVisibility(android.view.View.GONE);
        } else {
            mSortView.setVisibility(android.view.View.VISIBLE);
            exportLl.setVisibility(android.view.View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) exportLl.getLayoutParams();
            params.topMargin = DensityUtils.dip2px(_mActivity, 6);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // The lambda reads the fields when each refresh fires, not when it is registered, so
        // startRefresh always queries with the latest sort and filters.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter
                .getFirstData(
                        investType,
                        sortType,
                        region,
                        scope.toString(),
                        sub_scope.toString(),
                        round,
                        date,
                        money
                )
        );
        List<String> titleList = new ArrayList<>();
        titleList.add("智能排序");
        titleList.add("融资时间");
        titleList.add("融资金额");
        titleList.add("成立时间");
        mSortView.setList(titleList);
        mSortView.setSortClick(new SortView.OnSortClick() {
            @Override
            public void onSortClick(int position) {
                sortType = sort[position];
                startRefresh();
            }

            @Override
            public void onFilterClick() {
                // scopeBean is null until filter data has come in through updateFilterData, so the
                // filter button does nothing before then.
                if (scopeBean != null) {
                    Intent intent = new Intent(_mActivity, LibraryFilterActivity.class);
                    // The order scope, round, area, date, money must match the indices 0 to 4 that
                    // onActivityResult reads back.
                    intent.putExtra("filter_data", new FilterTitleBean[]{
                            scopeBean,
                            roundBean,
                            areaBean,
                            dateBean,
                            moneyBean
                    });
                    // The filter screen opens only for a logged-in user; the intent is also passed
                    // to LoginUtils.isLogin.
                    if (LoginUtils.isLogin(_mActivity, intent)) {
                        startActivityForResult(intent, 1001);
                    }
                }
            }
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        checkNetWork(false);
    }


    @Override
    protected void initData() {
        // Library mode does not refresh here; loading the filters first leads to updateFilterData,
        // which applies them and then refreshes.
        if (isFromHome) {
            startRefresh();
        } else {
            mPresenter.getEventFilter(investType);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the filter screen's request code 1001 combined with its result code 1002 is
        // handled; any other result leaves the current filters unchanged.
        if (requestCode == 1001 && resultCode == 1002) {
            // Fresh builders keep the previous scope selection from being appended twice in
            // updateTopData.
            scope = new StringBuilder();
            sub_scope = new StringBuilder();
            FilterTitleBean[] titleBeans = (FilterTitleBean[]) data.getSerializableExtra("filter_data");
            scopeBean = titleBeans[0];
            roundBean = titleBeans[1];
            areaBean = titleBeans[2];
            dateBean = titleBeans[3];
            moneyBean = titleBeans[4];
            //更新本地存储数据
            FilterUtils.setData(_mActivity, "event_scope_data" + investType, scopeBean);
            FilterUtils.setData(_mActivity, "event_round_data" + investType, roundBean);
            FilterUtils.setData(_mActivity, "event_area_data" + investType, areaBean);
            FilterUtils.setData(_mActivity, "event_date_data" + investType, dateBean);
            FilterUtils.setData(_mActivity, "event_money_data" + investType, moneyBean);
            updateTopData();
        }
    }

    private void updateTopData() {
        isFilter = false;
        region = FilterUtils.getData(areaBean);
        round = FilterUtils.getData(roundBean);
        date = FilterUtils.getData(dateBean);
        money = FilterUtils.getData(moneyBean);
        // isFilter marks whether any filter is active, and SortView uses it to show the filter
        // state.
        isFilter = !TextUtils.isEmpty(region)
                || !TextUtils.isEmpty(round)
                || !TextUtils.isEmpty(date)
                || !TextUtils.isEmpty(money);
        // A non-empty otherValue on the scope group replaces the list selection completely, and
        // sub_scope stays empty in that case.
        if (!TextUtils.isEmpty(scopeBean.getOtherValue())) {
            scope.append(scopeBean.getOtherValue());
            isFilter = true;
        } else {
            for (FilterBean filterBean : scopeBean.getFilterBeans()) {
                // Entries named "全部" are skipped, and child selections are collected only under
                // selected parents. For example, selecting A (child A1) and B gives "A|B|" and
                // "A1|".
                if (filterBean.isSelected() && !TextUtils.equals(filterBean.getName(), "全部")) {
                    scope.append(filterBean.getName()).append("|");
                    for (FilterBean childFilterBean : filterBean.getChildBean().getFilterBeans()) {
                        if (childFilterBean.isSelected() && !TextUtils.equals(childFilterBean.getName(), "全部")) {
                            sub_scope.append(childFilterBean.getName()).append("|");
                        }
                    }
                }
            }
            // Each trailing pipe is removed, so the example above becomes scope "A|B" and
            // sub_scope "A1".
            if (!TextUtils.isEmpty(scope)) {
                scope.delete(scope.length() - 1, scope.length());
                isFilter = true;
            }
            if (!TextUtils.isEmpty(sub_scope)) {
                sub_scope.delete(sub_scope.length() - 1, sub_scope.length());
                isFilter = true;
            }
        }
        mSortView.updateFilter(isFilter);
        startRefresh();
    }

    @OnClick(R.id.export_ll)
    void onExportClick() {
        // Role "0" is sent to the member center instead of exporting.
        if (TextUtils.equals(SprefUtils.loadRole(_mActivity), "0")) {
            startActivity(new Intent(_mActivity, MemberCenterActivity.class));
        } else {
            if (count > 0) {
                // The export result comes back through updateExportData.
                mPresenter.saveExportParam(2, count);
            }
        }
    }

    @Override
    public void setPresenter(EventContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void startRefresh() {
        // autoRefresh runs the refresh listener registered in initView; scrolling to the top first
        // shows the new results from their start.
        mRecyclerView.smoothScrollToPosition(0);
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void stopRefresh(boolean boo) {
        mSmartRefreshLayout.finishRefresh(boo);
    }

    @Override
    public void updateAdapter(HomeEventAdapter eventAdapter) {
        mRecyclerView.setAdapter(eventAdapter);
    }

    @Override
    public void updateFilterData(FilterTitleBean scopeBean, FilterTitleBean roundBean, FilterTitleBean areaBean, FilterTitleBean dateBean, FilterTitleBean moneyBean) {
        this.scopeBean = scopeBean;
        this.roundBean = roundBean;
        this.areaBean = areaBean;
        this.dateBean = dateBean;
        this.moneyBean = moneyBean;
        updateTopData();
    }

    @Override
    public void updateCount(String count) {
        // A count that is not numeric throws NumberFormatException here, before the label is
        // updated.
        this.count = Integer.parseInt(count);
        SpannableStringBuilder builder = new SpannableStringBuilder()
                .append("精灵为你找到")
                .append(count, new ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.theme_color)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append("条数据");
        exportTitleTv.setText(builder);
    }

    @Override
    public void updateExportData(SaveExportParamResponseBean responseBean) {
        // A dialog opens only when exports remain (restNum greater than zero); otherwise a toast
        // is shown.
        if (responseBean.getRestNum() > 0) {
            ExPortDialog dialog = new ExPortDialog();
            // The dialog hands the chosen order id and email to the presenter, and the outcome
            // returns through updateExportState.
            dialog.setExportDataListener((orderId, email) -> mPresenter.exportData(orderId, email));
            dialog.showDialog(_mActivity, responseBean);
        } else {
            Toast.makeText(_mActivity, "今日次数已用完", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void updateExportState(boolean isSuccess) {
        // A failed export shows no message here.
        if (isSuccess) {
            Toast.makeText(_mActivity, "数据导出成功，请注意查收邮件。", Toast.LENGTH_LONG).show();
        }
    }
}
