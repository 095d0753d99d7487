/*
 * Shows a pull-to-refresh recommendation list with an image banner header, plus a popup form that
 * either publishes a new financing demand or sends a remark about an existing financing entry.
 * mPresenter is assigned only through setPresenter, while newInstance and onCreate construct a
 * presenter with this fragment and keep no reference to it. Each refresh asks the presenter for
 * recommendations and banner data, and the View methods (stopRefresh, updateAdapter,
 * getHeaderView, updateFilterData, updateFinancingSuccess) are where results come back in. The
 * popup's product, round and currency text views are kept in fields so that onActivityResult and
 * the picker callbacks, which run later, can write into them.
 */
package com.mitazo.geniedata.ui.main.home.recommend;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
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
import com.mitazo.geniedata.data.bean.response.GetBannerDataResponseBean;
import com.mitazo.geniedata.data.bean.response.GetFinancingListResponseBean;
import com.mitazo.geniedata.data.bean.response.SearchItemResponseBean;
import com.mitazo.geniedata.ui.search_product.SearchProductActivity;
import com.mitazo.geniedata.util.DetailUtils;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.util.LoginUtils;
import com.mitazo.geniedata.view.CommonClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 精灵推荐引擎界面
 */
public class HomeRecommendFragment extends BaseFragment implements HomeRecommendContract.View {

