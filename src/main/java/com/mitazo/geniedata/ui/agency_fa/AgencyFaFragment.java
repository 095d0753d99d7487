/*
 * A list screen with pull-to-refresh, a three-part filter (scope, round, year), a result count and
 * an export action, all driven by a presenter held in mPresenter. initData starts a refresh and
 * asks the presenter for the filter groups. Each refresh sends the current filter strings to
 * getFirstDta. The presenter answers through the view methods, which set the adapter, the header
 * text, the filter groups and the result count. The filter panel opens only after updateFilterBean
 * has supplied all three groups. Export then depends on the stored role and on that count.
 */
package com.mitazo.geniedata.ui.agency_fa;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.mitazo.geniedata.ui.member_center.MemberCenterActivity;
import com.mitazo.geniedata.view.ExPortDialog;
import com.mitazo.geniedata.view.NewFilterView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AgencyFaFragment extends BaseFragment implements AgencyFaContract.View {
    /**
     * Set directly by newInstance and restored from the arguments bundle in onCreate, so it
     * survives the fragment being recreated by the system.
     */
    private String ticket;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.include_header_count)
    TextView headerCountTv;

    @BindView(R.id.include_header_filter)
    ImageView headerFilterIv;

    @BindView(R.id.export_ll)
    LinearLayout exportLl;

    @BindView(R.id.export_title)
    TextView exportTitleTv;

    /**
     * Assigned only in setPresenter. getPresenter returns it, and every refresh, filter and export
     * request goes through it.
     */
    private AgencyFaContract.Presenter mPresenter;
    /**
     * The three selected filter names are null until the first filter change and "" for a group
     * with nothing selected; they are passed as-is to getFirstDta.
     */
    private String scope;
    private String round;
    private String year;
    private FilterTitleBean scopeBean;
    private FilterTitleBean roundBean;
    private FilterTitleBean yearBean;
    private NewFilterView mNewFilterView;
    /**
     * Row total parsed in updateCount; export is requested only while it is above zero.
     */
    private int count;

    public static AgencyFaFragment newInstance(String ticket) {
        Bundle args = new Bundle();
        AgencyFaFragment fragment = new AgencyFaFragment();
        args.putString("ticket", ticket);
        fragment.setArguments(args);
        fragment.ticket = ticket;
        // The constructed object is not kept here; mPresenter changes only through setPresenter.
        new AgencyFaPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment recreated by the system has default field values, so ticket is read back from
        // the arguments saved in newInstance.
        if (ticket == null && getArguments() != null) {
            ticket = getArguments().getString("ticket");
        }
        if (mPresenter == null) {
            new AgencyFaPresenterImpl(this);
        }
    }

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
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Each pull (and each autoRefresh) reloads the first page with whatever filter strings are
        // current at that moment.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getFirstDta(ticket, scope, round, year));
    }

    @Override
    protected void initData() {
        // autoRefresh fires the listener set in initView, so this starts the first data load
        // before the filter groups are requested.
        startRefresh();
        mPresenter.getPreferFilter(ticket);
    }

    @OnClick(R.id.include_header_filter)
    void onFilterClick() {
        // Clicks are ignored until updateFilterBean has delivered all three groups.
        if (scopeBean == null || roundBean == null || yearBean == null) {
            return;
        }
        // The panel is built once and reused, so later updateFilterBean calls do not change the
        // groups it was created with.
        if (mNewFilterView == null) {
            mNewFilterView = new NewFilterView(_mActivity, 3, new FilterTitleBean[]{scopeBean, roundBean, yearBean});
            mNewFilterView.setOnFilterViewListener(bean -> {
                // The callback array keeps the order it was built with: scope, round, year.
                scopeBean = bean[0];
                roundBean = bean[1];
                yearBean = bean[2];
                // Resetting to "" means a group with no selection clears its old value; in each
                // loop the first selected entry wins.
                scope = "";
                round = "";
                year = "";

                for (FilterBean filterBean : scopeBean.getFilterBeans()) {
                    if (filterBean.isSelected()) {
                        scope = filterBean.getName();
                        break;
                    }
                }
                for (FilterBean filterBean : roundBean.getFilterBeans()) {
                    if (filterBean.isSelected()) {
                        round = filterBean.getName();
                        break;
                    }
                }
                for (FilterBean filterBean : yearBean.getFilterBeans()) {
                    if (filterBean.isSelected()) {
                        year = filterBean.getName();
                        break;
                    }
                }
                // Example: only a round entry is selected, so scope and year are "", round is not,
                // and the icon switches to the selected image.
                if (TextUtils.isEmpty(scope) && TextUtils.isEmpty(round) && TextUtils.isEmpty(year)) {
                    headerFilterIv.setImageResource(R.mipmap.sort_filter_default);
                } else {
                    headerFilterIv.setImageResource(R.mipmap.sort_filter_selected);
                }
                startRefresh();
            });

        }

        mNewFilterView.show();
    }

    @OnClick(R.id.export_ll)
    void onExportClick() {
        // Role "0" is sent to the member center instead of exporting.
        if (TextUtils.equals(SprefUtils.loadRole(_mActivity), "0")) {
            startActivity(new Intent(_mActivity, MemberCenterActivity.class));
        } else {
            if (count > 0) {
                // Passes the fixed value 6 and the current row total.
                mPresenter.saveExportParam(6, count);
            }
        }
    }

    @Override
    public void startRefresh() {
        mSmartRefreshLayout.autoRefresh();
        // Scrolls back to the top so new results are seen from the first row.
        mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void stopRefresh(boolean init) {
        mSmartRefreshLayout.finishRefresh(init);
    }

    @Override
    public void updateAdapter(AgencyFaAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void updateHeaderCount(String count) {
        headerCountTv.setText("服务案例" + count + "个");
    }

    @Override
    public void updateFilterBean(FilterTitleBean scope, FilterTitleBean round, FilterTitleBean year) {
        this.scopeBean = scope;
        this.roundBean = round;
        this.yearBean = year;
    }

    @Override
    public void updateCount(String totalData) {
        // Integer.parseInt throws NumberFormatException if totalData is not a plain integer,
        // before the export row is shown.
        count = Integer.parseInt(totalData);
        exportLl.setVisibility(View.VISIBLE);
        // Only the number gets the theme color. For example, "120" becomes a colored 120 between
        // the two fixed text parts.
        SpannableStringBuilder span = new SpannableStringBuilder()
                .append("精灵为你找到")
                .append(totalData, new ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.theme_color)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append("条数据");
        exportTitleTv.setText(span);
    }

    @Override
    public void updateExportData(SaveExportParamResponseBean bean) {
        int restNum = bean.getRestNum();
        // A restNum of zero or below shows the toast instead of the dialog.
        if (restNum > 0) {
            ExPortDialog dialog = new ExPortDialog();
            // The order id and email entered in the dialog go straight to the presenter's
            // exportData.
            dialog.setExportDataListener((orderId, email) -> mPresenter.exportData(orderId, email));
            dialog.showDialog(_mActivity, bean);
        } else {
            Toast.makeText(_mActivity, "今日次数已用完", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void updateExportState(boolean finished) {
        // Only success is reported; false shows nothing.
        if (finished) {
            Toast.makeText(_mActivity, "数据导出成功，请注意查收邮件。", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void setPresenter(AgencyFaContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_agency_fa;
    }
}
