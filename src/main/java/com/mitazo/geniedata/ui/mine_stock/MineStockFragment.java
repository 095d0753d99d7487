/*
 * Shows the user's share entries in a pull-to-refresh list and offers a bottom popup form for
 * posting a share transfer or purchase request. The presenter is created in newInstance or
 * onCreate and registers itself through setPresenter. It supplies the adapter through
 * updateAdapter and loads data whenever the refresh layout fires; initData starts the first
 * refresh. The popup's product, type and currency labels are kept in fields so that picker
 * callbacks and onActivityResult can write into the form after it is built. Submitting passes a
 * request bean to the presenter, whose success callback refreshes the list.
 */
package com.mitazo.geniedata.ui.mine_stock;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.mitazo.geniedata.data.bean.response.GetSharesSaleListResponseBean;
import com.mitazo.geniedata.data.bean.response.SearchItemResponseBean;
import com.mitazo.geniedata.ui.search_product.SearchProductActivity;
import com.mitazo.geniedata.util.LoginUtils;
import com.mitazo.geniedata.view.CommonClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MineStockFragment extends BaseFragment implements MineStockContract.View {

    /**
     * A search result is accepted only when the request code and this result code both match.
     */
    private static final int REQUEST_CODE_SEARCH_PRODUCT = 1003;
    private static final int RESULT_CODE_SEARCH_PRODUCT = 1004;
    private static final String KEY_SEARCH_PRODUCT_BEAN = "search_product_bean";
    /**
     * Currency codes sent with a request: the first currency option maps to the first code, and
     * any other label maps to the second.
     */
    private static final String FUND_CURRENCY_RMB = "1";
    private static final String FUND_CURRENCY_USD = "2";

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Assigned only through setPresenter, which the presenter's constructor calls on this
     * fragment.
     */
    private MineStockContract.Presenter mPresenter;
    /**
     * The popup and these label views are rebuilt on every publishFinancing call; the fields
     * always point at the most recent form.
     */
    private PopupWindow mPopupWindow;
    private TextView mProductTv;
    private TextView mCurrencyTv;
    private TextView mTypeTv;
    /**
     * Product chosen on the search screen; its ticket is sent with a submitted request.
     */
    private SearchItemResponseBean.ListBean mItemBean;

    /**
     * The presenter is not stored here: its constructor hands itself to the fragment through
     * setPresenter.
     */
    public static MineStockFragment newInstance() {
        Bundle args = new Bundle();
        MineStockFragment fragment = new MineStockFragment();
        fragment.setArguments(args);
        new MineStockPresenterImpl(fragment);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A fragment restored by the system is built without newInstance, so the presenter is
        // created again here before the base onCreate runs.
        if (mPresenter == null) {
            new MineStockPresenterImpl(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_stock;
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
        // A pull asks the presenter for page 1; the adapter is created lazily on that first call
        // and returned through updateAdapter.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
    }

    @Override
    protected void initData() {
        // autoRefresh fires the refresh listener, so the first load uses the same path as a manual
        // pull.
        startRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SEARCH_PRODUCT && resultCode == RESULT_CODE_SEARCH_PRODUCT) {
            mItemBean = (SearchItemResponseBean.ListBean) data.getSerializableExtra(KEY_SEARCH_PRODUCT_BEAN);
            // The product label changes only when a bean actually came back from the search
            // screen.
            if (mItemBean != null) {
                mProductTv.setText(mItemBean.getProduct());
            }
        }
    }

    @Override
    public void setPresenter(MineStockContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Opens the form empty, so the product has to be picked on the search screen.
     */
    public void onLastClick() {
        publishFinancing(null,0);
    }

    /**
     * With a null item, the product row opens the search screen. Otherwise, the product comes from
     * the item and the type from flag, and the product row is not clickable. The method returns
     * without showing anything if the login or authorization check fails.
     */
    public void publishFinancing(GetSharesSaleListResponseBean.ListBean item,int flag) {
        if (!LoginUtils.isLogin(_mActivity)) {
            return;
        }
        if (!LoginUtils.isAuth(_mActivity)) {
            return;
        }
        LinearLayout popView = (LinearLayout) getLayoutInflater().inflate(R.layout.stock_sell_pop, null);
        EditText financingRemarksEdit = popView.findViewById(R.id.publish_remarks_value);
        TextView titlew = popView.findViewById(R.id.financing_publish_title);
        ImageView financingPublishCloseImg = popView.findViewById(R.id.financing_publish_close);
        LinearLayout financingProductLinear = popView.findViewById(R.id.financing_product);
        mProductTv = popView.findViewById(R.id.financing_product_value);
        LinearLayout financingCurrencyLinear = popView.findViewById(R.id.financing_currency);
        mCurrencyTv = popView.findViewById(R.id.financing_currency_value);
        LinearLayout financingTypeLinear = popView.findViewById(R.id.financing_type);
        mTypeTv = popView.findViewById(R.id.financing_type_value);
        EditText financingMoneyEdit = popView.findViewById(R.id.financing_money_value);
        Button financingPublishBtn = popView.findViewById(R.id.submit);

        titlew.setText("老股交易");
        financingCurrencyLinear.setOnClickListener(v -> showCurrencyDialog());
        financingTypeLinear.setOnClickListener(v -> showTypeDialog());
        financingMoneyEdit.setFocusable(true);
        financingRemarksEdit.setFocusable(true);

        financingTypeLinear.setOnClickListener(v -> {
            showTypeDialog();
        });
        if (item==null) {
            financingProductLinear.setOnClickListener(v -> {
                Intent intent = new Intent(_mActivity, SearchProductActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SEARCH_PRODUCT);
            });
        }else {
            // A flag of 0 selects the first type label; any other value selects the second.
            mTypeTv.setText(flag==0?"转让":"求购");
            mProductTv.setText(item.getProduct());
            financingProductLinear.setOnClickListener(null);
        }

        financingPublishBtn.setOnClickListener(v -> {
            // The checks run in order; the first failure shows a toast and leaves the popup open.
            if (TextUtils.isEmpty(mProductTv.getText())) {
                Toast.makeText(_mActivity, "请填写项目", Toast.LENGTH_SHORT).show();
                return;
            }
            // Type and currency labels are compared with their prompt strings; a label still
            // showing its prompt means nothing was picked.
            if (TextUtils.equals(mTypeTv.getText(), "请选择类型")) {
                Toast.makeText(_mActivity, "请选择类型", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.equals(mCurrencyTv.getText(), "请选择币种")) {
                Toast.makeText(_mActivity, "请选择币种", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(financingMoneyEdit.getText())) {
                Toast.makeText(_mActivity, "请输入金额", Toast.LENGTH_SHORT).show();
                return;
            }

            SaveFinancingDemandRequestBean requestBean = new SaveFinancingDemandRequestBean();
            requestBean.setProduct(mProductTv.getText().toString());

            // The first type label maps to 0 and anything else to 1. For example, picking index 1
            // in the type wheel writes the second label, so the request carries 1.
            requestBean.setSharesType(TextUtils.equals(mTypeTv.getText(), "转让") ? 0 : 1);
            requestBean.setCurrency(TextUtils.equals(mCurrencyTv.getText(), "人民币") ? FUND_CURRENCY_RMB : FUND_CURRENCY_USD);
            // The amount is sent as typed with a unit suffix appended, so an entry of 50 becomes
            // "50" followed by that suffix.
            requestBean.setMoney(financingMoneyEdit.getText().toString() + "万");
            // When both tickets exist, the row item's ticket wins because it is assigned second.
            if (mItemBean != null) {
                requestBean.setTicket(mItemBean.getTicket());
            }
            if (item != null) {
                requestBean.setTicket(item.getTicket());
            }
            requestBean.setRemarks(financingRemarksEdit.getText().toString());
            mPresenter.saveSharesLog(requestBean);
            // Dismissing runs the dismiss listener, which restores the window alpha.
            mPopupWindow.dismiss();

        });

        // Full screen width, with height sized to the form's content.
        mPopupWindow = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A focusable popup lets its EditTexts take keyboard input and receive the back key.
        mPopupWindow.setFocusable(true);

        financingPublishCloseImg.setOnClickListener(v -> mPopupWindow.dismiss());
        mPopupWindow.setOnDismissListener(() -> {
            //popupWindow隐藏时恢复透明度
            backgroundAlpha(1f);
        });

        mPopupWindow.setAnimationStyle(R.style.Popupwindow);
        int location[] = new int[2];
        mRecyclerView.getLocationOnScreen(location);
        // Anchored bottom-start, with the vertical offset set to the negative of the list's top
        // edge on screen.
        mPopupWindow.showAtLocation(mRecyclerView, Gravity.BOTTOM | Gravity.START, 0, -location[1]);
        // Dimming is applied after showing and undone only by the dismiss listener.
        backgroundAlpha(0.5f);
    }

    @Override
    public void updateShareSuccess() {
        // Refreshing reloads from page 1 so the new entry appears at the top of the list.
        mPopupWindow.dismiss();
        startRefresh();
    }

    /**
     * The chosen wheel index selects the label written into mCurrencyTv; the submit handler later
     * maps that label to a currency code.
     */
    private void showCurrencyDialog() {
        List<String> optionsText = new ArrayList<>();
        optionsText.add("人民币");
        optionsText.add("美元");
        OptionsPickerView typePicker = new OptionsPickerBuilder(_mActivity, (options1, option2, options3, v) -> {
            mCurrencyTv.setText(optionsText.get(options1));
        })
                .setContentTextSize(20)//设置滚轮文字大小
                .setDividerColor(Color.LTGRAY)//设置分割线的颜色
                .setSelectOptions(SprefUtils.loadTextSize(_mActivity))//默认选中项
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setCancelColor(ContextCompat.getColor(_mActivity, R.color.text_color_3))
                .setBgColor(Color.WHITE)
                .isDialog(true)
                .setSelectOptions(0)
                .setSubmitColor(ContextCompat.getColor(_mActivity, R.color.theme_color))//确定按钮文字颜色
                .setTextColorCenter(ContextCompat.getColor(_mActivity, R.color.text_color_1))
                .setTextColorOut(ContextCompat.getColor(_mActivity, R.color.text_color_2))
                .isRestoreItem(true)
                .setOutSideColor(0x88000000) //设置外部遮罩颜色
                .setOptionsSelectChangeListener((options1, option2, options3) -> {
                })
                .build();
        typePicker.setPicker(optionsText);
        typePicker.show(true);
    }

    /**
     * Same picker setup as the currency dialog, writing the chosen type label into mTypeTv.
     */
    private void showTypeDialog() {
        List<String> optionsText = new ArrayList<>();
        optionsText.add("转让");
        optionsText.add("求购");
        OptionsPickerView typePicker = new OptionsPickerBuilder(_mActivity, (options1, option2, options3, v) -> {
            mTypeTv.setText(optionsText.get(options1));
        })
                .setContentTextSize(20)//设置滚轮文字大小
                .setDividerColor(Color.LTGRAY)//设置分割线的颜色
                .setSelectOptions(SprefUtils.loadTextSize(_mActivity))//默认选中项
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setCancelColor(ContextCompat.getColor(_mActivity, R.color.text_color_3))
                .setBgColor(Color.WHITE)
                .isDialog(true)
                .setSelectOptions(0)
                .setSubmitColor(ContextCompat.getColor(_mActivity, R.color.theme_color))//确定按钮文字颜色
                .setTextColorCenter(ContextCompat.getColor(_mActivity, R.color.text_color_1))
                .setTextColorOut(ContextCompat.getColor(_mActivity, R.color.text_color_2))
                .isRestoreItem(true)
                .setOutSideColor(0x88000000) //设置外部遮罩颜色
                .setOptionsSelectChangeListener((options1, option2, options3) -> {
                })
                .build();
        typePicker.setPicker(optionsText);
        typePicker.show(true);
    }

    /**
     * Alpha applies to the whole activity window: 0.5 while the popup is up, 1 to restore it.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = _mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        _mActivity.getWindow().setAttributes(lp);
        _mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void startRefresh() {
        // Scrolling to position 0 keeps the refreshed first page in view.
        mSmartRefreshLayout.autoRefresh();
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void stopRefresh(boolean success) {
        // The flag selects the success or failure finish state of the refresh header.
        mSmartRefreshLayout.finishRefresh(success);
    }

    @Override
    public void updateAdapter(MineStockAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

}
