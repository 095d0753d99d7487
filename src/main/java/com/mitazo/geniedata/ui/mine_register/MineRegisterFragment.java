/*
 * Shows the user's investor and pioneer certification status as two cards and opens the
 * registration screens from them. Each time the fragment resumes, it shows the loading view and
 * asks MineRegisterContract.Presenter for the audit state. The presenter answers through
 * updateInvestor and updatePioneer, which keep the returned code and set one card's status label,
 * action button row and detail link. The action buttons pass that code on to RegisterActivity,
 * while the detail links open RegisterDetailActivity with only the type.
 */
package com.mitazo.geniedata.ui.mine_register;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.ui.register.RegisterActivity;
import com.mitazo.geniedata.ui.register_detail.RegisterDetailActivity;
import com.mitazo.geniedata.util.DensityUtils;
import com.mitazo.geniedata.util.GlideUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 注册认证界面
 */

public class MineRegisterFragment extends BaseFragment implements MineRegisterContract.View {
    @BindView(R.id.register_investor)
    ConstraintLayout investorCl;
    @BindView(R.id.register_create)
    ConstraintLayout createCl;
    @BindView(R.id.register_investor_type)
    TextView investorTypeTv;
    @BindView(R.id.register_investor_bottom_ll)
    LinearLayout investorBottomLl;
    @BindView(R.id.register_investor_bottom)
    TextView investorBottomTv;
    @BindView(R.id.register_investor_detail_ll)
    LinearLayout investorDetailLl;
    @BindView(R.id.register_investor_detail)
    TextView investorDetailTv;
    @BindView(R.id.register_create_type)
    TextView createTypeTv;
    @BindView(R.id.register_create_bottom_ll)
    LinearLayout createBottomLl;
    @BindView(R.id.register_create_bottom)
    TextView createBottomTv;
    @BindView(R.id.register_create_detail_ll)
    LinearLayout createDetailLl;
    @BindView(R.id.register_create_detail)
    TextView createDetailTv;


    private MineRegisterContract.Presenter mPresenter;

