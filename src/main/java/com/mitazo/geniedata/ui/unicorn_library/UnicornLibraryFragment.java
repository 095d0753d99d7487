/*
 * Shows a refreshable, paged list of unicorn items, driven by four filter groups, with an entry
 * point for exporting the data. The presenter, created in newInstance or initData, registers
 * itself through setPresenter, loads the filter groups and hands them back through
 * updateFilterData. updateTopData then turns the groups into query strings kept in fields and
 * starts a refresh whose listener passes those strings to getFirstData. Results return through
 * updateAdapter, updateCount and stopRefresh. The parsed count gates the export flow through
 * saveExportParam, updateExportData and exportData.
 */
package com.mitazo.geniedata.ui.unicorn_library;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.mitazo.geniedata.ui.library_filter.LibraryFilterActivity;
import com.mitazo.geniedata.ui.main.home.common.HomeProductAdapter;
import com.mitazo.geniedata.ui.member_center.MemberCenterActivity;
import com.mitazo.geniedata.util.FilterUtils;
import com.mitazo.geniedata.util.LoginUtils;
import com.mitazo.geniedata.view.ExPortDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UnicornLibraryFragment extends BaseFragment implements UnicornLibraryContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.export_ll)
    LinearLayout exportLl;
    @BindView(R.id.export_title)
    TextView exportTitleTv;
    private UnicornLibraryContract.Presenter mPresenter;
    private String region;
    /**
     * Reused builders: cleared and refilled on each updateTopData, and read with toString when a
     * refresh starts.
     */
    private StringBuilder scope = new StringBuilder();
    private StringBuilder sub_scope = new StringBuilder();
    private String round;
    private String bornDate;

    private FilterTitleBean scopeBean;
    private FilterTitleBean roundBean;
    private FilterTitleBean areaBean;
    private FilterTitleBean dateBean;
    /**
     * Total record count parsed from the first page response; export starts only when it is above
     * zero.
     */
    private int count;

    public static UnicornLibraryFragment newInstance() {
        Bundle args = new Bundle();
        UnicornLibraryFragment fragment = new UnicornLibraryFragment();
        fragment.setArguments(args);
        // The presenter's constructor calls setPresenter on this fragment, which is how mPresenter
        // gets assigned.
        new UnicornLibraryPresenterImpl(fragment);
        return fragment;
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

    @OnClick(R.id.export_ll)
    void onExportClick() {
        // Role "0" opens the member center instead of exporting; any other role exports only when
        // at least one record was found.
        if (TextUtils.equals(SprefUtils.loadRole(_mActivity), "0")) {//免费用户
            startActivity(new Intent(_mActivity, MemberCenterActivity.class));
        } else {
            if (count > 0) {
                mPresenter.saveExportParam(17, count);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 with result 1002 is handled. The array is read by position as
        // scope, round, area and date, the order onFilterClick packs it in, and each group is
        // saved under its key before the query is rebuilt.
        if (requestCode == 1001 && resultCode == 1002) {
            FilterTitleBean[] bean = (FilterTitleBean[]) data.getSerializableExtra("filter_data");
            scopeBean = bean[0];
            roundBean = bean[1];
            areaBean = bean[2];
            dateBean = bean[3];
            FilterUtils.setData(_mActivity, "product_scope_data", scopeBean);
            FilterUtils.setData(_mActivity, "product_round_data", roundBean);
            FilterUtils.setData(_mActivity, "product_area_data", areaBean);
            FilterUtils.setData(_mActivity, "product_date_data", dateBean);
            updateTopData();
        }
    }

    private void updateTopData() {
        region = FilterUtils.getData(areaBean);
        round = FilterUtils.getData(roundBean);
        bornDate = FilterUtils.getData(dateBean);
        scope.delete(0, scope.length());
        sub_scope.delete(0, sub_scope.length());
        // first is true when area, round or date yields a non-empty value. second also becomes
        // true when a scope is chosen, and it sets the header filter icon to selected or default.
        boolean first = !TextUtils.isEmpty(region) || !TextUtils.isEmpty(round) || !TextUtils.isEmpty(bornDate);
        boolean second = first;
        // A non-empty other value replaces the checked scope list and leaves sub_scope empty.
        if (!TextUtils.isEmpty(scopeBean.getOtherValue())) {
            scope.append(scopeBean.getOtherValue());
            second = true;
        } else {
            // Collects each selected scope except "全部", plus its selected sub-scopes, each name
            // followed by "|". For example, selecting A with children x and y gives "A|" and
            // "x|y|".
            for (FilterBean bean : scopeBean.getFilterBeans()) {
                if (bean.isSelected() && !TextUtils.equals(bean.getName(), "全部")) {
                    scope.append(bean.getName()).append("|");
                    for (FilterBean subBean : bean.getChildBean().getFilterBeans()) {
                        if (subBean.isSelected() && !TextUtils.equals(subBean.getName(), "全部")) {
                            sub_scope.append(subBean.getName()).append("|");
                        }
                    }
                }
            }
            // Drops the trailing separator, so "A|" becomes "A" and "x|y|" becomes "x|y".
            if (!TextUtils.isEmpty(scope)) {
                second = true;
                scope.delete(scope.length() - 1, scope.length());
            }
            if (!TextUtils.isEmpty(sub_scope)) {
                sub_scope.delete(sub_scope.length() - 1, sub_scope.length());
            }
        }
        ((UnicornLibraryActivity) _mActivity).updateLastIv(second);
        startRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unicorn_library;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // The listener reads the fields when the refresh fires, so the presenter queries whatever
        // updateTopData stored last.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout ->
                mPresenter.getFirstData(region, scope.toString(),
                        sub_scope.toString(), round, bornDate));
    }

    @Override
    protected void initData() {
        // Without newInstance no presenter exists yet; constructing one assigns mPresenter through
        // setPresenter.
        if (mPresenter == null) {
            new UnicornLibraryPresenterImpl(this);
        }
        mPresenter.getProductFilter();
    }

    @Override
    public void setPresenter(UnicornLibraryContract.Presenter o) {
        mPresenter = o;
    }

    @Override
    public void updateAdapter(HomeProductAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void startRefresh() {
        mRecyclerView.scrollToPosition(0);
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void stopRefresh(boolean refresh) {
        mSmartRefreshLayout.finishRefresh(refresh);
    }

    @Override
    public void updateCount(String count) {
        // The count arrives as a string; a non-numeric value makes parseInt throw
        // NumberFormatException.
        this.count = Integer.parseInt(count);
        exportLl.setVisibility(android.view.View.VISIBLE);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("精灵为你找到")
                .append(count, new ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.theme_color)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append("条数据");
        exportTitleTv.setText(builder);
    }

    @Override
    public void updateExportData(SaveExportParamResponseBean bean) {
        // A remaining quota above zero opens the export dialog, whose callback forwards the order
        // id and mailbox to exportData; otherwise a toast reports that today's quota is used up.
        if (bean.getRestNum() > 0) {
            ExPortDialog dialog = new ExPortDialog();
            dialog.setExportDataListener((orderId, mailBox) -> mPresenter.exportData(orderId, mailBox));
            dialog.showDialog(_mActivity, bean);
        } else {
            Toast.makeText(_mActivity, "今日次数已用完", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void updateExportState(boolean success) {
        // Only success gives feedback here; a failed export shows nothing in this view.
        if (success) {
            Toast.makeText(_mActivity, "数据导出成功，请注意查收邮件。", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void updateFilterData(FilterTitleBean scopeBean, FilterTitleBean roundBean, FilterTitleBean areaBean, FilterTitleBean dateBean) {
        this.scopeBean = scopeBean;
        this.roundBean = roundBean;
        this.areaBean = areaBean;
        this.dateBean = dateBean;
        updateTopData();
    }

    public void onFilterClick() {
        // The filter screen opens only after the filter groups have loaded, and only if
        // LoginUtils.isLogin returns true; its result returns to onActivityResult under code 1001.
        if (scopeBean != null) {
            Intent intent = new Intent(_mActivity, LibraryFilterActivity.class);
            FilterTitleBean[] bean = new FilterTitleBean[]{scopeBean, roundBean, areaBean, dateBean};
            intent.putExtra("filter_data", bean);
            if (LoginUtils.isLogin(_mActivity, intent)) {
                startActivityForResult(intent, 1001);
            }
        }
    }
}
