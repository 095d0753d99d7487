/*
 * Shows a refreshable list of events, filtered by three strings from the fragment arguments, and
 * lets members export it. initView reads the three strings, and every pull or auto refresh passes
 * them to the presenter's getFirstData. The presenter answers through the View callbacks: it
 * installs a HomeEventAdapter, reports a total count and ends the refresh. The count gates export.
 * A click saves export parameters, the response opens an ExPortDialog, and the dialog's choice
 * goes back to exportData.
 */
package com.mitazo.geniedata.ui.agency_invest_list;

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
import com.mitazo.geniedata.data.bean.response.SaveExportParamResponseBean;
import com.mitazo.geniedata.ui.main.home.common.HomeEventAdapter;
import com.mitazo.geniedata.ui.member_center.MemberCenterActivity;
import com.mitazo.geniedata.view.ExPortDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AgencyInvestListFragment extends BaseFragment implements AgencyInvestListContract.View {

    @BindView(R.id.export_title)
    TextView exportTitleTv;

    @BindView(R.id.export_ll)
    LinearLayout exportLl;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Filter arguments read once in initView from the agency_prefer_* extras; each is null when
     * the bundle lacks its key.
     */
    private String ticket;

    private String key;

    private String value;

    /**
     * Total set by updateCount; it stays 0 until then, which keeps onExportClick from exporting.
     */
    private int count;

    private AgencyInvestListContract.Presenter mPresenter;

    /**
     * The presenter constructor's result is not kept; mPresenter is assigned only in setPresenter.
     * The bundle is expected to carry the three agency_prefer_* strings.
     */
    public static AgencyInvestListFragment newInstance(Bundle bundle) {
        AgencyInvestListFragment fragment = new AgencyInvestListFragment();
        fragment.setArguments(bundle);
        new AgencyInvestListPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A fragment rebuilt by the system through its no-argument constructor skips newInstance,
        // so a presenter is made here when none was set.
        if (mPresenter == null) {
            new AgencyInvestListPresenterImpl(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_agency_invest_list;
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
    protected void initData() {
        startRefresh();
    }

    @Override
    protected void initView() {
        ticket = getArguments().getString("agency_prefer_ticket");
        key = getArguments().getString("agency_prefer_key");
        value = getArguments().getString("agency_prefer_value");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Each refresh, manual or from startRefresh, sends the current filter strings to
        // getFirstData.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getFirstData(ticket, key, value));
    }

    @OnClick(R.id.export_btn)
    void onExportClick() {
        // Role "0" goes to the member center instead of exporting. Other roles export only when at
        // least one record was counted, passing 5 and the count.
        if (TextUtils.equals(SprefUtils.loadRole(_mActivity), "0")) {
            startActivity(new Intent(_mActivity, MemberCenterActivity.class));
        } else {
            if (count > 0) {
                mPresenter.saveExportParam(5, count);
            }
        }
    }

    @Override
    public void startRefresh() {
        // autoRefresh fires the listener set in initView, so the load itself starts there.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void stopRefresh(boolean isSuccess) {
        mSmartRefreshLayout.finishRefresh(isSuccess);
    }

    @Override
    public void updateAdapter(HomeEventAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setPresenter(AgencyInvestListContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void updateCount(String count) {
        // parseInt throws on null or non-digit text. For "42", count becomes 42 and the header
        // shows 42 in the theme color between the two fixed phrases. SPAN_EXCLUSIVE_EXCLUSIVE
        // keeps text appended after the number uncolored.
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
        // Opens the export dialog only while the response reports remaining uses; its listener
        // forwards the chosen dynno and email to exportData. When no uses remain, a long toast is
        // shown instead.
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
