/*
 * Shows one business's details in a single scrolling column: a registration block plus five
 * collapsible list sections (shareholders, key people, court notices, change records, outward
 * investments). Creating the fragment also constructs a presenter, and initData passes it the
 * ticket and starts six loads. The presenter answers through the update* callbacks, which fill the
 * registration text views or attach a RecyclerView adapter to a section. All section views are
 * built in initView before initData runs, so the callbacks can assume those fields are set. Each
 * section's footer opens BusinessMoreActivity with the same ticket.
 */
package com.mitazo.geniedata.ui.business_detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.ui.business_more.BusinessMoreActivity;
import com.mitazo.geniedata.view.CustomIconView;

import java.util.List;

public class BusinessDetailFragment extends BaseFragment implements BusinessDetailContract.View{

    /**
     * Filled by ButterKnife from the inflated layout, so it is null until binding has run;
     * initView adds every section to it.
     */
    @BindView(R.id.business_detail_ll)
    LinearLayout mLinearLayout;

    /**
     * Assigned only in setPresenter; the presenter objects built in newInstance and onCreate are
     * never stored here directly.
     */
    private BusinessDetailContract.Presenter mPresenter;

    LinearLayout registerHeaderLl,registerContentLl;
    TextView registerHeaderTv,registerCreateDateTv,registerOperatingStatusTv,
            registerMoneyTv,registerPaidMoneyTv,registerCreditCodeTv,
            registerAxpayerTv,registerBusinessTv,registerAgencyCodeTv,
            registerCompanyTypeTv,registerQualificationTv,registerHangyeTv,
            registerTermTv,registerScaleTv,registerInsuredTv,registerLogoTv,
            registerEnglishTv,registerFormerTv,registerOrganTv,registerApprovedDateTv,
            registerAddressTv,registerRangeTv;

    CustomIconView registerLogoIv;

    LinearLayout shareHolderHeaderLl, investHeaderLl, peopleHeaderLl, noticesHeaderLl,changeHeaderLl;
    TextView shareHolderHeaderTv, investHeaderTv, peopleHeaderTv, noticesHeaderTv,changeHeaderTv;
    ImageView registerHeaderIv,shareHolderHeaderIv,investHeaderIv,peopleHeaderIv,noticesHeaderIv,changeHeaderIv;

    /**
     * Each of these comes from its own inflated copy of the same section layout, so they share an
     * id but are separate views.
     */
    RecyclerView shareHolderRv,investRv,peopleRv,noticesRv,changeRv;

    View shareHolderView,investView,peopleView,noticesView,changeView;

    /**
     * Identifies the business for every presenter request and is forwarded unchanged to
     * BusinessMoreActivity.
     */
    private String ticket;

