/*
 * Builds the discover screen, which has a banner carousel, a five-column grid of library
 * shortcuts, and tabbed event lists. It also hosts a bottom popup for publishing a financing
 * demand or contacting one. The presenter supplies the grid adapter, banner items, round options
 * and save calls, and reports back through the view callbacks. The popup's product, round and
 * currency text views are kept in fields so that activity results and picker callbacks, which
 * arrive later, can write into whichever popup was built last. The popup dims the host window
 * while open, and its dismiss listener restores full opacity.
 */
package com.mitazo.geniedata.ui.main.discover;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.flyco.tablayout.SlidingTabLayout;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.adapter.ViewPagerFragmentAdapter;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.data.bean.request.SaveFinancingDemandRequestBean;
import com.mitazo.geniedata.data.bean.response.GetBannerDataResponseBean;
import com.mitazo.geniedata.data.bean.response.GetFinancingListResponseBean;
import com.mitazo.geniedata.data.bean.response.SearchItemResponseBean;
import com.mitazo.geniedata.ui.active_library.ActiveLibraryActivity;
import com.mitazo.geniedata.ui.agency_library.AgencyLibraryActivity;
import com.mitazo.geniedata.ui.business_library.BusinessLibraryActivity;
import com.mitazo.geniedata.ui.event_library.EventLibraryActivity;
import com.mitazo.geniedata.ui.event_library.child.EventFragment;
import com.mitazo.geniedata.ui.fa_library.FaLibraryActivity;
import com.mitazo.geniedata.ui.field.FieldActivity;
import com.mitazo.geniedata.ui.lib_more.LibMoreActivity;
import com.mitazo.geniedata.ui.person_library.PersonLibraryActivity;
import com.mitazo.geniedata.ui.product_library.ProductLibraryActivity;
import com.mitazo.geniedata.ui.ranking.RankingActivity;
import com.mitazo.geniedata.ui.report_library.ReportLibraryActivity;
import com.mitazo.geniedata.ui.search_product.SearchProductActivity;
import com.mitazo.geniedata.ui.unicorn_library.UnicornLibraryActivity;
import com.mitazo.geniedata.util.DetailUtils;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.util.LoginUtils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：发现
 * --------------------------
 */
public class DiscoverFragment extends BaseFragment implements DiscoverContract.View {