    public static MineRegisterFragment newInstance() {
        Bundle args = new Bundle();
        MineRegisterFragment fragment = new MineRegisterFragment();
        fragment.setArguments(args);
        new MineRegisterPresenterImpl(fragment);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_register;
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
    protected void initView() {
        // Loads both card backgrounds as drawables with all four corners rounded, using a radius
        // from DensityUtils.dip2px(_mActivity, 4) and no margin. skipMemoryCache keeps these
        // images out of Glide's memory cache.
        Glide.with(_mActivity)
                .load(R.mipmap.register_invest_bg)
                .apply(GlideUtils.initOptions(new RoundedCornersTransformation( DensityUtils.dip2px(_mActivity, 4), 0, RoundedCornersTransformation.CornerType.ALL)))
                .skipMemoryCache(true)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // A CustomTarget is used because the image becomes the layout's background
                        // rather than an ImageView's content.
                        investorCl.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

        Glide.with(_mActivity)
                .load(R.mipmap.register_create_bg)
                .apply(GlideUtils.initOptions(new RoundedCornersTransformation( DensityUtils.dip2px(_mActivity, 4), 0, RoundedCornersTransformation.CornerType.ALL)))
                .skipMemoryCache(true)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        createCl.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just once, so the status is reloaded after returning from the
        // registration or detail screens.
        showLoadingView();
        // When no presenter has been set, builds one before the call below. mPresenter itself is
        // assigned only through setPresenter.
        if (mPresenter == null) {
            new MineRegisterPresenterImpl(this);
        }
        mPresenter.getAuditState();
    }

    /**
     * The last audit codes given to updateInvestor and updatePioneer. They stay null until the
     * presenter has answered and are then forwarded to RegisterActivity.
     */
    private String registerCode;
    private String createCode;

    @OnClick(R.id.register_investor_bottom)
    void onInvestorClick(){
        Intent intent = new Intent(_mActivity, RegisterActivity.class);
        // The type string selects the certification kind: "investor" here and "pioneer" for the
        // create card. The card's current code goes with it as register_audit_code.
        intent.putExtra("register_audit_type", "investor");
        intent.putExtra("register_audit_code", registerCode);
        startActivity(intent);
    }

    @OnClick(R.id.register_create_bottom)
    void onCreateClick(){
        Intent intent = new Intent(_mActivity, RegisterActivity.class);
        intent.putExtra("register_audit_type", "pioneer");
        intent.putExtra("register_audit_code", createCode);
        startActivity(intent);
    }

    @OnClick(R.id.register_investor_detail)
    void onInvestorDetailClick(){
        // The detail screen gets only the type, not the audit code. Its link is visible only for
        // codes "1" and "2".
        Intent intent = new Intent(_mActivity, RegisterDetailActivity.class);
        intent.putExtra("register_audit_type", "investor");
        startActivity(intent);
    }

    @OnClick(R.id.register_create_detail)
    void onCreateDetailClick(){
        Intent intent = new Intent(_mActivity, RegisterDetailActivity.class);
        intent.putExtra("register_audit_type", "pioneer");
        startActivity(intent);
    }



    @Override
    public void setPresenter(MineRegisterContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void updateInvestor(String code) {
        // Stored before the switch, so a later button tap sends the code that drew the card. The
        // string switch needs a non-null code, since a null one throws NullPointerException.
        registerCode = code;
        switch (code){
            // "1": the label reads under review, and the action row is hidden, leaving no button
            // to start a new request. Only the detail link stays.
            case "1":
                investorTypeTv.setText("审核中");
                investorTypeTv.setVisibility(View.VISIBLE);

                investorBottomLl.setVisibility(View.GONE);
                investorDetailLl.setVisibility(View.VISIBLE);
                break;
            // "3": rejected. The button offers to start certification again, and the detail link
            // is hidden.
            case "3":
                investorTypeTv.setText("认证未通过");
                investorTypeTv.setVisibility(View.VISIBLE);

                investorBottomTv.setText("重新发起认证");
                investorBottomLl.setVisibility(View.VISIBLE);
                investorDetailLl.setVisibility(View.GONE);
                break;
            // "2": certified. The button offers to change the certification information, and the
            // detail link stays visible.
            case "2":
                investorTypeTv.setText("认证成功");
                investorTypeTv.setVisibility(View.VISIBLE);

                investorBottomTv.setText("变更认证信息");
                investorBottomLl.setVisibility(View.VISIBLE);
                investorDetailLl.setVisibility(View.VISIBLE);
                break;
            // Any other code, an empty string included, is shown as not yet applied: no label, a
            // certify-now button and no detail link.
            default:
                investorTypeTv.setVisibility(View.GONE);

                investorBottomTv.setText("立即认证");
                investorBottomLl.setVisibility(View.VISIBLE);
                investorDetailLl.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void updatePioneer(String code) {
        createCode = code;
        // Uses the same code mapping as updateInvestor, applied to the pioneer card's views, with
        // the code kept in createCode.
        switch (code){
            case "1":
                createTypeTv.setText("审核中");
                createTypeTv.setVisibility(View.VISIBLE);

                createBottomLl.setVisibility(View.GONE);
                createDetailLl.setVisibility(View.VISIBLE);
                break;
            case "3":
                createTypeTv.setText("认证未通过");
                createTypeTv.setVisibility(View.VISIBLE);

                createBottomTv.setText("重新发起认证");
                createBottomLl.setVisibility(View.VISIBLE);
                createDetailLl.setVisibility(View.GONE);
                break;
            case "2":
                createTypeTv.setText("认证成功");
                createTypeTv.setVisibility(View.VISIBLE);

                createBottomTv.setText("变更认证信息");
                createBottomLl.setVisibility(View.VISIBLE);
                createDetailLl.setVisibility(View.VISIBLE);
                break;
            default:
                createTypeTv.setVisibility(View.GONE);

                createBottomTv.setText("立即认证");
                createBottomLl.setVisibility(View.VISIBLE);
                createDetailLl.setVisibility(View.GONE);
                break;
        }
    }
}
