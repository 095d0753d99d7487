/*
 * Shows the user financing list and a bottom popup for publishing a financing demand or contacting
 * about an existing one. The fragment is the view side of MineFinancingContract. Its presenter
 * owns the adapter and paging, hands the adapter back through updateAdapter, and calls
 * stopRefresh, updateFilterData and updateFinancingSuccess as requests finish. publishFinancing
 * builds a fresh popup on each call and points mProductTv, mTurnTv and mCurrencyTv at that popup's
 * views. Because of this, the pickers and the product search result write into the popup opened
 * last. A successful save dismisses the popup and reloads the list from the top.
 */
package com.mitazo.geniedata.ui.mine_financing;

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
import com.mitazo.geniedata.view.CommonClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MineFinancingFragment extends BaseFragment implements MineFinancingContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Set only through setPresenter, which the presenter's constructor calls on the view it is
     * given.
     */
    private MineFinancingContract.Presenter mPresenter;

    /**
     * Round picker, built once the round list has arrived and reused on later taps of the round
     * row.
     */
    private OptionsPickerView<String> mPvOptions;
    /**
     * Product picked on the search screen; its ticket is added to a new demand when present.
     */
    private SearchItemResponseBean.ListBean mItemBean;

    private PopupWindow mPopupWindow;

    /**
     * These three views belong to the popup opened most recently and are reassigned on every
     * publishFinancing call.
     */
    private TextView mProductTv;
    private TextView mTurnTv;
    private TextView mCurrencyTv;

    public static MineFinancingFragment newInstance() {
        Bundle args = new Bundle();
        MineFinancingFragment fragment = new MineFinancingFragment();
        fragment.setArguments(args);
        // Constructing the presenter is enough to connect it, because its constructor hands itself
        // to this fragment through setPresenter.
        new MineFinancingPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A fragment re-created by the system skips newInstance, so the presenter is built here,
        // ahead of the base onCreate.
        if (mPresenter == null) {
            new MineFinancingPresenterImpl(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_financing;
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
        mSmartRefreshLayout.setRefreshHeader(new CommonClassicsHeader(_mActivity));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // A pull always asks for the first page; the presenter resets its page counter when the
        // flag is true.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
    }

    @Override
    protected void initData() {
        // The first load goes through the same path as a pull, since autoRefresh triggers the
        // refresh listener set in initView.
        startRefresh();
    }

    @Override
    public void setPresenter(MineFinancingContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void updateAdapter(MineFinancingAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void startRefresh() {
        mSmartRefreshLayout.autoRefresh();
        // Jumping to the top keeps the reloaded first page in view.
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void stopRefresh(boolean success) {
        mSmartRefreshLayout.finishRefresh(success);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1003 is the request code used when the product row opens SearchProductActivity. 1004 is
        // the result code that carries the picked product under "search_product_bean".
        if (requestCode == 1003) {
            if (resultCode == 1004) {
                SearchItemResponseBean.ListBean bean = (SearchItemResponseBean.ListBean)
                        data.getSerializableExtra("search_product_bean");
                // The bean is stored even when it is null, so a later submit without a search
                // result adds no ticket.
                this.mItemBean = bean;
                if (bean != null) {
                    mProductTv.setText(bean.getProduct());
                }
            }
        }

    }

    /**
     * The header add button opens the form in publish mode.
     */
    public void onLastClick() {
        publishFinancing(null);
    }

    /**
     * A null bean opens an empty form for a new demand. A non-null bean opens the same layout
     * prefilled and read-only, and only remarks are sent from it. Nothing opens unless LoginUtils
     * reports the user as both logged in and authenticated.
     */
    public void publishFinancing(GetFinancingListResponseBean.ListBean bean) {
        if (LoginUtils.isLogin(_mActivity) && LoginUtils.isAuth(_mActivity)) {
            LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.financing_publish_need, null);
            EditText remarksEt = layout.findViewById(R.id.publish_remarks_value);
            TextView titleTv = layout.findViewById(R.id.financing_publish_title);
            ImageView closeIv = layout.findViewById(R.id.financing_publish_close);
            LinearLayout productLayout = layout.findViewById(R.id.financing_product);
            mProductTv = layout.findViewById(R.id.financing_product_value);
            LinearLayout turnLayout = layout.findViewById(R.id.financing_turn);
            mTurnTv = layout.findViewById(R.id.financing_turn_value);
            LinearLayout currencyLayout = layout.findViewById(R.id.financing_currency);
            mCurrencyTv = layout.findViewById(R.id.financing_currency_value);
            EditText moneyEt = layout.findViewById(R.id.financing_money_value);
            TextView moneyUnitTv = layout.findViewById(R.id.financing_money_unit);
            Button submitBtn = layout.findViewById(R.id.submit);
            if (bean == null) {
                titleTv.setText("发布融资需求");
                // The product comes from the search screen; onActivityResult writes the pick into
                // mProductTv.
                productLayout.setOnClickListener(v -> startActivityForResult(new Intent(_mActivity, SearchProductActivity.class),
                        1003));
                turnLayout.setOnClickListener(v -> {
                    // The first tap fetches the round list, then updateFilterData builds and shows
                    // the picker. Later taps reuse that picker without another request.
                    if (mPvOptions != null) {
                        mPvOptions.show(true);
                    } else {
                        mPresenter.roundFilter();
                    }
                });
                currencyLayout.setOnClickListener(v -> showCurrencyDialog());
                moneyEt.setFocusable(true);
            } else {
                // In contact mode, product, round, amount and scope are copied from the list item.
                // The rows lose their click listeners and the amount loses focus, so only remarks
                // can be edited.
                titleTv.setText("联系");
                moneyUnitTv.setVisibility(View.GONE);
                mProductTv.setText(bean.getProduct());
                mTurnTv.setText(bean.getRound());
                moneyEt.setText(bean.getAmount());
                currencyLayout.setVisibility(View.GONE);
                // Here the currency view holds the item's scope while its row stays hidden.
                mCurrencyTv.setText(bean.getScope());
                turnLayout.setOnClickListener(null);
                currencyLayout.setOnClickListener(null);
                productLayout.setOnClickListener(null);
                moneyEt.setFocusable(false);
                remarksEt.setFocusable(true);
            }
            submitBtn.setOnClickListener(v -> {
                // bean is captured from the enclosing call, so the same button either validates
                // and saves a demand or sends a contact clue.
                if (bean == null) {
                    if (TextUtils.isEmpty(mProductTv.getText())) {
                        Toast.makeText(_mActivity, "请填写项目", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A round or currency view still showing its prompt text means no choice was
                    // made. The checks run in form order and stop at the first gap with a toast.
                    if (TextUtils.equals(mTurnTv.getText(), "请选择轮次")) {
                        Toast.makeText(_mActivity, "请选择轮次", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.equals(mCurrencyTv.getText(), "请选择币种")) {
                        Toast.makeText(_mActivity, "请选择币种", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(moneyEt.getText())) {
                        Toast.makeText(_mActivity, "请输入金额", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    SaveFinancingDemandRequestBean requestBean = new SaveFinancingDemandRequestBean();
                    requestBean.setProduct(mProductTv.getText().toString());
                    // Currency is sent as a code: "人民币" gives "1" and any other text gives "2".
                    requestBean.setCurrency(TextUtils.equals(mCurrencyTv.getText(), "人民币") ? "1" : "2");
                    // The amount is sent with "万" appended, so an input of 500 goes out as "500万".
                    requestBean.setMoney(moneyEt.getText().toString() + "万");
                    requestBean.setRound(mTurnTv.getText().toString());
                    if (mItemBean != null) {
                        requestBean.setTicket(mItemBean.getTicket());
                    }
                    requestBean.setRemarks(remarksEt.getText().toString());
                    mPresenter.saveFinancingDemand(requestBean);
                } else {
                    // Contact mode sends only the item's ticket and the remarks typed into the
                    // popup.
                    mPresenter.saveFinancingClue(bean.getTicket(), remarksEt.getText().toString());
                }
            });
            mPopupWindow = new PopupWindow(layout,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // A focusable popup lets its EditTexts take keyboard input.
            mPopupWindow.setFocusable(true);

            closeIv.setOnClickListener(v -> mPopupWindow.dismiss());

            // The dimming applied below is undone whenever the popup closes, whether through the
            // close icon, a successful save or any other dismissal.
            mPopupWindow.setOnDismissListener(() -> backgroundAlpha(1f));
            mPopupWindow.setAnimationStyle(R.style.Popupwindow);
            int[] location = new int[2];
            mRecyclerView.getLocationOnScreen(location);
            // The popup is anchored to the list with bottom-start gravity. Its vertical offset is
            // the negative of the list's on-screen top.
            mPopupWindow.showAtLocation(mRecyclerView, Gravity.START | Gravity.BOTTOM,
                    0,
                    -location[1]);
            // Dims the host window to half opacity while the popup is showing.
            backgroundAlpha(0.5f);
        }
    }

    /**
     * Builds a new two-choice currency picker on every call; picking a row writes its label into
     * mCurrencyTv.
     */
    private void showCurrencyDialog() {
        List<String> optionsData = new ArrayList<>();
        optionsData.add("人民币");
        optionsData.add("美元");
        // options1 is the index of the picked row in optionsData, so 0 writes "人民币" and 1 writes
        // "美元".
        OptionsPickerView pvOptions = new OptionsPickerBuilder(_mActivity,
                (options1, option2, options3, v) -> mCurrencyTv.setText(optionsData.get(options1)))
                .setContentTextSize(20)//设置文字大小
                .setDividerColor(Color.LTGRAY)//设置分割线的颜色
                .setSelectOptions(SprefUtils.loadTextSize(_mActivity))//默认选中项
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setCancelColor(ContextCompat.getColor(_mActivity, R.color.text_color_3))
                .setBgColor(Color.WHITE)//显示页面背景颜色
                .isDialog(true)//是否显示为对话框样式
                .setSelectOptions(0)
                .setSubmitColor(ContextCompat.getColor(_mActivity, R.color.theme_color))
                .setTextColorCenter(ContextCompat.getColor(_mActivity, R.color.text_color_1))
                .setTextColorOut(ContextCompat.getColor(_mActivity, R.color.text_color_2))
                .isRestoreItem(true)
                .setOutSideColor(0x88000000)
                .setOptionsSelectChangeListener((options1, option2, options3) -> {

                })
                .build();
        pvOptions.setPicker(optionsData);
        pvOptions.show(true);
    }


    /**
     * Called by the presenter after a demand or a clue has been saved.
     */
    @Override
    public void updateFinancingSuccess() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        startRefresh();
    }

    @Override
    public void updateFilterData(List<String> bean) {
        // bean is the round list from the server; the picker writes the picked round into mTurnTv
        // of whichever popup is current.
        mPvOptions = new OptionsPickerBuilder(_mActivity,
                (options1, option2, options3, v) -> mTurnTv.setText(bean.get(options1)))
                .setContentTextSize(20)//设置文字大小
                .setDividerColor(Color.LTGRAY)//设置分割线的颜色
                .setSelectOptions(SprefUtils.loadTextSize(_mActivity))//默认选中项
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setCancelColor(ContextCompat.getColor(_mActivity, R.color.text_color_3))
                .setBgColor(Color.WHITE)//显示页面背景颜色
                .isDialog(true)//是否显示为对话框样式
                .setSelectOptions(0)
                .setSubmitColor(ContextCompat.getColor(_mActivity, R.color.theme_color))
                .setTextColorCenter(ContextCompat.getColor(_mActivity, R.color.text_color_1))
                .setTextColorOut(ContextCompat.getColor(_mActivity, R.color.text_color_2))
                .isRestoreItem(true)
                .setOutSideColor(0x88000000)
                .setOptionsSelectChangeListener((options1, option2, options3) -> {

                })
                .build();
        mPvOptions.setPicker(bean);
        mPvOptions.show(true);
    }

    /**
     * Changes the alpha of the whole activity window, so everything behind the popup fades
     * together; 1f restores full opacity.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = _mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        _mActivity.getWindow().setAttributes(lp);
        _mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    }

}
