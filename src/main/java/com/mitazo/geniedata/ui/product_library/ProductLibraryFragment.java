/*
 * Shows a paged list of products with sort, filter and export controls, and passes user choices to
 * its presenter as query strings. The presenter registers itself through setPresenter when it is
 * constructed, and initData asks it for the filter groups. updateFilterData stores the four
 * groups, and updateTopData turns them into region, round, date, scope and sub-scope strings
 * before calling startRefresh. The refresh listener then sends those fields with the current sort
 * to getFirstData. A result from the filter screen replaces the groups, saves them through
 * FilterUtils and runs updateTopData again, while updateCount keeps the total that export needs.
 */
package com.mitazo.geniedata.ui.product_library;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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
import com.mitazo.geniedata.view.SortView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ProductLibraryFragment extends BaseFragment implements ProductLibraryContract.View {

    @BindView(R.id.export_ll)
    LinearLayout exportLl;
    @BindView(R.id.export_title)
    TextView exportTitleTv;

    @BindView(R.id.sort_view)
    SortView mSortView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Assigned only through setPresenter, which the presenter's constructor calls.
     */
    private ProductLibraryContract.Presenter mPresenter;

    /**
     * Stays null until the first sort click and is sent as it is in each first-page query.
     */
    private String sortType;
    private String region;
    private String round;
    private String bornDate;

    /**
     * Total result count from the latest first page; export does nothing while it is zero.
     */
    private int count;

    /**
     * All four stay null until the presenter delivers filter data, so the filter button does
     * nothing before then.
     */
    private FilterTitleBean scopeBean;
    private FilterTitleBean roundBean;
    private FilterTitleBean areaBean;
    private FilterTitleBean dateBean;

    /**
     * Indexed directly by the sort view's type, so a type outside 0–6 throws; type 0 sends an
     * empty sort code.
     */
    private String[] sort = {"", "AIT", "DIT", "AMN", "DMN", "ABD", "DBD"};

    /**
     * Both hold pipe-joined names and are cleared and rebuilt on every updateTopData call.
     */
    private StringBuilder scope = new StringBuilder();
    private StringBuilder sub_scope = new StringBuilder();

    public static ProductLibraryFragment newInstance() {

        Bundle args = new Bundle();

        ProductLibraryFragment fragment = new ProductLibraryFragment();
        fragment.setArguments(args);
        // The presenter's constructor calls setPresenter on this fragment, so that reference is
        // the only one kept to the new object.
        new ProductLibraryPresenterImpl(fragment);
        return fragment;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_library;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        checkNetWork(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 1001, the one onFilterClick uses, together with result code
        // 1002; it expects a four-element array in scope, round, area, date order.
        if (requestCode == 1001 && resultCode == 1002) {
            FilterTitleBean[] filterTitleBeans = (FilterTitleBean[]) data.getSerializableExtra("filter_data");
            scopeBean = filterTitleBeans[0];
            roundBean = filterTitleBeans[1];
            areaBean = filterTitleBeans[2];
            dateBean = filterTitleBeans[3];

            // These keys are the ones the presenter checks on its next filter load, so the user's
            // choices survive that load.
            FilterUtils.setData(_mActivity, "product_scope_data", scopeBean);
            FilterUtils.setData(_mActivity, "product_round_data", roundBean);
            FilterUtils.setData(_mActivity, "product_area_data", areaBean);
            FilterUtils.setData(_mActivity, "product_date_data", dateBean);

            updateTopData();
        }
    }

    /**
     * A filter counts as active if region, round or date is non-empty or any scope is chosen.
     * Example: selected scopes A and B, with children x and "全部" chosen under A, give scope "A|B"
     * and sub_scope "x".
     */
    private void updateTopData() {
        region = FilterUtils.getData(areaBean);
        round = FilterUtils.getData(roundBean);
        bornDate = FilterUtils.getData(dateBean);

        boolean isFilter = !TextUtils.isEmpty(region) ||
                !TextUtils.isEmpty(round) ||
                !TextUtils.isEmpty(bornDate);

        scope.delete(0, scope.length());
        sub_scope.delete(0, sub_scope.length());

        // A non-empty free-text value replaces the list choices, and sub_scope stays empty.
        if (!TextUtils.isEmpty(scopeBean.getOtherValue())) {
            scope.append(scopeBean.getOtherValue());
            isFilter = true;
        } else {
            for (FilterBean bean : scopeBean.getFilterBeans()) {
                if (bean.isSelected() && !TextUtils.equals(bean.getName(), "全部")) {
                    scope.append(bean.getName()).append("|");
                    for (FilterBean filterBean : bean.getChildBean().getFilterBeans()) {
                        if (filterBean.isSelected() && !TextUtils.equals(filterBean.getName(), "全部")) {
                            sub_scope.append(filterBean.getName()).append("|");
                        }
                    }
                }
            }

            // Removes the trailing pipe left by the loop, so "A|B|" becomes "A|B".
            if (!TextUtils.isEmpty(scope)) {
                scope.delete(scope.length() - 1, scope.length());
                isFilter = true;
            }

            if (!TextUtils.isEmpty(sub_scope)) {
                sub_scope.delete(sub_scope.length() - 1, sub_scope.length());
            }
        }

        mSortView.updateFilter(isFilter);
        // Called last so the refresh reads the fields rebuilt above.
        startRefresh();
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));

        // The lambda reads the fields when the refresh fires, so any change followed by
        // startRefresh sends a new first-page query.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.getFirstData(sortType, region, scope.toString(), sub_scope.toString(), round, bornDate);
        });

        List<String> list = new ArrayList<>();
        list.add("智能排序");
        list.add("融资时间");
        list.add("融资金额");
        list.add("成立时间");

        mSortView.setList(list);
        mSortView.setSortClick(new SortView.OnSortClick() {
            @Override
            public void onSortClick(int type) {
                sortType = sort[type];
                startRefresh();
            }

            @Override
            public void onFilterClick() {
                if (null != scopeBean) {
                    Intent intent = new Intent(_mActivity, LibraryFilterActivity.class);
                    // Same order that onActivityResult unpacks.
                    FilterTitleBean[] fil = {scopeBean, roundBean, areaBean, dateBean};
                    intent.putExtra("filter_data", fil);
                    // The filter screen opens only when isLogin returns true.
                    if (LoginUtils.isLogin(_mActivity, intent)) {
                        startActivityForResult(intent, 1001);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Covers a fragment built without newInstance; the constructor sets mPresenter through
        // setPresenter before the next line runs.
        if (mPresenter == null) {
            new ProductLibraryPresenterImpl(this);
        }
        mPresenter.getProductFilter();
    }

    @OnClick(R.id.export_button)
    void onExportClick() {
        // Role "0" opens the member center instead of exporting.
        if (TextUtils.equals(SprefUtils.loadRole(_mActivity), "0")) {
            Intent intent = new Intent(_mActivity, MemberCenterActivity.class);
            startActivity(intent);
            return;
        }
        if (count > 0) {
            // Type 1 and the current total go with the presenter's last query.
            mPresenter.saveExportParam(1, count);
        }
    }

    @Override
    public void setPresenter(ProductLibraryContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void updateAdapter(HomeProductAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void startRefresh() {
        // Scrolls to the top first so the new first page is shown from its start.
        mRecyclerView.scrollToPosition(0);
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void stopRefresh(boolean state) {
        mSmartRefreshLayout.finishRefresh(state);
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
    public void updateCount(String count) {
        // The count must be a decimal integer string, or parseInt throws; the same text is then
        // shown highlighted.
        this.count = Integer.parseInt(count);
        exportLl.setVisibility(android.view.View.VISIBLE);

        SpannableString ss = new SpannableString(count);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.theme_color)), 0, count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("精灵为你找到").append(ss).append("条数据");
        exportTitleTv.setText(builder);
    }

    @Override
    public void updateExportData(SaveExportParamResponseBean responseBean) {
        // With uses left, the dialog's callback passes the order id and email to the presenter's
        // exportData.
        if (responseBean.getRestNum() > 0) {
            ExPortDialog dialog = new ExPortDialog();
            dialog.setExportDataListener((orderId, email) -> mPresenter.exportData(orderId, email));
            dialog.showDialog(_mActivity, responseBean);
        } else {
            Toast.makeText(_mActivity, "今日次数已用完", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void updateExportState(boolean state) {
        // Only success shows a message; false is silent.
        if (state) {
            Toast.makeText(_mActivity, "数据导出成功，请注意查收邮件。", Toast.LENGTH_LONG).show();
        }
    }
}