    /**
     * The ticket is put both in the arguments and in the field. The field serves this instance
     * right away; the arguments survive the fragment being recreated.
     */
    public static BusinessDetailFragment newInstance(String ticket) {
        Bundle args = new Bundle();
        args.putString("business_ticket", ticket);
        BusinessDetailFragment fragment = new BusinessDetailFragment();
        fragment.setArguments(args);
        fragment.ticket = ticket;
        // The result is not kept: mPresenter is set only through setPresenter.
        new BusinessDetailPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment rebuilt by the framework after recreation skips newInstance, so the field is
        // null and the value is read back from the arguments under the same key.
        if (ticket == null && getArguments() != null) {
            ticket = getArguments().getString("business_ticket");
        }
        // Covers the same recreation case: no presenter has been attached, so one is built here
        // for this instance.
        if (mPresenter == null) {
            new BusinessDetailPresenterImpl(this);
        }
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
    protected void initView() {
        // The order of these calls is the order of the sections on screen. All six builders must
        // run before any update callback, since those callbacks use the fields they set.
        mLinearLayout.addView(getRegisterView());
        mLinearLayout.addView(getShareHolderView());
        mLinearLayout.addView(getPeopleView());
        mLinearLayout.addView(getNoticesView());
        mLinearLayout.addView(getChangeView());
        mLinearLayout.addView(getInvestView());
    }

    /**
     * Starts true, and each header tap flips it. Content is shown when it is true, with the
     * filter_up icon.
     */
    boolean isRegisterExpand = true;
    private View getRegisterView() {
        // Inflated with a null parent, so the layout is not attached here; initView adds it to
        // mLinearLayout.
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.business_register_view,null);
        registerHeaderLl = view.findViewById(R.id.register_header);
        registerHeaderTv = view.findViewById(R.id.register_header_tv);
        registerHeaderTv.setText("登记信息");
        registerHeaderIv = view.findViewById(R.id.register_header_iv);
        registerContentLl = view.findViewById(R.id.register_content);
        registerLogoIv = view.findViewById(R.id.register_legal_logo);
        registerLogoTv = view.findViewById(R.id.register_legal_value);
        registerCreateDateTv = view.findViewById(R.id.register_create_date_value);
        registerOperatingStatusTv = view.findViewById(R.id.register_operating_status_value);
        registerMoneyTv = view.findViewById(R.id.register_register_money_value);
        registerPaidMoneyTv = view.findViewById(R.id.register_paid_money_value);
        registerCreditCodeTv = view.findViewById(R.id.register_credit_code_value);
        registerBusinessTv = view.findViewById(R.id.register_business_num_value);
        registerAgencyCodeTv = view.findViewById(R.id.register_agency_code_value);
        registerAxpayerTv = view.findViewById(R.id.register_axpayer_num);
        registerQualificationTv = view.findViewById(R.id.register_axpayer_qualification_value);
        registerCompanyTypeTv = view.findViewById(R.id.register_company_type_value);
        registerHangyeTv = view.findViewById(R.id.register_hangye_value);
        registerTermTv = view.findViewById(R.id.register_term_value);
        registerScaleTv = view.findViewById(R.id.register_people_scale_value);
        registerInsuredTv = view.findViewById(R.id.register_insured_value);
        registerEnglishTv = view.findViewById(R.id.register_english_name_value);
        registerFormerTv = view.findViewById(R.id.register_former_name_value);
        registerOrganTv = view.findViewById(R.id.register_organ_value);
        registerApprovedDateTv = view.findViewById(R.id.register_approved_date_value);
        registerAddressTv = view.findViewById(R.id.register_address_value);
        registerRangeTv = view.findViewById(R.id.register_range_value);

        // Unlike the list sections, this toggle keeps an explicit flag instead of reading the
        // content's current visibility.
        registerHeaderLl.setOnClickListener(v -> {
            isRegisterExpand = !isRegisterExpand;
            registerContentLl.setVisibility(isRegisterExpand ? View.VISIBLE : View.GONE);
            registerHeaderIv.setImageResource(isRegisterExpand ? R.mipmap.filter_up:R.mipmap.filter_down);
        });

        return view;
    }

    private View getShareHolderView(){
        // Uses the same layout and ids as the other four list sections, so each lookup is limited
        // to its own inflated view to keep the sections apart.
        shareHolderView = LayoutInflater.from(_mActivity).inflate(R.layout.business_shareholder_view,null);
        shareHolderHeaderLl = shareHolderView.findViewById(R.id.register_header);
        shareHolderHeaderTv = shareHolderView.findViewById(R.id.register_header_tv);
        shareHolderHeaderIv = shareHolderView.findViewById(R.id.register_header_iv);
        shareHolderRv = shareHolderView.findViewById(R.id.shareholder_recycler_view);
        return shareHolderView;
    }

    private View getInvestView(){
        investView = LayoutInflater.from(_mActivity).inflate(R.layout.business_shareholder_view,null);
        investHeaderLl = investView.findViewById(R.id.register_header);
        investHeaderTv = investView.findViewById(R.id.register_header_tv);
        investHeaderIv = investView.findViewById(R.id.register_header_iv);
        investRv = investView.findViewById(R.id.shareholder_recycler_view);
        return investView;
    }

    private View getPeopleView(){
        peopleView = LayoutInflater.from(_mActivity).inflate(R.layout.business_shareholder_view,null);
        peopleHeaderLl = peopleView.findViewById(R.id.register_header);
        peopleHeaderTv = peopleView.findViewById(R.id.register_header_tv);
        peopleHeaderIv = peopleView.findViewById(R.id.register_header_iv);
        peopleRv = peopleView.findViewById(R.id.shareholder_recycler_view);
        return peopleView;
    }

    private View getNoticesView(){
        noticesView = LayoutInflater.from(_mActivity).inflate(R.layout.business_shareholder_view,null);
        noticesHeaderLl = noticesView.findViewById(R.id.register_header);
        noticesHeaderTv = noticesView.findViewById(R.id.register_header_tv);
        noticesHeaderIv = noticesView.findViewById(R.id.register_header_iv);
        noticesRv = noticesView.findViewById(R.id.shareholder_recycler_view);
        return noticesView;
    }

