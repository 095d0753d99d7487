/*
 * Shows a refreshable list for the string given to newInstance, with a three-part filter (scope,
 * round, year) and an export-by-email flow, acting as the View half of AgencyInvestContract.
 * Pull-to-refresh and startRefresh both call the presenter's getFirstDta with the current filter
 * values, and the presenter answers through the update* callbacks. mPresenter is only assigned in
 * setPresenter, so each AgencyInvestPresenterImpl created here must register itself through it.
 * Export runs as onExportClick, then saveExportParam, then updateExportData opens a dialog, then
 * exportData, then updateExportState.
 */
package com.mitazo.geniedata.ui.agency_invest;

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

import androidx.annotation.NonNull;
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
import com.mitazo.geniedata.ui.member_center.MemberCenterActivity;
import com.mitazo.geniedata.view.ExPortDialog;
import com.mitazo.geniedata.view.NewFilterView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class AgencyInvestFragment extends BaseFragment implements AgencyInvestContract.View {
    private AgencyInvestContract.Presenter mPresenter;
    @BindView(R.id.include_header_count)
    TextView headerCountTv;
    @BindView(R.id.include_header_filter)
    ImageView headerFilterIv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.export_ll)
    LinearLayout exportLl;
    @BindView(R.id.export_title)
    TextView exportTitleTv;

    /**
     * Set by newInstance, or restored from the arguments in onCreate, and passed to every
     * presenter request.
     */
    private String ticket;
    /**
     * Stay null until the filter view is first applied; after that an empty string means no choice
     * in that group.
     */
    private String scope, round, year;
    /**
     * Parsed from updateCount; export is only requested while it is above zero.
     */
    private int count;
    private FilterTitleBean scopeBean, roundBean, yearBean;
    private NewFilterView mNewFilterView;


    /**
     * The value goes into the arguments as well as the field, so onCreate can recover it when the
     * system rebuilds the fragment without calling this factory.
     */
    public static AgencyInvestFragment newInstance(String ticket) {
        Bundle args = new Bundle();
        AgencyInvestFragment fragment = new AgencyInvestFragment();
        args.putString("ticket", ticket);
        fragment.setArguments(args);
        fragment.ticket = ticket;
        new AgencyInvestPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // After the fragment is rebuilt, the field is null but the arguments survive, so the value
        // is read back from them.
        if (ticket == null && getArguments() != null) {
            ticket = getArguments().getString("ticket");
        }
        // A rebuilt fragment has no presenter, so one is created before super.onCreate runs.
        if (mPresenter == null) {
            new AgencyInvestPresenterImpl(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        checkNetWork(true);
    }

    @Override
    protected void initView() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Null filter values are sent until the user first applies the filter view.
                mPresenter.getFirstDta(ticket, scope, round, year);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
    }

    @Override
    protected void initData() {
        // autoRefresh fires the refresh listener, which loads the first data with the current
        // filters.
        startRefresh();
        mPresenter.getPreferFilter(ticket);
    }

    @OnClick({R.id.include_header_filter})
    void onFilterClick() {
        // The filter options come through updateFilterBean; until all three have arrived, the
        // click does nothing.
        if (null == scopeBean || null == roundBean || null == yearBean) {
            return;
        }
        // The view is built once and reused, so it keeps the beans it was first given, and later
        // updateFilterBean calls do not reach it.
        if (null == mNewFilterView) {
            mNewFilterView = new NewFilterView(_mActivity, 3, new FilterTitleBean[]{
                    scopeBean, roundBean, yearBean});
            mNewFilterView.setOnFilterViewListener(usersBeans -> {
                scopeBean = usersBeans[0];
                roundBean = usersBeans[1];
                yearBean = usersBeans[2];
                scope = "";
                round = "";
                year = "";
                // The first selected entry wins; if none is selected, the value stays an empty
                // string.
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
                // If, for example, only a year is chosen, the check fails, and the icon switches
                // to the selected state.
                if (TextUtils.isEmpty(scope) && TextUtils.isEmpty(round) && TextUtils.isEmpty(year)) {
                    headerFilterIv.setImageResource(R.mipmap.sort_filter_default);
                } else {
                    headerFilterIv.setImageResource(R.mipmap.sort_filter_selected);
                }
                // Reloads the list with the new filter values and scrolls back to the top.
                startRefresh();
            });
        }
        mNewFilterView.show();
    }

    @OnClick({R.id.export_ll})
    void onExportClick() {
        // A stored role of "0" leads to the member centre instead of an export.
        if (TextUtils.equals(SprefUtils.loadRole(_mActivity), "0")) {
            startActivity(new Intent(_mActivity, MemberCenterActivity.class));
            return;
        }
        // With no results, the click does nothing.
        if (count > 0) {
            mPresenter.saveExportParam(7, count);
        }
    }

    @Override
    public void startRefresh() {
        mSmartRefreshLayout.autoRefresh();
        // Scrolls the list to the top so the reloaded results start in view.
        mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void stopRefresh(boolean success) {
        mSmartRefreshLayout.finishRefresh(success);
    }

    @Override
    public void updateAdapter(AgencyInvestAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void updateHeaderCount(String count) {
        // Puts the count reported by the presenter into the header text.
        headerCountTv.setText("已投项目" + count + "个");
    }

    @Override
    public void updateFilterBean(FilterTitleBean scopeBean, FilterTitleBean roundBean, FilterTitleBean yearBean) {
        this.scopeBean = scopeBean;
        this.roundBean = roundBean;
        this.yearBean = yearBean;
    }

    @Override
    public void updateCount(String count) {
        // Integer.parseInt throws NumberFormatException if the text is not a plain integer.
        this.count = Integer.parseInt(count);
        exportLl.setVisibility(View.VISIBLE);
        // For a count of "25", only the characters "25" take the theme colour, and the text before
        // and after stays default.
        SpannableStringBuilder countSpannableString = new SpannableStringBuilder()
                .append("精灵为你找到")
                .append(count, new ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.theme_color)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append("条数据");
        exportTitleTv.setText(countSpannableString);
    }

    @Override
    public void updateExportData(SaveExportParamResponseBean responseBean) {
        // A dialog opens only when getRestNum is above zero; otherwise a toast is shown and no
        // export is started.
        if (responseBean.getRestNum() > 0) {
            ExPortDialog exPortDialog = new ExPortDialog();
            // The dialog hands back an id and an email, which go straight to the presenter's
            // export request.
            exPortDialog.setExportDataListener((id, email) -> mPresenter.exportData(id, email));
            exPortDialog.showDialog(_mActivity, responseBean);
        } else {
            Toast.makeText(_mActivity, "今日次数已用完", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void updateExportState(boolean success) {
        // A failed export shows nothing here.
        if (success) {
            Toast.makeText(_mActivity, "数据导出成功，请注意查收邮件。", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void setPresenter(AgencyInvestContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_agency_invest;
    }
}
