/*
 * Shows the financing list with pull-to-refresh and opens a popup form, either to publish a new
 * financing need or to contact the owner of a listed one. The presenter owns the adapter and the
 * data; this fragment shows what it is handed and turns form input into presenter calls. The round
 * picker exists only after the presenter returns round options, the product field is filled from a
 * search screen result, and a success callback closes the popup. The three form TextViews are
 * fields because the pickers and onActivityResult write into the popup that was built last.
 */
package com.mitazo.geniedata.ui.main.exchange.financing;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.data.bean.request.SaveFinancingDemandRequestBean;
import com.mitazo.geniedata.data.bean.response.GetFinancingListResponseBean;
import com.mitazo.geniedata.data.bean.response.SearchItemResponseBean;
import com.mitazo.geniedata.ui.search_product.SearchProductActivity;
import com.mitazo.geniedata.util.LoginUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FinancingFragment extends BaseFragment implements FinancingContract.View {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private FinancingContract.Presenter mPresenter;

    /**
     * Null until updateFilterData runs. While it is null, the round row asks the presenter for
     * options instead of opening a picker.
     */
    private OptionsPickerView<String> mPvOptions;

    /**
     * The latest form popup. Each publishFinancing call replaces it, and updateFinancingSuccess
     * closes it.
     */
    private PopupWindow mPopupWindow;

    /**
     * These point into the popup built by the latest publishFinancing call and are null until
     * then; the pickers and onActivityResult write into them.
     */
    private TextView mProductTv;
    private TextView mTurnTv;
    private TextView mCurrencyTv;

    /**
     * Product chosen on the search screen; its ticket, when present, is sent with a new need.
     * Opening a new form does not reset it.
     */
    private SearchItemResponseBean.ListBean mItemBean;

    public static FinancingFragment newInstance() {
        Bundle args = new Bundle();
        FinancingFragment fragment = new FinancingFragment();
        fragment.setArguments(args);
        // The presenter's constructor calls setPresenter on this fragment, so mPresenter is set
        // before the fragment is shown.
        new FinancingPresenterImpl(fragment);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_financing;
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
        // Each pull-down asks for the list from the start; the presenter resets its page counter
        // when refresh is true.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.getFinancingData(true);
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
    }

    @Override
    protected void initData() {
        // autoRefresh fires the refresh listener above, which loads page one. Round options are
        // fetched at the same time so the round picker is usually ready by the time a form opens.
        startRefresh();
        mPresenter.roundFilter();
    }

    @Override
    public void setPresenter(FinancingContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void updateAdapter(FinancingAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void startRefresh() {
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void stopRefresh(boolean success) {
        mSmartRefreshLayout.finishRefresh(success);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1003 is the request code used when the product row opens the search screen, and 1004 is
        // the result code accepted from it. Such a result is expected to carry an Intent holding
        // the chosen product.
        if (requestCode == 1003 && resultCode == 1004) {
            SearchItemResponseBean.ListBean changeDataSourceEvent = (SearchItemResponseBean.ListBean) data.getSerializableExtra("search_product_bean");
            // A null extra clears mItemBean but leaves the product text as it was.
            mItemBean = changeDataSourceEvent;
            if (changeDataSourceEvent != null) {
                mProductTv.setText(changeDataSourceEvent.getProduct());
            }
        }
    }

    @Override
    public void publishFinancing(GetFinancingListResponseBean.ListBean listBean) {

        // The form is built only after both the login check and the auth check pass.
        if (!LoginUtils.isLogin(_mActivity)) {
            return;
        }
        if (!LoginUtils.isAuth(_mActivity)) {
            return;
        }
        // A fresh layout is inflated on every call, and the field members are pointed at it, so
        // older popups no longer receive picker or search results.
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.financing_publish_need, null);

        EditText remarksEdit = layout.findViewById(R.id.publish_remarks_value);

        TextView titleTv = layout.findViewById(R.id.financing_publish_title);
        ImageView closeIv = layout.findViewById(R.id.financing_publish_close);
        LinearLayout productLayout = layout.findViewById(R.id.financing_product);
        mProductTv = layout.findViewById(R.id.financing_product_value);
        LinearLayout turnLayout = layout.findViewById(R.id.financing_turn);
        mTurnTv = layout.findViewById(R.id.financing_turn_value);
        LinearLayout currencyLayout = layout.findViewById(R.id.financing_currency);
        mCurrencyTv = layout.findViewById(R.id.financing_currency_value);
        EditText moneyEdit = layout.findViewById(R.id.financing_money_value);
        TextView moneyUnitTv = layout.findViewById(R.id.financing_money_unit);
        Button submitBtn = layout.findViewById(R.id.submit);

        // A null listBean means publishing a new need: each field is chosen through search or a
        // picker, and the amount is typed. A non-null one means contacting its owner: the fields
        // show the listed values and lose their click handlers, and only the remarks are typed.
        if (listBean == null) {
            titleTv.setText("发布融资需求");

            productLayout.setOnClickListener(view -> {
                startActivityForResult(new Intent(_mActivity, SearchProductActivity.class), 1003);
            });

            // Opens the round picker if options have arrived. Otherwise it only asks for them
            // again, so the user has to tap once more after they load.
            turnLayout.setOnClickListener(view -> {
                if (mPvOptions != null) {
                    mPvOptions.show(true);
                } else {
                    // 轮次选择器还未创建，重新获取轮次数据
                    mPresenter.roundFilter();
                }
            });

            currencyLayout.setOnClickListener(view -> {
                //条件选择器
                showCurrencyDialog();
            });


            moneyEdit.setFocusable(true);
        } else {
            titleTv.setText("联系");
            moneyUnitTv.setVisibility(View.GONE);
            mProductTv.setText(listBean.getProduct());
            mTurnTv.setText(listBean.getRound());
            moneyEdit.setText(listBean.getAmount());
            currencyLayout.setVisibility(View.GONE);
            mCurrencyTv.setText(listBean.getScope());
            turnLayout.setOnClickListener(null);
            currencyLayout.setOnClickListener(null);
            productLayout.setOnClickListener(null);

            moneyEdit.setFocusable(false);
            remarksEdit.setFocusable(true);
        }

        // Checks run in order and stop at the first failure with a toast: empty product, round or
        // currency still showing its prompt text, empty amount. The round and currency rows count
        // as unset only while they show exactly these prompt strings.
        submitBtn.setOnClickListener(view -> {
            if (listBean == null) {
                if (TextUtils.isEmpty(mProductTv.getText())) {
                    Toast.makeText(_mActivity, "请填写项目", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.equals(mTurnTv.getText(), "请选择轮次")) {
                    Toast.makeText(_mActivity, "请选择轮次", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.equals(mCurrencyTv.getText(), "请选择币种")) {
                    Toast.makeText(_mActivity, "请选择币种", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(moneyEdit.getText())) {
                    Toast.makeText(_mActivity, "请输入金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                SaveFinancingDemandRequestBean requestBean = new SaveFinancingDemandRequestBean();
                requestBean.setProduct(mProductTv.getText().toString());
                // The first currency option maps to "1", and any other text maps to "2"; picking
                // the second option sends "2".
                requestBean.setCurrency(TextUtils.equals(mCurrencyTv.getText(), "人民币") ? "1" : "2");
                // The amount is sent as typed with the 万 unit appended, so typing 50 sends "50万".
                requestBean.setMoney(moneyEdit.getText().toString() + "万");
                requestBean.setRound(mTurnTv.getText().toString());
                // Without a product picked on the search screen, no ticket is sent.
                if (mItemBean != null) {
                    requestBean.setTicket(mItemBean.getTicket());
                }

                requestBean.setRemarks(remarksEdit.getText().toString());
                mPresenter.saveFinancingDemand(requestBean);
            } else {
                // Contact mode sends the listing's ticket together with the remarks text, which
                // goes in as the presenter's phone argument.
                mPresenter.saveFinancingClue(listBean.getTicket(), remarksEdit.getText().toString());

            }

        });

        // Full width and content height; focusable so the EditTexts inside can take keyboard
        // input.
        mPopupWindow = new PopupWindow(layout, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        mPopupWindow.setFocusable(true);
        closeIv.setOnClickListener(view1 -> {
            mPopupWindow.dismiss();
        });

        // Restores full window opacity whenever the popup closes, whether through the close icon
        // or after a successful submit.
        mPopupWindow.setOnDismissListener(() -> {
            backgroundAlpha(1f);
        });

        mPopupWindow.setAnimationStyle(R.style.Popupwindow);

        int[] location = new int[2];
        mRecyclerView.getLocationOnScreen(location);
        // location[1] is the list's top edge on screen and is used negated as the y offset; for a
        // list whose top sits 300 px down, the popup is shown with y -300 from bottom gravity.
        mPopupWindow.showAtLocation(mRecyclerView, Gravity.START | Gravity.BOTTOM, 0, -location[1]);
        backgroundAlpha(0.5f);
    }

    /**
     * Builds a new two-option currency picker on every call. The picked text goes straight into
     * mCurrencyTv, which the submit check and the currency mapping then read.
     */
    private void showCurrencyDialog() {
        List<String> options1Items = new ArrayList<>();
        options1Items.add("人民币");
        options1Items.add("美元");
        // The later setSelectOptions(0) replaces the earlier value, so the picker opens on the
        // first option.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(_mActivity, (options1, option2, options3, v) -> {
            mCurrencyTv.setText(options1Items.get(options1));
        })
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(SprefUtils.loadTextSize(_mActivity))
                .setTitleBgColor(Color.WHITE)
                .setCancelColor(ContextCompat.getColor(_mActivity, R.color.text_color_3))
                .setBgColor(Color.WHITE)
                .isDialog(true)
                .setSelectOptions(0)
                .setSubmitColor(ContextCompat.getColor(_mActivity, R.color.theme_color))//确定按钮文字颜色
                .setTextColorCenter(ContextCompat.getColor(_mActivity, R.color.text_color_1))//设置选中项文字颜色
                .setTextColorOut(ContextCompat.getColor(_mActivity, R.color.text_color_2))//设置没有被选中项文字的颜色
                .isRestoreItem(true)
                .setOutSideColor(0x88000000)
                .setOptionsSelectChangeListener((options1, option2, options3) -> {
                    //返回的分别是三个级别的选中位置
                })
                .build();

        pvOptions.setPicker(options1Items);
        pvOptions.show(true);
    }

    @Override
    public void updateFinancingSuccess() {
        // Null if no form has been opened yet.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void updateFilterData(List<String> data) {

        // Rebuilt each time round options arrive, which also replaces an earlier picker. The
        // chosen index is looked up in data and written into the current form's mTurnTv. As in the
        // currency picker, the later setSelectOptions(0) wins.
        mPvOptions = new OptionsPickerBuilder(_mActivity, (options1, option2, options3, v) -> {
            mTurnTv.setText(data.get(options1));
        })
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(SprefUtils.loadTextSize(_mActivity))
                .setTitleBgColor(Color.WHITE)
                .setCancelColor(ContextCompat.getColor(_mActivity, R.color.text_color_3))
                .setBgColor(Color.WHITE)
                .isDialog(true)
                .setSelectOptions(0)
                .setSubmitColor(ContextCompat.getColor(_mActivity, R.color.theme_color))//确定按钮文字颜色
                .setTextColorCenter(ContextCompat.getColor(_mActivity, R.color.text_color_1))//设置选中项文字颜色
                .setTextColorOut(ContextCompat.getColor(_mActivity, R.color.text_color_2))//设置没有被选中项文字的颜色
                .isRestoreItem(true)
                .setOutSideColor(0x88000000)
                .setOptionsSelectChangeListener((options1, option2, options3) -> {
                    //返回的分别是三个级别的选中位置
                })
                .build();

        mPvOptions.setPicker(data);
    }

    private void backgroundAlpha(float bgAlpha) {
        // Sets the opacity of the whole activity window: 0.5 while the popup is shown and 1 to
        // restore it on dismiss. FLAG_DIM_BEHIND is added on every call.
        WindowManager.LayoutParams lp = _mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        _mActivity.getWindow().setAttributes(lp);
        _mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
