/*
 * Lists people of the kind chosen by `personA` and lets the user filter and export them. Filter
 * state lives in four `FilterTitleBean` fields: scope, round, area and position. These come first
 * from the presenter's `getPersonFilter` via `updateFilterData`, and later from the result of
 * `LibraryFilterActivity`. Each change runs `updateTopData`, which turns the beans into query
 * strings, sets `isFilter`, updates the host's header icon and refreshes. The refresh listener
 * passes those strings to `getFirstData`. Export runs on the count reported by `updateCount`:
 * `saveExportParam` leads to `updateExportData`, whose dialog calls `exportData`, and the result
 * reaches `updateExportState`.
 */
package com.mitazo.geniedata.ui.person_library;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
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
import com.mitazo.geniedata.ui.main.home.common.HomeInvestorAdapter;
import com.mitazo.geniedata.ui.member_center.MemberCenterActivity;
import com.mitazo.geniedata.util.FilterUtils;
import com.mitazo.geniedata.util.LoginUtils;
import com.mitazo.geniedata.view.ExPortDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PersonLibraryFragment extends BaseFragment implements PersonLibraryContract.View {
    private PersonLibraryContract.Presenter mPresenter;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.export_title)
    TextView exportTitleTv;
    @BindView(R.id.export_ll)
    LinearLayout exportLl;
    private FilterTitleBean scopeBean;
    private FilterTitleBean roundBean;
    private FilterTitleBean areaBean;
    private FilterTitleBean positionBean;
    private String scope;
    private String round;
    private String region;
    private String position;
    /**
     * Total matches from the last `updateCount`; export is requested only when it is above zero.
     */
    private int count;
    private boolean isFilter = false;
    private int personA = 0;


    public static PersonLibraryFragment newInstance(int personA) {
        Bundle args = new Bundle();
        args.putInt("personA", personA);
        PersonLibraryFragment fragment = new PersonLibraryFragment();
        fragment.setArguments(args);
        fragment.personA = personA;
        new PersonLibraryPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The bundle value wins when present; the default keeps what `newInstance` set.
            personA = getArguments().getInt("personA", personA);
        }
        if (mPresenter == null) {
            new PersonLibraryPresenterImpl(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_library;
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001, sent by `onFilterClick`, combined with result 1002 is applied; any
        // other result leaves the filters unchanged.
        if (requestCode == 1001 && resultCode == 1002) {
            // The array order is scope, round, area, position, the same order `onFilterClick`
            // sends.
            FilterTitleBean[] titleBeans = (FilterTitleBean[]) data.getSerializableExtra("filter_data");
            scopeBean = titleBeans[0];
            roundBean = titleBeans[1];
            areaBean = titleBeans[2];
            positionBean = titleBeans[3];
            // `personA` 1 stores the choices under the "invest_" keys and every other value under
            // the "creator_" keys, so the two tabs keep separate saved filters.
            if (personA == 1) {
                FilterUtils.setData(_mActivity, "invest_round_data", roundBean);
                FilterUtils.setData(_mActivity, "invest_scope_data", scopeBean);
                FilterUtils.setData(_mActivity, "invest_area_data", areaBean);
                FilterUtils.setData(_mActivity, "invest_position_data", positionBean);
            } else {
                FilterUtils.setData(_mActivity, "creator_round_data", roundBean);
                FilterUtils.setData(_mActivity, "creator_scope_data", scopeBean);
                FilterUtils.setData(_mActivity, "creator_area_data", areaBean);
                FilterUtils.setData(_mActivity, "creator_position_data", positionBean);
            }
            updateTopData();
        }
    }

    private void updateTopData() {
        scope = FilterUtils.getData(scopeBean);
        round = FilterUtils.getData(roundBean);
        region = FilterUtils.getData(areaBean);
        position = FilterUtils.getData(positionBean);
        // `TextUtils.isEmpty` treats null as empty, so `isFilter` is true as soon as any one
        // string has text. For example, only a round chosen gives true and the host shows the
        // selected icon.
        isFilter = !TextUtils.isEmpty(scope) || !TextUtils.isEmpty(round) || !TextUtils.isEmpty(region) || !TextUtils.isEmpty(position);
        // The header icon is updated only when the host is `PersonLibraryActivity`.
        if (_mActivity instanceof PersonLibraryActivity) {
            ((PersonLibraryActivity) _mActivity).updateLastIv(isFilter);
        }
        startRefresh();
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // The listener reads the fields each time it fires, so every refresh uses the latest
        // filter strings. They are null until `updateTopData` first runs.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getFirstData(personA, region, scope, round, position));
    }

    @Override
    protected void initData() {
        // The first refresh runs with null filters. When `getPersonFilter` answers,
        // `updateFilterData` calls `updateTopData`, which refreshes again with the loaded filters.
        startRefresh();
        mPresenter.getPersonFilter(personA);

    }


    @OnClick(R.id.export_btn)
    void onExportClick() {
        // A role of "0" opens the member center instead of exporting. With any other role and a
        // count of zero, the click does nothing.
        if (TextUtils.equals(SprefUtils.loadRole(_mActivity), "0")) {
            startActivity(new Intent(_mActivity, MemberCenterActivity.class));
        } else if (count > 0) {
            mPresenter.saveExportParam(13, count);
        }
    }

    public boolean isFilter() {
        return isFilter;
    }

    public void onFilterClick() {
        // A null `scopeBean` means filter data has not arrived yet, so the click is ignored. The
        // filter screen opens only when `LoginUtils.isLogin` returns true.
        if (scopeBean != null) {
            Intent intent = new Intent(_mActivity, LibraryFilterActivity.class);
            intent.putExtra("filter_data", new FilterTitleBean[]{scopeBean, roundBean, areaBean, positionBean});
            if (LoginUtils.isLogin(_mActivity, intent))
                startActivityForResult(intent, 1001);
        }
    }


    @Override
    public void startRefresh() {
        mRecyclerView.smoothScrollToPosition(0);
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void stopRefresh(boolean isSuccess) {
        mSmartRefreshLayout.finishRefresh(isSuccess);
    }

    @Override
    public void updateAdapter(HomeInvestorAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void updateFilterData(FilterTitleBean scopeBean, FilterTitleBean roundBean, FilterTitleBean areaBean, FilterTitleBean positionBean) {
        this.scopeBean = scopeBean;
        this.roundBean = roundBean;
        this.areaBean = areaBean;
        this.positionBean = positionBean;
        updateTopData();
    }

    @Override
    public void updateCount(String count) {
        // `Integer.parseInt` throws on null or non-numeric text. For "25" the label reads
        // 精灵为你找到25个人物, with only "25" in the theme colour, because the exclusive span does not
        // spread to the text appended after it.
        this.count = Integer.parseInt(count);
        exportLl.setVisibility(View.VISIBLE);
        SpannableStringBuilder builder = new SpannableStringBuilder()
                .append("精灵为你找到")
                .append(count, new ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.theme_color)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append("个人物");
        exportTitleTv.setText(builder);
    }

    @Override
    public void updateExportData(SaveExportParamResponseBean responseBean) {
        // With remaining exports the dialog opens, and its listener forwards the entered code and
        // email to `exportData`. At zero or below, a toast says today's quota is used up.
        if (responseBean.getRestNum() > 0) {
            ExPortDialog dialog = new ExPortDialog();
            dialog.setExportDataListener((checkCode, email) -> mPresenter.exportData(checkCode, email));
            dialog.showDialog(_mActivity, responseBean);
        } else {
            Toast.makeText(_mActivity, "今日次数已用完", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void updateExportState(boolean isSuccess) {
        // Only success is reported to the user; a failed export shows nothing here.
        if (isSuccess) {
            Toast.makeText(_mActivity, "数据导出成功，请注意查收邮件。", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void setPresenter(PersonLibraryContract.Presenter presenter) {
        mPresenter = presenter;
    }


}
