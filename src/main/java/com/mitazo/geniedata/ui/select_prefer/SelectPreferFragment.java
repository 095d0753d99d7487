/*
 * Shows a three-column grid of preference tags fetched by the presenter. The user toggles tags on
 * and off, and the selected ones are sent back joined by "|". After a successful save, the choice
 * and the current time are stored in preferences. If the server's needMerge flag was 1, the user
 * is asked whether to merge before the activity finishes. MainActivity is opened first only when
 * no preference had been saved before this screen was shown.
 */
package com.mitazo.geniedata.ui.select_prefer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.data.bean.response.GetPreferDataResponseBean;
import com.mitazo.geniedata.ui.main.MainActivity;
import com.mitazo.geniedata.util.DensityUtils;

public class SelectPreferFragment extends BaseFragment implements SelectPreferContract.View {


    @BindView(R.id.select_prefer_bottom)
    TextView bottomView;
    @BindView(R.id.select_prefer_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.select_prefer_title)
    TextView titleTv;

    private SelectPreferContract.Presenter mPresenter;

    private SelectPreferAdapter mAdapter;

    private boolean isSelect;
    private int needMerge;
    private boolean isPop;

    /**
     * The presenter is built with this fragment and is not kept here; mPresenter is filled only
     * through setPresenter. The isPop flag is also written into the arguments so it survives
     * recreation.
     */
    public static SelectPreferFragment newInstance(boolean isPop) {
        Bundle args = new Bundle();
        args.putBoolean("is_pop", isPop);
        SelectPreferFragment fragment = new SelectPreferFragment();
        fragment.setArguments(args);
        fragment.isPop = isPop;
        new SelectPreferPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fields are lost when the system recreates the fragment, but arguments are not, so isPop
        // is read again here. A presenter is rebuilt only if none was set.
        isPop = getArguments().getBoolean("is_pop");
        if (mPresenter == null) {
            new SelectPreferPresenterImpl(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setPresenter(SelectPreferContract.Presenter presenter) {
        this.mPresenter = presenter;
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
    protected int getLayoutId() {
        return R.layout.fragment_select_prefer;
    }

    @Override
    protected void initView() {

        // This is true when preferences were saved on an earlier visit. In that case the submit
        // button is hidden, and later the save handlers skip launching MainActivity.
        isSelect = SprefUtils.loadIsSelectPrefer(_mActivity);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mAdapter = new SelectPreferAdapter();
        LinearLayout emptyView = new LinearLayout(_mActivity);
        // Adds a blank footer 70dp tall below the grid.
        mAdapter.setFooterView(emptyView);
        emptyView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        emptyView.getLayoutParams().height = DensityUtils.dip2px(_mActivity,70);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // (value + 1) % 2 flips 0 to 1 and 1 to 0. Any other stored value, for example 2,
            // becomes 1.
            mAdapter.getItem(position).setIsSelect((mAdapter.getItem(position).getIsSelect() + 1) % 2);
            mAdapter.notifyItemChanged(position);
        });
        mRecyclerView.setAdapter(mAdapter);
        bottomView.setVisibility(isSelect ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.select_prefer_bottom)
    void onBottomClick() {
        StringBuilder sb = new StringBuilder();
        for (GetPreferDataResponseBean.ListBean bean : mAdapter.getData()) {
            if (bean.getIsSelect() == 1) {
                sb.append(bean.getTag()).append("|");
            }
        }
        // The builder is still empty only when no tag has isSelect == 1. In that case the user
        // sees a toast asking for at least one choice, and nothing is sent.
        if (TextUtils.isEmpty(sb.toString())) {
            Toast.makeText(_mActivity, "至少选择一个偏好设置", Toast.LENGTH_SHORT).show();
            return;
        }
        // Drops the trailing separator, so "A|B|" becomes "A|B".
        sb.delete(sb.length() - 1, sb.length());
        mPresenter.setPrefer(sb.toString());
    }

    @Override
    protected void initData() {
        mPresenter.getPreferData();
    }

    @Override
    public void updateData(GetPreferDataResponseBean response) {
        // Integer.parseInt throws NumberFormatException if needMerge is not numeric. A value of 2
        // shows the "change" title and, in pop mode, records the current time. Any other value
        // shows the "select" title. A value of 1 also makes updatePreferStatus ask about merging.
        needMerge = Integer.parseInt(response.getNeedMerge());
        if (needMerge == 2) {
            if (isPop){
                SprefUtils.savePreferTime(_mActivity,System.currentTimeMillis());
            }
            titleTv.setText("更改你感兴趣的行业领域");
        } else {
            titleTv.setText("选择你感兴趣的行业领域");
        }
        mAdapter.setNewInstance(response.getList());
    }

    @Override
    public void updatePreferStatus(boolean isSuccess) {
        if (isSuccess) {
            SprefUtils.saveIsSelectPrefer(_mActivity, true);
            SprefUtils.savePreferTime(_mActivity, System.currentTimeMillis());
            if (needMerge == 1) {
                // The dialog cannot be dismissed by tapping outside it. Both buttons finish the
                // activity; only the positive button calls mergePrefer first.
                new MaterialDialog.Builder(_mActivity)
                        .title("提示")
                        .content("是否合并偏好设置").negativeText("取消")
                        .cancelable(false)
                        .negativeColor(ContextCompat.getColor(_mActivity, R.color.text_color_3))
                        .onNegative((dialog, which) -> {
                            // isSelect still holds the value read in initView, before this save.
                            // So only a first-time user is sent on to MainActivity, and a
                            // returning user just goes back.
                            if (!isSelect) {
                                startActivity(new Intent(_mActivity, MainActivity.class));
                            }
                            _mActivity.finish();
                        })
                        .positiveText("确定")
                        .onPositive((dialog, which) -> {
                            mPresenter.mergePrefer();
                            if (!isSelect) {
                                startActivity(new Intent(_mActivity, MainActivity.class));
                            }
                            _mActivity.finish();
                        })
                        .show();
            } else {
                if (!isSelect) {
                    startActivity(new Intent(_mActivity, MainActivity.class));
                }
                _mActivity.finish();
            }
        }
    }
}
