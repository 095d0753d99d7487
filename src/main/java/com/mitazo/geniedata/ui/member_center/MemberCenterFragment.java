/*
 * Membership purchase view that shows privilege and plan grids, WeChat and Alipay choices and a
 * pay result line. Its presenter is attached by the presenter's constructor via setPresenter,
 * either in newInstance or, if missing, in onCreate. initView and initData then build the grids
 * and request plans and pay options, and the pay button hands the chosen method to the presenter.
 */
package com.mitazo.geniedata.ui.member_center;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.util.LoginUtils;

public class MemberCenterFragment extends BaseFragment implements MemberCenterContract.View {
    @BindView(R.id.member_top_rv)
    RecyclerView topRv;
    @BindView(R.id.member_time_rv)
    RecyclerView timeRv;
    @BindView(R.id.member_pay_wx)
    RadioButton payWxRb;
    @BindView(R.id.member_pay_ali)
    RadioButton payAliRb;
    @BindView(R.id.member_pay_result)
    TextView payResultTv;
    /**
     * Set only through setPresenter, which the presenter constructor calls.
     */
    private MemberCenterContract.Presenter mPresenter;

    public static MemberCenterFragment newInstance() {
        Bundle args = new Bundle();
        MemberCenterFragment fragment = new MemberCenterFragment();
        fragment.setArguments(args);
        new MemberCenterPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A fragment re-created by the system skips newInstance, so the presenter is made here
        // before super.onCreate runs.
        if (mPresenter == null) {
            new MemberCenterPresenterImpl(this);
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
        checkNetWork(true);
    }

    @Override
    protected void initView() {
        topRv.setLayoutManager(new GridLayoutManager(_mActivity, 4));
        // The privilege grid is filled locally; the plan grid gets its adapter later through
        // updateTimeAdapter.
        topRv.setAdapter(mPresenter.getTopAdapter());
        timeRv.setLayoutManager(new GridLayoutManager(_mActivity, 4));
    }

    @Override
    protected void initData() {
        mPresenter.getGoodsData();
        mPresenter.getPayTabControl();
    }

    @Override
    public void setPresenter(MemberCenterContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_member_center;
    }

    @OnClick(R.id.member_pay_button)
    void onPayClick() {
        // With neither method checked the user sees a toast; pay runs only when isLogin returns
        // true.
        if (!payWxRb.isChecked() && !payAliRb.isChecked()) {
            Toast.makeText(_mActivity, "请选择支付方式", Toast.LENGTH_SHORT).show();
        } else if (LoginUtils.isLogin(_mActivity)) {
            // true selects WeChat Pay, false selects Alipay.
            mPresenter.pay(payWxRb.isChecked());
        }
    }

    @Override
    public void updateTimeAdapter(MemberTimeAdapter adapter) {
        timeRv.setAdapter(adapter);
    }

    @Override
    public void updatePayTab(boolean showWxPay, boolean showAliPay) {
        payWxRb.setVisibility(showWxPay ? View.VISIBLE : View.GONE);
        payAliRb.setVisibility(showAliPay ? View.VISIBLE : View.GONE);
        // Preselects the first visible method. For example, WeChat shown and Alipay hidden checks
        // WeChat; with both hidden nothing is checked, so the pay button only shows a toast.
        if (showWxPay) {
            payWxRb.setChecked(true);
        } else if (showAliPay) {
            payAliRb.setChecked(true);
        }
    }

    @Override
    public void updatePayResult(boolean isPaid, String outTradeNo, String state) {
        payResultTv.setVisibility(View.VISIBLE);
        if (isPaid) {
            payResultTv.setText("支付成功，会员权益已开通（订单号 " + outTradeNo + "）");
        } else {
            // The state is appended in parentheses only when it is non-empty.
            payResultTv.setText("订单 " + outTradeNo + " 未支付" + (TextUtils.isEmpty(state) ? "" : "（" + state + "）"));
        }
    }
}
