/*
 * Shows a pull-to-refresh list of old-share offers for one list type and lets the user publish buy
 * or sell intents through bottom popups. The presenter loads the list and hands back a ready
 * adapter through updateAdapter, while publishFinancing builds a popup, checks its fields and
 * passes a SaveFinancingDemandRequestBean to saveSharesLog. A card image takes the path tap,
 * storage permission, gallery pick, onActivityResult, saveCard, and back through updateCardUrl,
 * which stores the returned value for the next submit. The popup-related fields are reassigned on
 * every publishFinancing call, so pickers and callbacks always write into the most recently
 * inflated popup.
 */
package com.mitazo.geniedata.ui.main.exchange.stock;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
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
import com.mitazo.geniedata.util.DetailUtils;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.util.LoginUtils;
import com.mitazo.geniedata.util.glide.GlideEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class StockFragment extends BaseFragment implements StockContract.View {
    /**
     * List category passed to getSharesSaleList on every refresh; kept in the arguments too so it
     * survives recreation.
     */
    private int type;
    /**
     * Product picked in SearchProductActivity; it stays set after the popup closes and is reused
     * by later sell submits.
     */
    private SearchItemResponseBean.ListBean mItemBean;
    /**
     * Assigned only through setPresenter; nothing in this class stores the presenter it
     * constructs.
     */
    private StockContract.Presenter mPresenter;
    /**
     * The popup currently shown; replaced by each publishFinancing call, and both submit and
     * updateShareSuccess dismiss it.
     */
    private PopupWindow mPopupWindow;
    /**
     * Point into the latest popup; the currency and type pickers and the search result write
     * straight into them.
     */
    private TextView mTypeTv, mProductTv, mCurrencyTv;
    /**
     * Value returned by the presenter after a card upload; it is kept across popups until the next
     * upload replaces it.
     */
    private String card;
    /**
     * Last gallery selection; updateCardUrl reads its first entry, so it must be set before
     * saveCard returns.
     */
    List<LocalMedia> images;
    private ImageView cardValueIv;
    private TextView cardValueTv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Stores the type both in the arguments and the field, then builds a presenter for the new
     * fragment.
     */
    public static StockFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        StockFragment fragment = new StockFragment();
        fragment.setArguments(args);
        fragment.type = type;
        new StockPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // After the system recreates the fragment the field set by newInstance is lost, so the
        // type is read back from the arguments, with the field as the fallback.
        if (getArguments() != null) {
            type = getArguments().getInt("type", type);
        }
        // A recreated fragment has no presenter either, so one is built again here.
        if (mPresenter == null) {
            new StockPresenterImpl(this);
        }
        super.onCreate(savedInstanceState);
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

    /**
     * The refresh listener is the single load path: both pull-to-refresh and the autoRefresh in
     * startRefresh end in getSharesSaleList with the fragment's type.
     */
    @Override
    protected void initView() {
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.getSharesSaleList(true, type);
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1003 is the one used to open SearchProductActivity from the sell popup; the
        // picked product fills mProductTv and its ticket is used on submit.
        if (requestCode == 1003 && resultCode == 1004) {
            mItemBean = (SearchItemResponseBean.ListBean) data.getSerializableExtra("search_product_bean");
            if (mItemBean != null) {
                mProductTv.setText(mItemBean.getProduct());
            }
        }
        // Only the first picked image is uploaded; an empty selection hides the thumbnail and
        // shows the prompt text again.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            images = PictureSelector.obtainSelectorList(data);
            if (images != null && images.size() > 0) {
                mPresenter.saveCard(images.get(0).getRealPath());
            } else {
                cardValueIv.setVisibility(View.GONE);
                cardValueTv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the generated permissions dispatcher, which runs onCardPermission
        // once both storage permissions are granted.
        StockFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stock;
    }

    @Override
    protected void initData() {
        // Starts the first load by animating a refresh, which fires the listener set in initView.
        startRefresh();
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
    public void updateAdapter(StockAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }


    /**
     * Runs only through the generated dispatcher after storage permissions are granted; opens the
     * gallery for a single image whose result arrives in onActivityResult under CHOOSE_REQUEST.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onCardPermission() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .setMaxSelectNum(1)// 最大选择数量
                .setImageSpanCount(4)// 每行显示个数
                .isDirectReturnSingle(false)
                .isEmptyResultReturn(false)
                .isGif(false)
                .isEmptyResultReturn(false)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isPreviewImage(true)// 是否可预览图片
                .isDisplayCamera(true)
                .isSelectZoomAnim(true)// 图片列表点击 缩放效果
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onShowCardPermission(final PermissionRequest request) {
    }

    /**
     * The type parameter hides the fragment's field: 0 builds the buy popup, any other value the
     * sell popup; op only sets the type label in the sell popup when item is given. Returns
     * without a popup unless the login and auth checks both pass.
     */
    @Override
    public void publishFinancing(GetSharesSaleListResponseBean.ListBean item, int op, int type) {
        if (!LoginUtils.isLogin(_mActivity)) return;
        if (!LoginUtils.isAuth(_mActivity)) return;
        if (type == 0) { //买入 //老股
            LinearLayout linearLayout = (LinearLayout) (getLayoutInflater().inflate(R.layout.stock_buy_pop, null));
            ImageView close = linearLayout.findViewById(R.id.financing_publish_close);
            LinearLayout product = linearLayout.findViewById(R.id.financing_product);
            mProductTv = linearLayout.findViewById(R.id.financing_product_value);
            mCurrencyTv = linearLayout.findViewById(R.id.financing_currency_value);
            // Currency code "1" shows as RMB; every other code shows as US dollars.
            mCurrencyTv.setText(TextUtils.equals(item.getCurrency(), "1") ? "人民币" : "美元");
            TextView amount = linearLayout.findViewById(R.id.financing_amount_value);
            amount.setText(item.getMoney());
            EditText money = linearLayout.findViewById(R.id.financing_money_value);
            TextView moneyUnit = linearLayout.findViewById(R.id.financing_money_unit);
            // The limit is kept in units of 万 (ten thousand) by integer division, e.g. a money
            // value of 50000000 gives maxVal 5000, and 50009999 also gives 5000.
            long maxVal = Long.parseLong(item.getMoneyVal()) / 10000;
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // Converts the typed number to 万: with unit 亿 (hundred million) it is multiplied
                // by 10000, so 0.6 亿 becomes 6000. Unparseable text such as "." is left alone.
                @Override
                public void afterTextChanged(Editable s) {
                    if (!TextUtils.isEmpty(s)) {
                        double val;
                        try {
                            val = Double.parseDouble(s.toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        double value = TextUtils.equals(moneyUnit.getText(), "亿") ? val * 10000 : val;
                        if (value > maxVal) {
                            Toast.makeText(_mActivity, "金额已超过最大值", Toast.LENGTH_SHORT).show();
                            // Deleting the last character fires this watcher again, so trimming
                            // repeats until the value fits or the text is empty, e.g. typing 50001
                            // against a limit of 5000 leaves 5000.
                            Editable editable = money.getText();
                            int len = editable.length();
                            if (len > 0) {
                                editable.delete(len - 1, len);
                            }
                        }
                    }
                }
            };
            money.addTextChangedListener(watcher);
            cardValueIv = linearLayout.findViewById(R.id.register_image_iv);
            cardValueTv = linearLayout.findViewById(R.id.register_image_tv);
            // Without storage permission a consent dialog is shown first; agreeing starts the
            // dispatcher's permission request, refusing just closes it.
            cardValueIv.setOnClickListener(v -> {
                if (!PermissionUtils.hasSelfPermissions(_mActivity,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    new MaterialDialog.Builder(_mActivity)
                            .content("用于在添加、制作、上传、发布、下载图片和视频以及实名认证等场景中读取和写入相册和文件内容，是否同意申请")
                            .positiveText("同意")
                            .onPositive((dialog1, which1) -> {
                                StockFragmentPermissionsDispatcher.onCardPermissionWithPermissionCheck(this);
                                dialog1.dismiss();
                            })
                            .neutralText("拒绝")
                            .onNeutral((dialog1, which1) -> {
                                dialog1.dismiss();
                            })
                            .show();

                } else {
                    StockFragmentPermissionsDispatcher.onCardPermissionWithPermissionCheck(this);
                }
            });
            // The prompt text and the thumbnail share one click path, so either starts the image
            // pick.
            cardValueTv.setOnClickListener(v -> {
                cardValueIv.callOnClick();
            });
            // Changing the unit does not rerun the amount watcher, which is why submit checks the
            // limit again.
            moneyUnit.setOnClickListener(v -> {
                List<String> optionsItems = new ArrayList<>();
                optionsItems.add("亿");
                optionsItems.add("万");
                OptionsPickerView pvOptions = new OptionsPickerBuilder(_mActivity, (options1, option2, options3, v1) -> {
                    // Index 0 is 亿 and 1 is 万; the chosen text becomes the unit that is both
                    // converted for the limit check and appended to the saved amount.
                    moneyUnit.setText(optionsItems.get(options1));
                })
                        .setContentTextSize(20)
                        .setDividerColor(Color.LTGRAY)
                        .setSelectOptions(SprefUtils.loadTextSize(_mActivity))
                        .setTitleBgColor(Color.WHITE)
                        .setCancelColor(ContextCompat.getColor(_mActivity, R.color.text_color_3))
                        .setBgColor(Color.WHITE)
                        .isDialog(true)
                        .setSelectOptions(0)
                        .setSubmitColor(ContextCompat.getColor(_mActivity, R.color.theme_color))
                        .setTextColorCenter(ContextCompat.getColor(_mActivity, R.color.text_color_1))
                        .setTextColorOut(ContextCompat.getColor(_mActivity, R.color.text_color_2))
                        .isRestoreItem(true)
                        .setOutSideColor(0x88000000)
                        .setOptionsSelectChangeListener((option1, optionsTwo, options3) -> {
                        })
                        .build();
                pvOptions.setPicker(optionsItems);

                pvOptions.show(true);
            });
            // Contact fields start from the listing's values and may be edited before submit.
            EditText name = linearLayout.findViewById(R.id.financing_name_edit);
            name.setText(item.getName());
            EditText company = linearLayout.findViewById(R.id.financing_agency_edit);
            company.setText(item.getCompany());
            EditText phone = linearLayout.findViewById(R.id.financing_phone_value);
            phone.setText(item.getPhone());
            EditText email = linearLayout.findViewById(R.id.financing_email_value);
            email.setText(item.getEmail());
            Button submit = linearLayout.findViewById(R.id.submit);
            EditText remark = linearLayout.findViewById(R.id.publish_remarks_value);
            money.setFocusable(true);
            mProductTv.setText(item.getProduct());
            // In the buy popup the product is fixed to the listing; tapping it opens that
            // product's detail.
            product.setOnClickListener(v -> DetailUtils.toProductDetail(_mActivity, item.getTicket()));

            // Checks amount, name, company, phone and email in that order and stops at the first
            // empty one with a toast.
            submit.setOnClickListener(v -> {
                if (TextUtils.isEmpty(money.getText())) {
                    Toast.makeText(_mActivity, "请输入金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(name.getText())) {
                    Toast.makeText(_mActivity, "请输入姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(company.getText())) {
                    Toast.makeText(_mActivity, "请输入公司", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(phone.getText())) {
                    Toast.makeText(_mActivity, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(email.getText())) {
                    Toast.makeText(_mActivity, "请输入邮箱", Toast.LENGTH_SHORT).show();
                    return;
                }
                double val;
                try {
                    val = Double.parseDouble(money.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(_mActivity, "请输入金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Same conversion as the watcher, e.g. 1 亿 becomes 10000 and fails against a limit
                // of 5000.
                double value = TextUtils.equals(moneyUnit.getText(), "亿") ? val * 10000 : val;
                if (value > maxVal) {
                    Toast.makeText(_mActivity, "金额已超过最大值", Toast.LENGTH_SHORT).show();
                    return;
                }
                SaveFinancingDemandRequestBean requestBean = new SaveFinancingDemandRequestBean();
                requestBean.setProduct(mProductTv.getText().toString());
                // Buy requests always send shares type 1, the value the sell popup uses for 求购.
                requestBean.setSharesType(1);
                requestBean.setCurrency(TextUtils.equals(mCurrencyTv.getText(), "人民币") ? "1" : "2");
                // The amount is saved with its unit appended as text, e.g. "3000万" or "0.5亿".
                requestBean.setMoney(money.getText().toString() + moneyUnit.getText().toString());
                requestBean.setName(name.getText().toString());
                requestBean.setCompany(company.getText().toString());
                requestBean.setPhone(phone.getText().toString());
                requestBean.setEmail(email.getText().toString());
                requestBean.setTicket(item.getTicket());
                // Sends the most recently uploaded card value, which may come from an earlier
                // popup or be null if none was uploaded.
                requestBean.setCard(card);
                requestBean.setRemarks(remark.getText().toString());
                mPresenter.saveSharesLog(requestBean);
                mPopupWindow.dismiss();
            });
            // Full width and wrap-content height; focusable so the text fields can take keyboard
            // input.
            mPopupWindow = new PopupWindow(linearLayout, -1, -2);
            mPopupWindow.setFocusable(true);
            close.setOnClickListener(v -> mPopupWindow.dismiss()
            );
            // Restores the window's brightness that backgroundAlpha(0.5f) dims when either popup
            // opens.
            mPopupWindow.setOnDismissListener(() -> backgroundAlpha(1.0f)
            );
            mPopupWindow.setAnimationStyle(R.style.Popupwindow);
            int[] location = new int[2];
            mRecyclerView.getLocationOnScreen(location);
            // Places the popup against the bottom of the window, with the y offset taken from the
            // list's position on screen.
            mPopupWindow.showAtLocation(mRecyclerView, Gravity.BOTTOM | Gravity.START, 0, -location[1]);

        } else {//卖出  //售老
            LinearLayout linearLayout = (LinearLayout) (getLayoutInflater().inflate(R.layout.stock_sell_pop, null));
            EditText remarkEt = linearLayout.findViewById(R.id.publish_remarks_value);
            TextView title = linearLayout.findViewById(R.id.financing_publish_title);
            ImageView close = linearLayout.findViewById(R.id.financing_publish_close);
            LinearLayout product = linearLayout.findViewById(R.id.financing_product);
            mProductTv = linearLayout.findViewById(R.id.financing_product_value);
            LinearLayout currency = linearLayout.findViewById(R.id.financing_currency);
            mCurrencyTv = linearLayout.findViewById(R.id.financing_currency_value);
            LinearLayout typeLayout = linearLayout.findViewById(R.id.financing_type);
            mTypeTv = linearLayout.findViewById(R.id.financing_type_value);
            EditText money = linearLayout.findViewById(R.id.financing_money_value);
            Button submit = linearLayout.findViewById(R.id.submit);
            // 币种列表弹窗
            currency.setOnClickListener(v -> showCurrencyDialog());
            money.setFocusable(true);
            remarkEt.setFocusable(true);
            // Without a listing the user picks both type and product; the product search returns
            // through onActivityResult with request 1003.
            if (item == null) {
                title.setText("老股交易");
                // 类型列表弹窗
                typeLayout.setOnClickListener(v -> showTypeDialog());
                product.setOnClickListener(v -> startActivityForResult(new Intent(_mActivity, SearchProductActivity.class), 1003));
            } else {
                title.setText("卖出意向");
                // 购买类型
                mTypeTv.setText((op == 0 ? "转让" : "求购"));
                mProductTv.setText(item.getProduct());
                mProductTv.setTextColor(ContextCompat.getColor(_mActivity, R.color.theme_color));
                product.setOnClickListener(v -> DetailUtils.toProductDetail(_mActivity, item.getTicket()));
            }

                // An unselected type or currency is caught only by its text still equalling the
                // placeholder string checked here.
                submit.setOnClickListener(v -> {
                    if (TextUtils.isEmpty(mProductTv.getText())) {
                        Toast.makeText(_mActivity, "请填写项目", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.equals(mTypeTv.getText(), "请选择类型")) {
                        Toast.makeText(_mActivity, "请选择类型", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.equals(mCurrencyTv.getText(), "请选择币种")) {
                        Toast.makeText(_mActivity, "请选择币种", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(money.getText())) {
                        Toast.makeText(_mActivity, "请输入金额", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    SaveFinancingDemandRequestBean requestBean = new SaveFinancingDemandRequestBean();
                    requestBean.setProduct(mProductTv.getText().toString());
                    // 转让 maps to shares type 0 and everything else to 1.
                    requestBean.setSharesType(TextUtils.equals(mTypeTv.getText(), "转让") ? 0 : 1);
                    requestBean.setCurrency(TextUtils.equals(mCurrencyTv.getText(), "人民币") ? "1" : "2");
                    // The sell amount is always in 万; the popup offers no unit choice.
                    requestBean.setMoney(money.getText().toString() + "万");
                    // When a listing was given its ticket wins over a product picked in an earlier
                    // search.
                    if (mItemBean != null)
                        requestBean.setTicket(mItemBean.getTicket());
                    if (item != null)
                        requestBean.setTicket(item.getTicket());
                    requestBean.setRemarks(remarkEt.getText().toString());
                    mPresenter.saveSharesLog(requestBean);
                    mPopupWindow.dismiss();
                });
            mPopupWindow = new PopupWindow(linearLayout, -1, -2);
            mPopupWindow.setFocusable(true);
            close.setOnClickListener(v -> {
                        mPopupWindow.dismiss();
                    }
            );
            mPopupWindow.setOnDismissListener(() -> backgroundAlpha(1.0f)
            );
            mPopupWindow.setAnimationStyle(R.style.Popupwindow);
            int[] location = new int[2];
            mRecyclerView.getLocationOnScreen(location);
            mPopupWindow.showAtLocation(mRecyclerView, Gravity.BOTTOM | Gravity.START, 0, -location[1]);

        }
        // Dims the activity behind the popup; the dismiss listener set in either branch undoes it.
        backgroundAlpha(0.5f);
    }

    @Override
    public void updateShareSuccess() {
        mPopupWindow.dismiss();
    }

    @Override
    public void updateCardUrl(String card) {
        this.card = card;
        GlideUtils.loadCornerImage(_mActivity, images.get(0).getPath(), cardValueIv, 2);
        cardValueIv.setVisibility(View.VISIBLE);
        cardValueTv.setVisibility(View.GONE);
    }


    /**
     * Index 0 is 人民币 and 1 is 美元; on submit 人民币 maps to currency "1" and 美元 to "2".
     */
    private void showCurrencyDialog() {
        List<String> optionsItems = new ArrayList<>();
        optionsItems.add("人民币");
        optionsItems.add("美元");

        OptionsPickerView pvOptions = new OptionsPickerBuilder(_mActivity, (options1, option2, options3, v) -> {
            mCurrencyTv.setText(optionsItems.get(options1));

        })
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(SprefUtils.loadTextSize(_mActivity))
                .setTitleBgColor(Color.WHITE)
                .setCancelColor(ContextCompat.getColor(_mActivity, R.color.text_color_3))
                .setBgColor(Color.WHITE)
                .isDialog(true)
                .setSelectOptions(0)
                .setSubmitColor(ContextCompat.getColor(_mActivity, R.color.theme_color))
                .setTextColorCenter(ContextCompat.getColor(_mActivity, R.color.text_color_1))
                .setTextColorOut(ContextCompat.getColor(_mActivity, R.color.text_color_2))
                .isRestoreItem(true)
                .setOutSideColor(0x88000000)
                .setOptionsSelectChangeListener((options1, optionsTwo, options3) -> {
                })
                .build();

        pvOptions.setPicker(optionsItems);
        pvOptions.show(true);
    }

    /**
     * The chosen label drives the sell request: 转让 gives shares type 0, 求购 gives 1.
     */
    private void showTypeDialog() {
        List<String> optionsItems = new ArrayList<>();
        optionsItems.add("转让");
        optionsItems.add("求购");

        OptionsPickerView pvOptions = new OptionsPickerBuilder(_mActivity, (options1, option2, options3, v) -> {
            mTypeTv.setText(optionsItems.get(options1));
        })
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(SprefUtils.loadTextSize(_mActivity))
                .setTitleBgColor(Color.WHITE)
                .setCancelColor(ContextCompat.getColor(_mActivity, R.color.text_color_3))
                .setBgColor(Color.WHITE)
                .isDialog(true)
                .setSelectOptions(0)
                .setSubmitColor(ContextCompat.getColor(_mActivity, R.color.theme_color))
                .setTextColorCenter(ContextCompat.getColor(_mActivity, R.color.text_color_1))
                .setTextColorOut(ContextCompat.getColor(_mActivity, R.color.text_color_2))
                .isRestoreItem(true)
                .setOutSideColor(0x88000000)
                .setOptionsSelectChangeListener((options1, optionsTwo, options3) -> {
                })
                .build();

        pvOptions.setPicker(optionsItems);
        pvOptions.show(true);
    }

    /**
     * Changes the alpha of the whole activity window, so it must be reset to 1.0 once the popup
     * closes.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = _mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        _mActivity.getWindow().setAttributes(lp);
        _mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    @Override
    public void setPresenter(StockContract.Presenter presenter) {
        mPresenter = presenter;
    }

}
