/*
 * Shows the paged FA list with pull-to-refresh, a result-count banner and an export action, with
 * all network work done by a presenter through FaLibraryContract. The presenter is created with
 * this fragment and registers itself through setPresenter. initData asks it for filter options,
 * which come back through updateFilterData. updateTopData turns them into four query strings and
 * triggers an automatic refresh whose listener calls getFirstData. Filter edits round-trip through
 * LibraryFilterActivity and are persisted under the agency_* keys, and export first saves the
 * query, then opens a dialog that calls exportData.
 */
package com.mitazo.geniedata.ui.fa_library;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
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
import com.mitazo.geniedata.data.bean.response.FilterTitleBean;
import com.mitazo.geniedata.data.bean.response.SaveExportParamResponseBean;
import com.mitazo.geniedata.ui.library_filter.LibraryFilterActivity;
import com.mitazo.geniedata.ui.member_center.MemberCenterActivity;
import com.mitazo.geniedata.util.FilterUtils;
import com.mitazo.geniedata.util.LoginUtils;
import com.mitazo.geniedata.view.ExPortDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FaLibraryFragment extends BaseFragment implements FaLibraryContract.View {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.export_title)
    TextView exportTitleTv;
    @BindView(R.id.export_ll)
    LinearLayout exportLl;
    private FaLibraryContract.Presenter mPresenter;
    private FilterTitleBean scopeBean, roundBean, areaBean, dateBean;
    private String region, round, bornDate, scope;
    private int count;
    private Handler mHandler;

    public static FaLibraryFragment newInstance() {
        Bundle bundle = new Bundle();
        FaLibraryFragment fragment = new FaLibraryFragment();
        fragment.setArguments(bundle);
        // The presenter's constructor calls setPresenter on this fragment, so the new instance
        // ends up in mPresenter without being kept here.
        new FaLibraryPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the system recreates the fragment, newInstance is skipped, so a presenter is
        // created here before super.onCreate runs.
        if (mPresenter == null) {
            new FaLibraryPresenterImpl(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        checkNetWork(false);

        mHandler = new Handler(msg -> {
            if (msg.what == 1) {
                exportTitleTv.setText("aaa");
            }
            return true;
        });

        new Thread(() -> mHandler.sendEmptyMessage(1)).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request 1001, which onFilterClick sends, with result code 1002 is
        // handled; the array is read in the same scope, round, area, date order that onFilterClick
        // packs it.
        if (requestCode == 1001 && resultCode == 1002) {
            FilterTitleBean[] beans = (FilterTitleBean[]) data.getSerializableExtra("filter_data");
            scopeBean = beans[0];
            roundBean = beans[1];
            areaBean = beans[2];
            dateBean = beans[3];
            // The edited groups are saved under the same keys the presenter checks, so they can be
            // reused the next time the filter options load.
            FilterUtils.setData(_mActivity, "agency_scope_data", scopeBean);
            FilterUtils.setData(_mActivity, "agency_round_data", roundBean);
            FilterUtils.setData(_mActivity, "agency_area_data", areaBean);
            FilterUtils.setData(_mActivity, "agency_date_data", dateBean);
            updateTopData();
        }
    }

    private void updateTopData(){
        region = FilterUtils.getData(areaBean);
        round = FilterUtils.getData(roundBean);
        bornDate = FilterUtils.getData(dateBean);
        scope = FilterUtils.getData(scopeBean);
        // select is false only when all four strings are null or empty; for example, if only round
        // is set, the header icon switches to its selected image.
        boolean select = !(TextUtils.isEmpty(region) && TextUtils.isEmpty(round) && TextUtils.isEmpty(bornDate) && TextUtils.isEmpty(scope));
        ((FaLibraryActivity)_mActivity).updateLastIv(select);
        // autoRefresh fires the refresh listener set in initView, which queries with the strings
        // just computed.
        startRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fa_library;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));

        // The listener reads the fields when the refresh fires, not when it is registered, so it
        // always uses the values from the latest updateTopData.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getFirstData(region, scope, round, bornDate));
    }

    @Override
    protected void initData() {
        mPresenter.getAgencyFilter();
    }

    @OnClick(R.id.export_ll)
    void onExportClick(){

        // Role "0" is sent to the member center instead of exporting; for other roles the query is
        // saved with the fixed data type 11 and the current total.
        if (TextUtils.equals(SprefUtils.loadRole(_mActivity),"0")){
            startActivity(new Intent(_mActivity, MemberCenterActivity.class));
        }else {
            // count is set only by updateCount, so it stays 0 until a first page has loaded and
            // nothing is requested before then.
            if (count>0) {
                mPresenter.saveExportParam(11, count);
            }
        }
    }

    @Override
    public void startRefresh() {
        // Scrolls back to the top so the reloaded first page is visible when the refresh finishes.
        mRecyclerView.smoothScrollToPosition(0);
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void stopRefresh(boolean success) {
        mSmartRefreshLayout.finishRefresh(success);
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
    public void updateAdapter(FaLibraryAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void updateCount(String count) {
        // The String parameter shadows the field, so the parsed int is stored while the banner
        // shows the original text; for example, "35" stores 35 and renders the surrounding text
        // with 35 in the theme colour. A non-numeric value makes parseInt throw.
        this.count = Integer.parseInt(count);
        exportLl.setVisibility(android.view.View.VISIBLE);
        // Start with a SpannableStringBuilder
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("精灵为你找到")
                .append(count, new ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.theme_color)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append("条数据");
        exportTitleTv.setText(builder);
    }

    @Override
    public void updateExportData(SaveExportParamResponseBean responseBean) {
        // The dialog is offered only while the response reports remaining exports above zero;
        // otherwise a toast says today's quota is used up.
        if (responseBean.getRestNum()>0){
            ExPortDialog dialog = new ExPortDialog();
            // The dialog returns the order id and email, which go straight to the presenter's
            // export request.
            dialog.setExportDataListener((orderId, email) -> mPresenter.exportData(orderId,email));
            dialog.showDialog(_mActivity, responseBean);
        }else {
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

    @Override
    public void setPresenter(FaLibraryContract.Presenter presenter) {

        mPresenter = presenter;
    }

    public void onFilterClick() {
        // scopeBean is null until the filter options arrive, so taps before then do nothing.
        if (scopeBean != null) {
            Intent intent = new Intent(_mActivity, LibraryFilterActivity.class);
            FilterTitleBean[] titleBeans = {scopeBean, roundBean, areaBean, dateBean};
            intent.putExtra("filter_data", titleBeans);
            // The filter screen is started only when LoginUtils.isLogin returns true for this
            // intent.
            if (LoginUtils.isLogin(_mActivity, intent)) {
                startActivityForResult(intent, 1001);
            }
        }
    }
}