    private View getChangeView(){
        changeView = LayoutInflater.from(_mActivity).inflate(R.layout.business_shareholder_view,null);
        changeHeaderLl = changeView.findViewById(R.id.register_header);
        changeHeaderTv = changeView.findViewById(R.id.register_header_tv);
        changeHeaderIv = changeView.findViewById(R.id.register_header_iv);
        changeRv = changeView.findViewById(R.id.shareholder_recycler_view);
        return changeView;
    }

    @Override
    protected void initData() {
        // The ticket must reach the presenter before any of the fetch calls below, because they
        // run on it.
        mPresenter.setTicket(ticket);
        // The loading view appears before the six requests start. The requests are independent, so
        // their callbacks can arrive in any order.
        showLoadingView();
        mPresenter.getBasic();
        mPresenter.getComChangeData();
        mPresenter.getComInvestData();
        mPresenter.getComNoticesData();
        mPresenter.getComPartnersData();
        mPresenter.getComEmployeesData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_business_detail;
    }

    @Override
    public void setPresenter(BusinessDetailContract.Presenter presenter) {
        mPresenter=presenter;
    }

    @Override
    public void updateRegisterLegalData(String name, String date, String status, String regMoney, String paidMoney) {
        registerLogoTv.setText(name);
        // CustomIconView's setters chain, so the text and the corner icon type are applied before
        // show() is called.
        registerLogoIv.setText(name).setIconType(CustomIconView.IconType.ICON_TYPE_CORNER).show();
        registerCreateDateTv.setText(date);
        registerOperatingStatusTv.setText(status);
        registerMoneyTv.setText(regMoney);
        registerPaidMoneyTv.setText(paidMoney);
    }