    /**
     * Used by the refresh listener, the round picker tap and both submit paths, so it must be set
     * before the first refresh fires.
     */
    private HomeRecommendContract.Presenter mPresenter;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.home_recommend_recycler)
    RecyclerView mRecyclerView;

    /**
     * Kept in a field so stopRefresh can change the text shown when a refresh finishes.
     */
    private CommonClassicsHeader mCommonClassicsHeader;
    /**
     * Stays null until getHeaderView runs, which is why every lifecycle method checks it before
     * use.
     */
    private Banner mBanner;
    /**
     * Reassigned each time publishFinancing builds a popup, so they always point at the most
     * recently built form.
     */
    private TextView mProductTv, mTurnTv, mCurrencyTv;
    private PopupWindow mPopupWindow;
    /**
     * Built once, when round options first arrive in updateFilterData; later taps reuse it, so the
     * round list is not requested again.
     */
    private OptionsPickerView<String> mPvOptions;
    /**
     * Product picked on the search screen; it is not cleared when a new popup opens, so it holds
     * the last pick and its ticket goes into the next new-demand request.
     */
    private SearchItemResponseBean.ListBean mItemBean;

    public static HomeRecommendFragment newInstance(){
        Bundle args = new Bundle();
        HomeRecommendFragment fragment = new HomeRecommendFragment();
        fragment.setArguments(args);
        // The presenter receives this fragment; the returned fragment gets its presenter only
        // through setPresenter.
        new HomeRecommendPresenterImpl(fragment);
        return fragment;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A fragment re-created by the system skips newInstance and has no presenter, so one is
        // built here before super.onCreate runs.
        if (mPresenter == null) {
            new HomeRecommendPresenterImpl(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkNetWork(false);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_recommend;
    }

    @Override
    protected void initView() {
        mCommonClassicsHeader = new CommonClassicsHeader(_mActivity);
        smartRefreshLayout.setRefreshHeader(mCommonClassicsHeader);
        // Each pull sends two independent requests: recommendations tagged "pull" and the banner
        // data.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.getRecommend("pull");
            //加载轮播图
            mPresenter.getBannerData();
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
    }

    @Override
    protected void initData() {
        // autoRefresh triggers the same listener as a manual pull, so the first load takes the
        // same path as a user refresh.
        startRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mBanner != null) {
            mBanner.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mBanner != null) {
            mBanner.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBanner != null) {
            mBanner.destroy();
        }
    }

    @Override
    public void setPresenter(HomeRecommendContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void startRefresh() {
        smartRefreshLayout.autoRefresh();
        // Also returns the list to its first item, so the user sees the refreshed top.
        mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void stopRefresh(boolean isSuccess,int num) {
        // The update count is inserted into the finish text, e.g. num 5 gives "...有5条更新";
        // finishRefresh then ends the header animation as success or failure.
        mCommonClassicsHeader.setFinishString("精灵推荐引擎有"+num+"条更新");
        smartRefreshLayout.finishRefresh(isSuccess);
    }

    @Override
    public void updateAdapter(HomeRecommendAdapter mAdapter) {
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public View getHeaderView(List<GetBannerDataResponseBean> responseBean) {
        //加载头部
        View headerView = LayoutInflater.from(_mActivity).inflate(R.layout.home_recommend_header, null);
        mBanner = headerView.findViewById(R.id.home_banner);
        // Each banner item loads its bean's URL through GlideUtils with center-crop scaling; the
        // lifecycle observer ties the banner to this fragment.
        mBanner.setAdapter(new BannerImageAdapter<GetBannerDataResponseBean>(responseBean) {
            @Override
            public void onBindView(BannerImageHolder holder, GetBannerDataResponseBean data, int position, int size) {
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideUtils.loadImage(_mActivity, data.getUrl(), holder.imageView);
            }
        })
        .addBannerLifecycleObserver(this)
        .setIndicator(new CircleIndicator(_mActivity));
        mBanner.setOnBannerListener((data, position) -> {
            if (data instanceof GetBannerDataResponseBean) {
                GetBannerDataResponseBean bean = (GetBannerDataResponseBean) data;
                // Type "0" opens a news article by article id, "1" opens a product using the
                // content field, "2" opens the empty publish form; any other type does nothing.
                switch (bean.getType()) {
                    case "0":
                        DetailUtils.toNewsDetail(_mActivity,bean.getArticleId());
                        break;
                    case "1":
                        DetailUtils.toProductDetail(_mActivity,bean.getContent());
                        break;
                    case "2":
                        publishFinancing(null);
                        break;
                    default:
                        break;
                }

            }
        });
        return headerView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1003 matches the request started from the product row in publishFinancing; 1004 is the
        // result code that carries a chosen product bean.
        if (requestCode == 1003 && resultCode == 1004) {
            mItemBean = (SearchItemResponseBean.ListBean) data.getSerializableExtra("search_product_bean");
            if (mItemBean != null) {
                // Writes into whichever popup was built last, since mProductTv is reassigned per
                // popup.
                mProductTv.setText(mItemBean.getProduct());
            }
        }
    }

    @Override
    public void publishFinancing(GetFinancingListResponseBean.ListBean listBean) {
        // The form is built only for users who are both logged in and authenticated; otherwise
        // this method shows nothing.
        if (LoginUtils.isLogin(_mActivity) && LoginUtils.isAuth(_mActivity)) {
            LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.financing_publish_need, null);
            EditText remarks = layout.findViewById(R.id.publish_remarks_value);
            TextView titleTv = layout.findViewById(R.id.financing_publish_title);
            ImageView close = layout.findViewById(R.id.financing_publish_close);

            //选择项目
            LinearLayout financingProduct = layout.findViewById(R.id.financing_product);
            mProductTv = layout.findViewById(R.id.financing_product_value);
            //选择轮次
            LinearLayout financingTurn = layout.findViewById(R.id.financing_turn);
            mTurnTv = layout.findViewById(R.id.financing_turn_value);
            //选择币种
            LinearLayout financingCurrency = layout.findViewById(R.id.financing_currency);
            mCurrencyTv = layout.findViewById(R.id.financing_currency_value);
            //填写金额
            EditText money = layout.findViewById(R.id.financing_money_value);
            TextView currencyUnitTv = layout.findViewById(R.id.financing_money_unit);

            Button btnSubmit = layout.findViewById(R.id.submit);

            // A null listBean means new-demand mode with product search, round and currency
            // pickers; a non-null one means contact mode, which shows the entry read-only and only
            // collects a remark.
            if (listBean == null) {
                titleTv.setText("发布融资需求");
                financingProduct.setOnClickListener(view -> {
                    startActivityForResult(new Intent(_mActivity, SearchProductActivity.class), 1003);
                });

                financingTurn.setOnClickListener(view -> {
                    if (mPvOptions == null) {
                        // Round options are fetched on the first tap; updateFilterData builds and
                        // shows the picker, and later taps show the cached one.
                        mPresenter.roundFilter();
                    }else {
                        mPvOptions.show(true);
                    }
                });
                financingCurrency.setOnClickListener(view -> {
                    showCurrencyDialog();
                });

                money.setFocusable(true);
            } else {
                titleTv.setText("联系");
                currencyUnitTv.setVisibility(View.GONE);
                // In contact mode the scope value is shown in the currency view while the currency
                // row is hidden.
                mProductTv.setText(listBean.getProduct());
                mTurnTv.setText(listBean.getRound());

                money.setText(listBean.getAmount());
                financingCurrency.setVisibility(View.GONE);
                mCurrencyTv.setText(listBean.getScope());

                financingTurn.setOnClickListener(null);
                financingCurrency.setOnClickListener(null);
                // In contact mode the product row opens that entry's product detail by its ticket
                // instead of the search screen.
                financingProduct.setOnClickListener(view -> DetailUtils.toProductDetail(_mActivity,listBean.getTicket()));

                money.setFocusable(false);
                remarks.setFocusable(true);
            }

            //提交
            btnSubmit.setOnClickListener(view -> {
                if (listBean == null) {
                    // Checks run in order (product, round, currency, amount) and stop at the first
                    // failure with a toast; round and currency count as unset while their views
                    // still show the placeholder text.
                    if (TextUtils.isEmpty(mProductTv.getText())) {
                        Toast.makeText(_mActivity, "请填写项目", Toast.LENGTH_SHORT).show();
                    }else if (TextUtils.equals(mTurnTv.getText(), "请选择轮次")) {
                        Toast.makeText(_mActivity, "请选择轮次", Toast.LENGTH_SHORT).show();
                    }else if (TextUtils.equals(mCurrencyTv.getText(), "请选择币种")) {
                        Toast.makeText(_mActivity, "请选择币种", Toast.LENGTH_SHORT).show();
                    }else if (TextUtils.isEmpty(money.getText())) {
                        Toast.makeText(_mActivity, "请输入金额", Toast.LENGTH_SHORT).show();
                    }else {
                        SaveFinancingDemandRequestBean bean = new SaveFinancingDemandRequestBean();
                        bean.setProduct(mProductTv.getText().toString());
                        // Any currency other than the RMB label is sent as "2"; the amount gets
                        // the unit appended, so input "500" is sent as "500万".
                        bean.setCurrency(TextUtils.equals(mCurrencyTv.getText(), "人民币") ? "1": "2");
                        bean.setMoney(money.getText().toString() + "万");
                        bean.setRound(mTurnTv.getText().toString());
                        if (mItemBean != null) {
                            bean.setTicket(mItemBean.getTicket());
                        }
                        bean.setRemarks(remarks.getText().toString());
                        mPresenter.saveFinancingDemand(bean);
                    }
                } else {
                    // Contact mode sends only the entry's ticket and the remark text.
                    mPresenter.saveFinancingClue(listBean.getTicket(),remarks.getText().toString());
                }
            });

            // Full-width popup; being focusable lets its EditTexts receive input, and every
            // dismissal path restores the window alpha through the dismiss listener.
            mPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setFocusable(true);
            close.setOnClickListener(view -> mPopupWindow.dismiss());
            mPopupWindow.setOnDismissListener(() -> backgroundAlpha(1f));
            mPopupWindow.setAnimationStyle(R.style.Popupwindow);

            // The y offset is the list's negated top position on screen, e.g. a list top at 200 px
            // gives y = -200, measured from the bottom-start corner of the window.
            int [] location = new int[2];
            mRecyclerView.getLocationOnScreen(location);
            mPopupWindow.showAtLocation(mRecyclerView, Gravity.START | Gravity.BOTTOM, 0, - location[1]);
            // Dimming happens after the popup is shown and is undone only by the dismiss listener.
            backgroundAlpha(0.5f);
        }
    }

    /**
     * Built anew on every tap with two fixed options; the chosen index picks the label written
     * into the current mCurrencyTv.
     */
    private void showCurrencyDialog() {
        List<String> list = new ArrayList<>();
        list.add("人民币");
        list.add("美元");

        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(_mActivity, (options1, options2, options3, v) -> mCurrencyTv.setText(list.get(options1)))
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
                .isRestoreItem(false)
                .setOutSideColor(0x88000000)
                .setOptionsSelectChangeListener((option1,option2,option3) -> {
                })
                .build();

        pvCustomOptions.setPicker(list);
        pvCustomOptions.show(true);
    }

    @Override
    public void updateFinancingSuccess() {
        // Closing here also triggers the dismiss listener, which restores full window alpha.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void updateFilterData(List<String> responseBean) {
        // The selected index is looked up in the list from the presenter, and the label is written
        // to mTurnTv, meaning the latest popup's round view at selection time.
        mPvOptions = new OptionsPickerBuilder(_mActivity, (options1, options2, options3, v) -> mTurnTv.setText(responseBean.get(options1)))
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
                .setOptionsSelectChangeListener((option1,option2,option3) -> {
                })
                .build();

        // Shown right away because this runs in response to the first round tap.
        mPvOptions.setPicker(responseBean);
        mPvOptions.show(true);
    }

    /**
     * Sets the whole activity window's alpha: 0.5 while the popup is open and 1 when it is
     * dismissed.
     */
    private void backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = _mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        _mActivity.getWindow().setAttributes(lp);
        // FLAG_DIM_BEHIND is added on every call, including the restore to 1, and is never cleared
        // here.
        _mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

}
