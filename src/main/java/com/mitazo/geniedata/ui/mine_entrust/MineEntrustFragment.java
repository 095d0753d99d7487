/*
 * Shows the user's entrust records in a pull-to-refresh list whose adapter is supplied by the
 * presenter, and hosts three dialogs: contact details, feedback and a new-entrust form. Refreshes
 * call the presenter, which answers through the view callbacks (stopRefresh, updateAdapter and the
 * other update methods). A new entrust runs in order: getEnContractCount, then updateEnCount, then
 * showEntrustDialog. In that dialog, typed text goes to the presenter and results come back
 * through updateSearchList. Picking a result stores its ticket, and confirming calls
 * saveEnContract, whose result in updateEnContract triggers a refresh. The dialog's search list,
 * adapter, search row and ticket live in fields shared by these callbacks.
 */
package com.mitazo.geniedata.ui.mine_entrust;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.data.SearchEnContractProductResponseBean;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.data.bean.response.SeeContactDataResponseBean;
import com.mitazo.geniedata.ui.member_center.MemberCenterActivity;
import com.mitazo.geniedata.ui.mine_register.MineRegisterActivity;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.view.CommonClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public class MineEntrustFragment extends BaseFragment implements MineEntrustContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Assigned through setPresenter; every data request in this fragment goes through it.
     */
    private MineEntrustContract.Presenter mPresenter;

    /**
     * This field and the next two are reassigned each time showEntrustDialog builds a dialog, so
     * updateSearchList always works on the most recent entrust dialog.
     */
    private RecyclerView entrustRv;

    private EntrustAdapter mEntrustAdapter;

    private LinearLayout mSearchLl;

    /**
     * Ticket of the product picked in the entrust dialog; an empty string means nothing is picked,
     * and the confirm button then refuses to submit.
     */
    private String ticket;

    /**
     * Built on the first updateContractData call and reused afterwards, so its text views are kept
     * in the fields below.
     */
    private MaterialDialog contractDialog;

    private TextView nameTv, positionTv, phoneTv, wechatTv, emailTv;

    public static MineEntrustFragment newInstance() {
        Bundle args = new Bundle();
        MineEntrustFragment fragment = new MineEntrustFragment();
        fragment.setArguments(args);
        // The presenter is given the fragment, and the fragment keeps it once setPresenter
        // receives it.
        new MineEntrustPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A fragment recreated without newInstance has no presenter yet, so one is built here,
        // before super.onCreate runs.
        if (mPresenter == null) {
            new MineEntrustPresenterImpl(this);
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
    protected int getLayoutId() {
        return R.layout.fragment_mine_entrust;
    }

    @Override
    protected void initView() {
        mSmartRefreshLayout.setRefreshHeader(new CommonClassicsHeader(_mActivity));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Pulling down reloads the list with getData(true); the presenter ends it through
        // stopRefresh.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
    }

    @Override
    protected void initData() {
        // autoRefresh fires the refresh listener set in initView, so first display loads data the
        // same way a manual pull does.
        startRefresh();
    }

    @Override
    public void setPresenter(MineEntrustContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void startRefresh() {
        mSmartRefreshLayout.autoRefresh();
        // Scrolls back to the top so the reloaded first items are in view.
        mRecyclerView.smoothScrollToPosition(0);
    }

    public void getEnContractCount() {
        // An unauthenticated user with role "0" is sent to registration; everyone else asks the
        // presenter for remaining and total counts, which arrive in updateEnCount.
        if (!SprefUtils.loadIsAuth(_mActivity) && TextUtils.equals(SprefUtils.loadRole(_mActivity), "0"))
            startActivity(new Intent(_mActivity, MineRegisterActivity.class));
        else
            mPresenter.getEnContractCount();
    }

    @Override
    public void stopRefresh(boolean isSuccess) {
        // The flag is ignored; the header is closed whether loading succeeded or not.
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void updateAdapter(MineEntrustAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void updateContractData(SeeContactDataResponseBean responseBean) {
        // Inflates and wires the dialog only once, so later calls only replace the text and reopen
        // the same dialog.
        if (contractDialog == null) {
            View customView = LayoutInflater.from(_mActivity).inflate(R.layout.entrust_contract_dialog, null);
            contractDialog = new MaterialDialog.Builder(_mActivity).customView(customView, false).build();
            nameTv = customView.findViewById(R.id.entrust_name);
            positionTv = customView.findViewById(R.id.entrust_position);
            phoneTv = customView.findViewById(R.id.entrust_phone);
            wechatTv = customView.findViewById(R.id.entrust_wechat);
            emailTv = customView.findViewById(R.id.entrust_email);
            TextView headerTv = customView.findViewById(R.id.entrust_header);
            headerTv.setText("联系方式");
            TextView cancelTv = customView.findViewById(R.id.entrust_cancel);
            TextView sureTv = customView.findViewById(R.id.entrust_sure);
            sureTv.setText("确定");
            // Both buttons only close the dialog; neither sends anything.
            cancelTv.setOnClickListener(v -> contractDialog.dismiss());
            sureTv.setOnClickListener(v -> contractDialog.dismiss());
        }
        // Refilled on every call, so the reused dialog always shows the latest record passed in.
        nameTv.setText("姓名：" + responseBean.getName());
        positionTv.setText("职位：" + responseBean.getPosition());
        phoneTv.setText("电话：" + responseBean.getTel());
        wechatTv.setText("微信：" + responseBean.getWechat());
        emailTv.setText("邮箱：" + responseBean.getEmail());

        // Avoids calling show again when the dialog is already on screen.
        if (!contractDialog.isShowing())
            contractDialog.show();
    }

    @Override
    public void showFeedBackDialog() {
        // Unlike the contact dialog, a fresh feedback dialog is built each time, so checkboxes and
        // text start empty.
        View customView = LayoutInflater.from(_mActivity).inflate(R.layout.entrust_feed_dialog, null);
        MaterialDialog feedBackDialog = new MaterialDialog.Builder(_mActivity).customView(customView, false).build();
        TextView headerTv = customView.findViewById(R.id.entrust_header);
        headerTv.setText("反馈");
        CheckBox phoneCheck = customView.findViewById(R.id.phone_check);
        CheckBox wechatCheck = customView.findViewById(R.id.wechat_check);
        EditText feedbackEt = customView.findViewById(R.id.entrust_ev);
        TextView cancelTv = customView.findViewById(R.id.entrust_cancel);
        TextView sureTv = customView.findViewById(R.id.entrust_sure);
        sureTv.setText("提交");
        cancelTv.setOnClickListener(v -> feedBackDialog.dismiss());
        sureTv.setOnClickListener(v -> {
            StringBuilder builder = new StringBuilder();
            // The tag is added only when at least one box is checked, and the separator only when
            // both are. With both checked and the text "x", the message is 【电话有误、微信有误】x; with
            // nothing checked and no text, an empty string is sent.
            if (phoneCheck.isChecked() || wechatCheck.isChecked())
                builder.append("【")
                        .append(phoneCheck.isChecked() ? "电话有误" : "")
                        .append(phoneCheck.isChecked() && wechatCheck.isChecked() ? "、" : "")
                        .append(wechatCheck.isChecked() ? "微信有误" : "")
                        .append("】");
            builder.append(feedbackEt.getText().toString());
            mPresenter.saveEnFeedback(builder.toString());
            feedBackDialog.dismiss();
        });
        feedBackDialog.show();
    }

    @Override
    public void updateFeedSuccess(boolean isSuccess) {
        // A failed submission shows nothing.
        if (isSuccess)
            Toast.makeText(_mActivity, "反馈成功", Toast.LENGTH_LONG).show();
    }

    @Override
    public void updateEnCount(String surplus, String total) {
        // surplus must be an integer string, because parseInt throws on anything else. At zero,
        // role "2" gets a toast and other roles are sent to the member centre; any non-zero count
        // opens the entrust form.
        if (Integer.parseInt(surplus) == 0) {
            if (TextUtils.equals(SprefUtils.loadRole(_mActivity), "2"))
                Toast.makeText(_mActivity, "今日委托次数已用完，请明日再来", Toast.LENGTH_SHORT).show();
            else
                startActivity(new Intent(_mActivity, MemberCenterActivity.class));
        } else
            showEntrustDialog(surplus, total);
    }

    @Override
    public void updateSearchList(List<SearchEnContractProductResponseBean> responseBean) {
        // Results are shown only while the search row is visible. After a product is picked, the
        // search row is hidden, so late results hide the list instead of reopening it.
        if (mSearchLl.getVisibility() == View.VISIBLE) {
            entrustRv.setVisibility(View.VISIBLE);
            mEntrustAdapter.setList(responseBean);
        } else
            entrustRv.setVisibility(View.GONE);
    }

    @Override
    public void updateEnContract(boolean isSuccess) {
        if (isSuccess) {
            Toast.makeText(_mActivity, "委托成功", Toast.LENGTH_SHORT).show();
            startRefresh();
        }
    }

    private void showEntrustDialog(String surplus, String total) {
        // A new dialog is built on every call, and the shared fields are pointed at its views
        // below.
        View customView = LayoutInflater.from(_mActivity).inflate(R.layout.product_detail_entrust, null);
        MaterialDialog entrustDialog = new MaterialDialog.Builder(_mActivity).customView(customView, false).build();
        ImageView productLogo = customView.findViewById(R.id.product_logo);
        TextView productTitle = customView.findViewById(R.id.product_title);
        EditText feedbackEt = customView.findViewById(R.id.entrust_ev);
        TextView timesTv = customView.findViewById(R.id.entrust_times);
        TextView cancelTv = customView.findViewById(R.id.entrust_cancel);
        mSearchLl = customView.findViewById(R.id.entrust_search_ll);
        EditText searchEt = customView.findViewById(R.id.entrust_search_ev);
        ImageView productClean = customView.findViewById(R.id.product_clean);
        LinearLayout productLl = customView.findViewById(R.id.entrust_product_ll);
        TextView sureTv = customView.findViewById(R.id.entrust_sure);
        entrustRv = customView.findViewById(R.id.entrust_rv);
        entrustRv.setLayoutManager(new LinearLayoutManager(_mActivity));
        mEntrustAdapter = new EntrustAdapter();
        // Picking a result loads its icon with corner radius 6, shows its name and keeps its
        // ticket. It then swaps the search row for the product row and hides the list.
        mEntrustAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchEnContractProductResponseBean itemBean = mEntrustAdapter.getItem(position);
            GlideUtils.loadCornerImage(_mActivity, itemBean.getIcon(), productLogo, 6);
            productTitle.setText(itemBean.getProduct());
            ticket = itemBean.getTicket();
            mSearchLl.setVisibility(View.GONE);
            productLl.setVisibility(View.VISIBLE);
            entrustRv.setVisibility(View.GONE);
        });
        entrustRv.setAdapter(mEntrustAdapter);

        // Starts every dialog in search mode with no ticket, so a ticket from an earlier dialog
        // cannot be submitted.
        ticket = "";
        mSearchLl.setVisibility(View.VISIBLE);
        productLl.setVisibility(View.GONE);
        productClean.setVisibility(View.VISIBLE);
        // The clear button returns to search mode and drops the picked ticket.
        productClean.setOnClickListener(v -> {
            productLl.setVisibility(View.GONE);
            mSearchLl.setVisibility(View.VISIBLE);
            ticket = "";
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit with non-empty text sends a new search request; clearing the field
                // only hides the list.
                if (!TextUtils.isEmpty(s))
                    mPresenter.searchEnContactProduct(s.toString());
                else
                    entrustRv.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The IME search key searches the current text. Returning true consumes every editor
        // action, including ones other than search.
        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(v.getText()))
                    mPresenter.searchEnContactProduct(v.getText().toString());

            }
            return true;
        });
        cancelTv.setOnClickListener(v -> {
            // Closing also clears the ticket, so nothing picked here carries over.
            entrustDialog.dismiss();
            ticket = "";
        });

        // Submission needs a picked ticket; without one a toast asks the user to search first and
        // the dialog stays open.
        sureTv.setOnClickListener(v -> {
            if (TextUtils.isEmpty(ticket))
                Toast.makeText(_mActivity, "请搜索项目", Toast.LENGTH_SHORT).show();
            else {
                entrustDialog.dismiss();
                mPresenter.saveEnContract(ticket, feedbackEt.getText().toString());
            }
        });

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Roles "0" and "1" get one wording and "2" and "3" another; any other role value gets no
        // prefix word.
        switch (SprefUtils.loadRole(_mActivity)) {
            case "0":
            case "1":
                builder.append("总共");
                break;
            case "2":
            case "3":
                builder.append("每日");
                break;
        }
        builder.append("可委托联系")
                .append(total, new ForegroundColorSpan(Color.parseColor("#CB1123")), 33)
                .append("次，");
        switch (SprefUtils.loadRole(_mActivity)) {
            case "0":
            case "1":
                builder.append("总共");
                break;
            case "2":
            case "3":
                builder.append("今日");
                break;
        }
        builder.append("剩余")
                .append(surplus, new ForegroundColorSpan(Color.parseColor("#CB1123")), 33)
                .append("次。");
        timesTv.setText(builder);

        // The dialog is new on each call, so this check only guards against showing it twice
        // within the same call.
        if (!entrustDialog.isShowing())
            entrustDialog.show();
    }
}