    @Override
    public void updateShareholderAdapter(BusinessShareholderAdapter adapter, int size) {
        // A new layout manager and click listener are set on every call, so a repeated callback
        // replaces the earlier ones instead of adding to them.
        shareHolderRv.setLayoutManager(new LinearLayoutManager(_mActivity));
        shareHolderRv.setAdapter(adapter);
        // Disabling nested scrolling leaves scrolling to the enclosing container, so the list
        // scrolls along with the page.
        shareHolderRv.setNestedScrollingEnabled(false);
        // The header shows the section label followed by the count, e.g. size 3 gives the label
        // plus " 3".
        shareHolderHeaderTv.setText("股东信息 "+size);
        shareHolderHeaderLl.setOnClickListener(v -> {
            // The toggle reads the list's current visibility instead of a flag, so it stays
            // correct whatever state the layout started in.
            if(shareHolderRv.getVisibility() == View.VISIBLE){
                shareHolderRv.setVisibility(View.GONE);
                shareHolderHeaderIv.setImageResource(R.mipmap.filter_down);
            }else {
                shareHolderRv.setVisibility(View.VISIBLE);
                shareHolderHeaderIv.setImageResource(R.mipmap.filter_up);
            }
        });
        // A count of zero hides the whole section, header included. A negative count is hidden the
        // same way.
        if(size > 0){
            shareHolderView.setVisibility(View.VISIBLE);
        }else {
            shareHolderView.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateChangeAdapter(BusinessChangeAdapter adapter, int size) {
        // Follows the same pattern as updateShareholderAdapter, but sets the arrow icon before
        // changing the list's visibility.
        changeRv.setLayoutManager(new LinearLayoutManager(_mActivity));
        changeRv.setAdapter(adapter);
        changeRv.setNestedScrollingEnabled(false);
        changeHeaderTv.setText("变更记录 "+size);
        changeHeaderLl.setOnClickListener(v -> {
            if(changeRv.getVisibility() == View.VISIBLE){
                changeHeaderIv.setImageResource(R.mipmap.filter_down);
                changeRv.setVisibility(View.GONE);
            }else {
                changeHeaderIv.setImageResource(R.mipmap.filter_up);
                changeRv.setVisibility(View.VISIBLE);
            }
        });
        if(size > 0){
            changeView.setVisibility(View.VISIBLE);
        }else {
            changeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateRegisterCreditCode(String creditCode, String businessCode, String agencyCode) {
        // All three codes go to the registration block; the values are shown exactly as passed.
        registerCreditCodeTv.setText(creditCode);
        registerBusinessTv.setText(businessCode);
        registerAgencyCodeTv.setText(agencyCode);
    }

    @Override
    public void updateCompanyData(String companyType, String hangye, String term, String scale) {
        // Fills the company-profile rows of the registration block. Any of these views can be
        // rewritten if the callback runs again.
        registerCompanyTypeTv.setText(companyType);
        registerHangyeTv.setText(hangye);
        registerTermTv.setText(term);
        registerScaleTv.setText(scale);
    }

    @Override
    public void updateOrganData(String belongOrgan, String approvedDate, String address, String range) {
        // Fills the registry-office rows, finishing the registration block together with the other
        // register update callbacks.
        registerOrganTv.setText(belongOrgan);
        registerApprovedDateTv.setText(approvedDate);
        registerAddressTv.setText(address);
        registerRangeTv.setText(range);
    }

    @Override
    public void updateNoticesAdapter(BusinessNoticesAdapter adapter, int size) {
        // Same steps as the other list sections: attach the adapter, set the counted header, wire
        // the collapse toggle, then show or hide by size.
        noticesRv.setLayoutManager(new LinearLayoutManager(_mActivity));
        noticesRv.setAdapter(adapter);
        noticesRv.setNestedScrollingEnabled(false);
        noticesHeaderTv.setText("法院公告 "+size);
        noticesHeaderLl.setOnClickListener(v -> {
            if(noticesRv.getVisibility() == View.VISIBLE){
                noticesHeaderIv.setImageResource(R.mipmap.filter_down);
                noticesRv.setVisibility(View.GONE);
            }else {
                noticesHeaderIv.setImageResource(R.mipmap.filter_up);
                noticesRv.setVisibility(View.VISIBLE);
            }
        });
        if(size > 0){
            noticesView.setVisibility(View.VISIBLE);
        }else {
            noticesView.setVisibility(View.GONE);
        }
    }

    @Override
    public void updatePeopleAdapter(BusinessPeopleAdapter adapter, int size) {
        // Key-people section. It appears second among the list sections because of the order in
        // initView.
        peopleRv.setLayoutManager(new LinearLayoutManager(_mActivity));
        peopleRv.setAdapter(adapter);
        peopleRv.setNestedScrollingEnabled(false);
        peopleHeaderTv.setText("主要人员 "+size);
        peopleHeaderLl.setOnClickListener(v -> {
            if(peopleRv.getVisibility() == View.VISIBLE){
                peopleHeaderIv.setImageResource(R.mipmap.filter_down);
                peopleRv.setVisibility(View.GONE);
            }else {
                peopleHeaderIv.setImageResource(R.mipmap.filter_up);
                peopleRv.setVisibility(View.VISIBLE);
            }
        });
        if(size > 0){
            peopleView.setVisibility(View.VISIBLE);
        }else {
            peopleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateInvestAdapter(BusinessInvestAdapter adapter, int size) {
        // Investment section. It is added last in initView, so it sits at the bottom of the page.
        investRv.setLayoutManager(new LinearLayoutManager(_mActivity));
        investRv.setAdapter(adapter);
        investRv.setNestedScrollingEnabled(false);
        investHeaderTv.setText("对外投资 "+size);
        investHeaderLl.setOnClickListener(v -> {
            if(investRv.getVisibility() == View.VISIBLE){
                investHeaderIv.setImageResource(R.mipmap.filter_down);
                investRv.setVisibility(View.GONE);
            }else {
                investHeaderIv.setImageResource(R.mipmap.filter_up);
                investRv.setVisibility(View.VISIBLE);
            }
        });
        if(size > 0){
            investView.setVisibility(View.VISIBLE);
        }else {
            investView.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateOnceName(List<String> oncename) {
        // Each former name is followed by a newline, the last one too. For example, ["A","B"]
        // gives "A\nB\n". An empty list clears the text, and a null list throws a
        // NullPointerException in the loop.
        StringBuilder sb = new StringBuilder();
        for(String str:oncename){
            sb.append(str).append("\n");
        }
        registerFormerTv.setText(sb);
    }

    @Override
    public View getFooterView(String count,String title){
        View footerView = LayoutInflater.from(_mActivity).inflate(R.layout.search_result_footer, null);
        TextView footerTv = footerView.findViewById(R.id.result_footer_tv);
        footerTv.setText(count);
        footerView.setOnClickListener(v -> {
            Intent intent = new Intent(_mActivity, BusinessMoreActivity.class);
            // Uses the same "business_ticket" key as the fragment's arguments, together with the
            // title naming the section to expand.
            intent.putExtra("business_ticket", ticket);
            intent.putExtra("business_more_title",title);
            startActivity(intent);
        });
        return footerView;
    }
}
