/*
 * Shows the audit status of a registration as a list screen with an inflated header. initData
 * passes registerType to the presenter's getAuditDetail. Results come back through the View
 * contract: updateAdapter installs the list adapter, getHeaderView builds the header, and
 * updateHeader fills it in. getHeaderView stores the header's text and image views in fields, so
 * it must run before updateHeader. mPresenter is assigned only through setPresenter; the presenter
 * objects built here are not kept by this class.
 */
package com.mitazo.geniedata.ui.register_detail;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.util.DensityUtils;
import com.mitazo.geniedata.util.DetailUtils;
import com.mitazo.geniedata.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class RegisterDetailFragment extends BaseFragment implements RegisterDetailContract.View {
    private static final String ARG_REGISTER_TYPE = "register_type";
    private RegisterDetailContract.Presenter mPresenter;
    /**
     * Type key sent to getAuditDetail. It comes from the arguments Bundle so it survives fragment
     * recreation.
     */
    private String registerType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // newInstance already builds a presenter for fragments it creates. This branch covers a
        // fragment the system recreates through the no-argument constructor, where newInstance
        // never ran.
        if (mPresenter == null) {
            new RegisterDetailPresenterImpl(this);
        }
        // Reading the argument restores registerType after recreation, because the field
        // assignment in newInstance is not kept across it.
        if (getArguments() != null) {
            registerType = getArguments().getString(ARG_REGISTER_TYPE);
        }
        super.onCreate(savedInstanceState);
    }

    public static RegisterDetailFragment newInstance(String registerType) {
        Bundle args = new Bundle();
        RegisterDetailFragment fragment = new RegisterDetailFragment();
        args.putString(ARG_REGISTER_TYPE, registerType);
        fragment.setArguments(args);
        // Also set directly so the field holds the value even before onCreate reads the arguments.
        fragment.registerType = registerType;
        new RegisterDetailPresenterImpl(fragment);
        return fragment;
    }

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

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
        // The loading view goes up before any request is made; initData then asks the presenter
        // for the audit detail.
        showLoadingView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));

    }

    @Override
    protected void initData() {
        mPresenter.getAuditDetail(registerType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_detail;
    }

    @Override
    public void setPresenter(RegisterDetailContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void updateAdapter(RegisterDetailAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    TextView headerTypeTv, headerContentTv, nameTv, wechatTv, emailTv;
    ImageView cardIv;

    @Override
    public View getHeaderView() {
        // With a null parent the inflated root keeps no layout params from a container. The list
        // it is added to decides its sizing.
        View headerView = LayoutInflater.from(_mActivity).inflate(R.layout.register_detail_header, null);
        ConstraintLayout headerCl = headerView.findViewById(R.id.register_header_cl);
        // The rounded background loads asynchronously. The 4dp radius is converted to pixels, all
        // corners are rounded, and the memory cache is skipped. When ready, the drawable becomes
        // the ConstraintLayout's background rather than filling an ImageView.
        Glide.with(_mActivity)
                .load(R.mipmap.register_invest_bg)
                .apply(GlideUtils.initOptions(new RoundedCornersTransformation(DensityUtils.dip2px(_mActivity, 4.0F), 0,
                        RoundedCornersTransformation.CornerType.ALL)))
                .skipMemoryCache(true)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        headerCl.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
        // updateHeader writes to these fields, so each getHeaderView call points them at the
        // newest header's views.
        headerTypeTv = headerView.findViewById(R.id.register_header_type);
        headerContentTv = headerView.findViewById(R.id.register_header_content);
        nameTv = headerView.findViewById(R.id.register_header_name);
        wechatTv = headerView.findViewById(R.id.register_header_wechat);
        emailTv = headerView.findViewById(R.id.register_header_email);
        cardIv = headerView.findViewById(R.id.register_header_card);
        return headerView;
    }

    @Override
    public void updateHeader(String auditState, String name, String wechat, String email, String card) {
        // Only state "1" (under review) and "2" (approved) change the two status texts. Any other
        // value leaves whatever the layout shows.
        switch (auditState) {
            case "1":
                headerTypeTv.setText("正在审核中");
                headerContentTv.setText("您提交的认证信息正在处理中\n请耐心等待～");
                break;
            case "2":
                headerTypeTv.setText("认证成功");
                headerContentTv.setText("恭喜您审核通过～\n可免费查看全部信息了");
                break;
        }
        // A one-item list, so tapping the card opens the preview at index 0, which is the card
        // image itself.
        List<String> stringList = new ArrayList<>();
        stringList.add(card);
        cardIv.setOnClickListener(v -> DetailUtils.toPreviewDetail(_mActivity, stringList, 0));
        nameTv.setText("姓名：" + name);
        wechatTv.setText("微信：" + wechat);
        emailTv.setText("认证邮箱：" + email);
        // The same card URL is loaded into the thumbnail with a corner value of 2 through
        // GlideUtils.
        GlideUtils.loadCornerImage(_mActivity, card, cardIv, 2);
    }
}