    /**
     * The grid of library shortcuts; its adapter comes from the presenter and its clicks arrive
     * through onAdapterClick.
     */
    @BindView(R.id.discover_recycler)
    RecyclerView mRecyclerView;
    /**
     * Hidden when the banner list is empty and shown again when items arrive.
     */
    @BindView(R.id.home_banner)
    Banner mBanner;
    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.search_tv)
    TextView searchTv;

    /** 要设置的数据 */
    @BindArray(R.array.event_library_title)
    String[] title;
    /** frg列表 */
    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * Holds only the most recently built popup, so updateFinancingSuccess and the close icon act
     * on that one.
     */
    private PopupWindow mPopupWindow;
    /** ProductTV */
    private TextView mProductTv;
    /** TurnTv */
    private TextView mTurnTv;
    /** CurrencyTv */
    private TextView mCurrencyTv;
    /** 融资弹窗选中的项目 */
    private SearchItemResponseBean.ListBean mItemBean;
    /**
     * Round picker, built the first time round data arrives and then reused, so later popups show
     * it without asking the presenter again.
     */
    private OptionsPickerView<String> mPvOptions;
    /**
     * Set only through setPresenter; the rest of the class assumes it is non-null once onCreate
     * has run.
     */
    private DiscoverContract.Presenter mPresenter;

    /**
     * The presenter object is not kept here; its constructor receives the fragment, and mPresenter
     * is assigned only via setPresenter.
     */
    public static DiscoverFragment newInstance() {
        Bundle arg = new Bundle();
        DiscoverFragment fragment = new DiscoverFragment();
        fragment.setArguments(arg);
        new DiscoverPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A fragment recreated by the system is built without newInstance, so the presenter may be
        // absent here and is created again before the base class setup runs.
        if (mPresenter == null) {
            new DiscoverPresenterImpl(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Passing false is the only network-check call in this class; the banner itself is loaded
        // in onResume.
        checkNetWork(false);
    }

    @Override
    protected void initView() {
        // One child page per title, with a 1-based index, so the first title maps to EventFragment
        // index 1.
        for (int i = 0; i < title.length; i++) {
            mFragments.add(EventFragment.newInstance(true, i+1));
        }
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(adapter);
        mTabLayout.setViewPager(mViewPager, title);
        mTabLayout.setCurrentTab(0);
        mViewPager.setCurrentItem(0);
        mTabLayout.onPageSelected(0);
        // The off-screen limit equals the page count, so every tab page stays alive once created
        // instead of being rebuilt on swipe.
        mViewPager.setOffscreenPageLimit(title.length);
        // Five spans give five shortcuts per row, matching the two rows of cases in
        // onAdapterClick.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mPresenter.getAdapter());
    }

    @OnClick(R.id.search_tv)
    void onSearchClick(){
        // Opens search with an empty query.
        DetailUtils.toSearchActivity(_mActivity,"");
    }

    @Override
    protected void initData() {
        searchTv.setText(R.string.search_hint);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the banner is refetched each time the screen comes back into
        // view.
        mPresenter.getBannerData();
    }

    @Override
    public void setPresenter(DiscoverContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * The argument is a string resource id identifying the tapped shortcut. Each known id opens
     * its library activity, and an unknown id does nothing.
     */
    @Override
    public void onAdapterClick(int title) {
        switch (title) {
//            第一行
            case R.string.library_product://产品库
                startActivity(new Intent(_mActivity, ProductLibraryActivity.class));
                break;
            case R.string.library_agency://机构库
                startActivity(new Intent(_mActivity, AgencyLibraryActivity.class));
                break;
            case R.string.library_person://人物库
                startActivity(new Intent(_mActivity, PersonLibraryActivity.class));
                break;
            case R.string.library_event://事件库
                startActivity(new Intent(_mActivity, EventLibraryActivity.class));
                break;
            case R.string.library_report://报告库
                startActivity(new Intent(_mActivity, ReportLibraryActivity.class));
                break;
//            第二行
            case R.string.library_fa://FA库
                startActivity(new Intent(_mActivity, FaLibraryActivity.class));

                break;
            case R.string.library_album://榜单库
                startActivity(new Intent(_mActivity, RankingActivity.class));
                break;
            case R.string.library_race://赛道库
                startActivity(new Intent(_mActivity, FieldActivity.class));
                break;
            case R.string.library_business://工商库
                startActivity(new Intent(_mActivity, BusinessLibraryActivity.class));
                break;
            case R.string.library_more://更多
                startActivity(new Intent(_mActivity, LibMoreActivity.class));
                break;
            case R.string.library_active://活动库
                startActivity(new Intent(_mActivity, ActiveLibraryActivity.class));
                break;
            case R.string.library_unicorn://独角兽库
                startActivity(new Intent(_mActivity, UnicornLibraryActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void updateBannerData(List<GetBannerDataResponseBean> responseBean) {
        // An empty list hides the carousel entirely rather than showing an empty banner.
        if (responseBean.size() == 0) {
            mBanner.setVisibility(View.GONE);
        } else {
            mBanner.setVisibility(View.VISIBLE);
            // Images are cropped to fill each page and loaded through Glide. The lifecycle
            // observer ties the carousel's autoplay to this fragment.
            mBanner.setAdapter(new BannerImageAdapter<GetBannerDataResponseBean>(responseBean) {
                @Override
                public void onBindView(BannerImageHolder holder, GetBannerDataResponseBean data, int position, int size) {
                    holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    GlideUtils.loadImage(_mActivity, data.getUrl(), holder.imageView);
                }
            }).addBannerLifecycleObserver(this)
                    .setIndicator(new CircleIndicator(_mActivity));
            // The click type is a string code. "0" opens a news article by article id, "1" opens a
            // product detail using the content field, "2" opens the popup in new-demand mode, and
            // any other value is ignored.
            mBanner.setOnBannerListener((data, position) -> {
                if (data instanceof GetBannerDataResponseBean) {
                    GetBannerDataResponseBean item = (GetBannerDataResponseBean) data;
                    switch (item.getType()) {
                        case "0":
                            DetailUtils.toNewsDetail(_mActivity, item.getArticleId());
                            break;
                        case "1":
                            DetailUtils.toProductDetail(_mActivity, item.getContent());
                            break;
                        case "2":
                            publishFinancing(null);
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1003 is the request code used when the product row opens the product search screen, and
        // 1004 is the result code that screen returns with a chosen item.
        if (requestCode == 1003 && resultCode == 1004) {
//            搜索产品页选中的数据
            SearchItemResponseBean.ListBean itemBean = (SearchItemResponseBean.ListBean) data.getSerializableExtra("search_product_bean");
            // Stored even when null, so the ticket sent on submit always follows the latest search
            // result. The label is only updated for a real item.
            mItemBean = itemBean;
            if (itemBean != null) {
                mProductTv.setText(itemBean.getProduct());
            }
        }
    }

    /**
     * A null item opens the publish form, where every field is editable. A non-null item opens a
     * contact form that shows that item's values read-only and sends only remarks. Both login and
     * authorization must pass first, otherwise nothing is shown.
     */
    @Override
    public void publishFinancing(GetFinancingListResponseBean.ListBean itemBean) {
        if (!LoginUtils.isLogin(_mActivity)){
            return;
        }
        if (!LoginUtils.isAuth(_mActivity)){
            return;
        }
//        初始化弹窗
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.financing_publish_need, null);
        EditText remarksEt = layout.findViewById(R.id.publish_remarks_value);
        TextView titleTv = layout.findViewById(R.id.financing_publish_title);
        ImageView closeIv = layout.findViewById(R.id.financing_publish_close);
        LinearLayout productLayout = layout.findViewById(R.id.financing_product);
        // These three fields are replaced with each new popup, so callbacks from the search screen
        // and the pickers update the current popup's views.
        mProductTv = layout.findViewById(R.id.financing_product_value);
        LinearLayout turnLayout = layout.findViewById(R.id.financing_turn);
        mTurnTv = layout.findViewById(R.id.financing_turn_value);
        LinearLayout currencyLayout = layout.findViewById(R.id.financing_currency);
        mCurrencyTv = layout.findViewById(R.id.financing_currency_value);
        EditText moneyEt = layout.findViewById(R.id.financing_money_value);
        TextView moneyUnitTv = layout.findViewById(R.id.financing_money_unit);
        Button submitBtn = layout.findViewById(R.id.submit);

        if (itemBean == null) {
            titleTv.setText("发布融资需求");
            productLayout.setOnClickListener(v ->
                    startActivityForResult(new Intent(_mActivity, SearchProductActivity.class), 1003));
            turnLayout.setOnClickListener(v -> {
                if (mPvOptions != null) {
                    mPvOptions.show(true);
                } else {
                    // The first tap asks the presenter for round options; updateFilterData then
                    // builds and shows the picker, and later taps reuse it.
                    mPresenter.roundFilter();
                }
            });
            currencyLayout.setOnClickListener(v -> showCurrencyDialog());
            // Only the publish form lets the amount be edited; the contact form locks it below.
            moneyEt.setFocusable(true);
        } else {
            titleTv.setText("联系");
            moneyUnitTv.setVisibility(View.GONE);
            mProductTv.setText(itemBean.getProduct());
            mTurnTv.setText(itemBean.getRound());
            moneyEt.setText(itemBean.getAmount());
            // The currency row is hidden in contact mode, but its text is still filled from the
            // item's scope.
            currencyLayout.setVisibility(View.GONE);
            mCurrencyTv.setText(itemBean.getScope());
            turnLayout.setOnClickListener(null);
            currencyLayout.setOnClickListener(null);
            // In contact mode the product row opens the product's detail page by ticket instead of
            // the search screen.
            productLayout.setOnClickListener(v -> DetailUtils.toProductDetail(_mActivity, itemBean.getTicket()));
            moneyEt.setFocusable(false);
            remarksEt.setFocusable(true);
        }

        submitBtn.setOnClickListener(v -> {
            if (itemBean == null) {
                if (TextUtils.isEmpty(mProductTv.getText())) {
                    Toast.makeText(_mActivity, "请填写项目", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The round and currency checks compare against the placeholder texts, so these
                // strings must match the layout's default text exactly or an unchosen value will
                // pass.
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
                // Any currency other than the exact text "人民币" is sent as "2", so a chosen US
                // dollar maps to "2".
                requestBean.setCurrency(TextUtils.equals(mCurrencyTv.getText(), "人民币") ? "1" : "2");
                // The amount is taken in units of ten thousand, e.g. input "500" is sent as
                // "500万".
                requestBean.setMoney(moneyEt.getText().toString() + "万");
                requestBean.setRound(mTurnTv.getText().toString());
//                从产品库选择的项目
                if (mItemBean != null) {
                    requestBean.setTicket(mItemBean.getTicket());
                }
                requestBean.setRemarks(remarksEt.getText().toString());
                mPresenter.saveFinancingDemand(requestBean);
            } else {
                // Contact mode sends only the item's ticket and the remarks text; the displayed
                // fields are not sent.
                mPresenter.saveFinancingClue(itemBean.getTicket(), remarksEt.getText().toString());
            }
        });

//        创建popupWindow
        mPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
//        设置允许在外点击消失
        mPopupWindow.setFocusable(true);
        // Dismissing by the close icon, by an outside tap, or from updateFinancingSuccess all go
        // through the dismiss listener, which restores the window's full opacity.
        closeIv.setOnClickListener(v -> mPopupWindow.dismiss());
        mPopupWindow.setOnDismissListener(() -> backgroundAlpha(1f));
//        设置动画效果
        mPopupWindow.setAnimationStyle(R.style.Popupwindow);
        // The popup is anchored to the grid's window at bottom-start, with a vertical offset equal
        // to minus the grid's top on screen; for a grid top at y=600 the offset is -600.
        int[] location = new int[2];
        mRecyclerView.getLocationOnScreen(location);
        mPopupWindow.showAtLocation(mRecyclerView, Gravity.START | Gravity.BOTTOM, 0, -location[1]);
        // Dimming is applied after showing, and it is undone only by the dismiss listener.
        backgroundAlpha(0.5f);
    }

    /**
     * Unlike the round picker, this one is rebuilt on every tap. Choosing option index 0 sets the
     * text to "人民币" and index 1 sets "美元", which the submit step later maps to "1" or "2".
     */
    private void showCurrencyDialog() {
        List<String> optionsItems = new ArrayList<>();
        optionsItems.add("人民币");
        optionsItems.add("美元");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(_mActivity, (options1, options2, options3, v) ->
                mCurrencyTv.setText(optionsItems.get(options1))).
                setContentTextSize(20)//设置滚轮文字大小
                .setDividerColor(Color.LTGRAY)//设置分割线的颜色
                .setSelectOptions(SprefUtils.loadTextSize(_mActivity))
                .setTitleBgColor(Color.WHITE)
                .setCancelColor(ContextCompat.getColor(_mActivity, R.color.text_color_3))
                .setBgColor(Color.WHITE)
                .isDialog(true)//是否显示为对话框样式
                .setSelectOptions(0)
                .setSubmitColor(ContextCompat.getColor(_mActivity, R.color.theme_color))
                .setTextColorCenter(ContextCompat.getColor(_mActivity, R.color.text_color_1))
                .setTextColorOut(ContextCompat.getColor(_mActivity, R.color.text_color_2))
                .isRestoreItem(false)//切换时是否还原，设置默认选中第一项。
                .setOutSideColor(0x88000000)
                .setOptionsSelectChangeListener((options1, options2, options3) -> {
                }).build();
        // The list must be set before showing, since the selection callback indexes into the same
        // list.
        pvOptions.setPicker(optionsItems);
        pvOptions.show(true);
    }

    /**
     * Called after a successful save. It closes only the current popup, and its dismiss listener
     * then clears the dimming.
     */
    @Override
    public void updateFinancingSuccess() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Builds the round picker from the presenter's list and caches it. The selection callback
     * writes into the field mTurnTv, so a cached picker still updates whichever popup is open. The
     * options stay fixed until this method runs again.
     */
    @Override
    public void updateFilterData(List<String> responseBean) {
        //条件选择器
        mPvOptions = new OptionsPickerBuilder(_mActivity, (options1, options2, options3, v) -> mTurnTv.setText(responseBean.get(options1))).
                setContentTextSize(20) //设置滚轮文字大小
                .setDividerColor(Color.LTGRAY)//设置分割线的颜色
                .setSelectOptions(SprefUtils.loadTextSize(_mActivity))
                .setTitleBgColor(Color.WHITE)
                .setCancelColor(ContextCompat.getColor(_mActivity, R.color.text_color_3))
                .setBgColor(Color.WHITE)
                .isDialog(true) //是否显示为对话框样式
                .setSelectOptions(0)
                .setSubmitColor(ContextCompat.getColor(_mActivity, R.color.theme_color))
                .setTextColorCenter(ContextCompat.getColor(_mActivity, R.color.text_color_1))
                .setTextColorOut(ContextCompat.getColor(_mActivity, R.color.text_color_2))
                .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
                .setOutSideColor(0x88000000)
                .setOptionsSelectChangeListener((options1, options2, options3) -> {

                }).build();
        // Shown immediately because this call answers the round row tap that requested the data.
        mPvOptions.setPicker(responseBean);
        mPvOptions.show(true);
    }

    /**
     * 设置背景透明度
     */
    private void backgroundAlpha(float bgAlpha) {
        // Changes the host activity's whole window, e.g. 0.5 while the popup is open and 1 after
        // it closes. The dim-behind flag is added on every call and never cleared here.
        WindowManager.LayoutParams lp = _mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        _mActivity.getWindow().setAttributes(lp);
        _mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

}
