/*
 * Runs a certification form in which the user enters name, WeChat, email and an email code,
 * uploads a business-card image and picks field, round and area preferences, then hands everything
 * to the presenter as one request bean. newInstance and onCreate fix the register type and status
 * code, and initData then asks the presenter for preference options and, for some codes, an
 * existing audit to prefill. The presenter answers through the update callbacks, which fill the
 * bean fields and views that the click handlers and onSubmitClick later read. The card upload goes
 * from the storage permission check to the gallery, then onActivityResult, saveCard and finally
 * updateCardUrl, which stores the URL that submit requires. A successful email send starts a
 * two-minute countdown that blocks resending.
 */
package com.mitazo.geniedata.ui.register;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.data.bean.request.SetUserAuditRequestBean;
import com.mitazo.geniedata.data.bean.response.FilterBean;
import com.mitazo.geniedata.data.bean.response.FilterTitleBean;
import com.mitazo.geniedata.ui.search_audit.SearchAuditActivity;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.util.RegexUtils;
import com.mitazo.geniedata.util.glide.GlideEngine;
import com.mitazo.geniedata.view.NewFilterView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public class RegisterFragment extends BaseFragment implements RegisterContract.View {

    /**
     * Injected by ButterKnife from fragment_register. The RegisterSelectView fields hold display
     * text that onSubmitClick reads back, with several choices joined by "、".
     */
    @BindView(R.id.register_header_title)
    TextView headerTitleView;
    @BindView(R.id.register_code_value)
    EditText codeValueEt;
    @BindView(R.id.register_product_title)
    TextView productTitleView;
    @BindView(R.id.register_product_value)
    RegisterSelectView productValueView;
    @BindView(R.id.register_wechat_value)
    EditText wechatValueEt;
    @BindView(R.id.register_position_value)
    EditText positionValueEt;


    @BindView(R.id.register_name_value)
    EditText nameValueEt;
    @BindView(R.id.register_email_value)
    EditText emailValueEt;
    @BindView(R.id.register_field_value)
    RegisterSelectView fieldValueView;
    @BindView(R.id.register_turn_value)
    RegisterSelectView turnValueView;
    @BindView(R.id.register_area_value)
    RegisterSelectView areaValueView;
    @BindView(R.id.register_email_get)
    TextView emailGetTv;
    @BindView(R.id.register_image_tv)
    TextView cardValueButton;
    @BindView(R.id.register_image_iv)
    ImageView cardValueIv;
    /**
     * The most recently opened selection dialog. Each selector click replaces it, and it is kept
     * so onDestroy can dismiss it if it is still showing.
     */
    private NewFilterView mNewFilterView;

    /**
     * Set to "pioneer" or "investor" for the switches to act on; other values leave the titles as
     * they are. It must be non-null before initData or onProductClick, because a switch on a null
     * String throws.
     */
    private String registerType;
    /**
     * A status code from the caller; "2" or "3" makes initData load the existing audit detail.
     */
    private String code;
    /**
     * URL of the uploaded card, set by updateCardUrl or updateData; submit is refused while it is
     * empty.
     */
    private String card;
    private SetUserAuditRequestBean mRequestBean;
    private RegisterContract.Presenter mPresenter;
    /**
     * Null until the presenter delivers them. The selector clicks return early while they are
     * null, and each is replaced by the dialog's edited result.
     */
    private FilterTitleBean fieldBean, turnBean, areaBean;

    /**
     * Stores type and code both in the arguments and in the fields, so they are usable at once and
     * can be restored after re-creation. It also builds a presenter bound to this fragment.
     */
    public static RegisterFragment newInstance(String type, String code) {
        Bundle args = new Bundle();
        args.putString("register_type", type);
        args.putString("register_code", code);

        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(args);
        fragment.registerType = type;
        fragment.code = code;
        new RegisterPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Rereads the arguments so the values survive when the system re-creates the fragment
        // without newInstance, which loses the directly set fields.
        Bundle args = getArguments();
        if (args != null) {
            registerType = args.getString("register_type");
            code = args.getString("register_code");
        }
        // mPresenter is only assigned in setPresenter, so a presenter is built here only when none
        // is attached yet.
        if (mPresenter == null) {
            new RegisterPresenterImpl(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        checkNetWork(false);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // A fresh request bean per data load, already tagged with the audit type. onSubmitClick
        // fills in the rest.
        mRequestBean = new SetUserAuditRequestBean();
        mRequestBean.setAuditType(registerType);
        switch (registerType) {
            case "pioneer":
                headerTitleView.setText("创业者认证");
                productTitleView.setText("项目（选填）");
                break;
            case "investor":
                headerTitleView.setText("投资人认证");
                productTitleView.setText("机构（选填）");
                break;
            default:
                break;
        }
        // Only codes "2" and "3" fetch the prior audit; the reply arrives through updateData and
        // updatePrefer.
        if (!TextUtils.isEmpty(code)) {
            switch (code) {
                case "2":
                case "3":
                    mPresenter.getAuditDetail(registerType);
                    break;
                default:
                    break;
            }
        }
        // The replies arrive through updateFieldBean, updateRoundBean and updateAreaBean.
        mPresenter.searchPrefer("field");
        mPresenter.searchPrefer("round");
        mPresenter.searchPrefer("area");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1003 comes from onProductClick. Only result code 1004 carries the chosen name,
        // under "register_search_audit".
        if (requestCode == 1003) { // 查找产品
            if (resultCode == 1004) {
                productValueView.setText(data.getStringExtra("register_search_audit"));
            }
        }


        // Request 188 comes from onCardPermission. The first picked image's real path is uploaded,
        // and the list is kept because updateCardUrl previews images.get(0). An empty pick shows
        // the upload button again.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            images = PictureSelector.obtainSelectorList(data);
            if (images != null && images.size() > 0) {
                mPresenter.saveCard(images.get(0).getRealPath());
            } else {
                cardValueIv.setVisibility(View.GONE);
                cardValueButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards to the generated dispatcher, which runs onCardPermission once the permission is
        // granted.
        RegisterFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnClick(R.id.register_product_value)
    void onProductClick() {
        // "pioneer" searches products and "investor" searches agencies. Any other type starts the
        // search with no type extra.
        Intent intent = new Intent(_mActivity, SearchAuditActivity.class);
        switch (registerType) {
            case "pioneer":
                intent.putExtra("search_audit_type", "product");
                break;
            case "investor":
                intent.putExtra("search_audit_type", "agency");
                break;
            default:
                break;
        }
        startActivityForResult(intent, 1003);
    }

    @OnClick({R.id.register_image_tv, R.id.register_image_iv})
    void onImageClick() {
        // If either storage permission is missing, a dialog first explains the need. "同意" goes on
        // to the permission check and "拒绝" only closes the dialog. With both permissions already
        // granted, the check runs at once.
        if (!PermissionUtils.hasSelfPermissions(_mActivity, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            new MaterialDialog.Builder(_mActivity)
                    .content("用于在添加、制作、上传、发布、下载图片和视频以及实名认证等场景中读取和写入相册和文件内容，是否同意申请")
                    .positiveText("同意")
                    .onPositive((dialog, which) -> {
                        RegisterFragmentPermissionsDispatcher.onCardPermissionWithPermissionCheck(this);
                        dialog.dismiss();
                    })
                    .neutralText("拒绝")
                    .onNeutral((dialog, which) -> dialog.dismiss())
                    .show();
        } else {
            RegisterFragmentPermissionsDispatcher.onCardPermissionWithPermissionCheck(this);
        }
    }

    @OnClick(R.id.register_email_get)
    void onEmailGetClick() {
        // Emptiness is checked before format, so each case gets its own toast and no send is made.
        if (TextUtils.isEmpty(emailValueEt.getText())) {
            Toast.makeText(_mActivity, "请输入邮箱", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!RegexUtils.isEmail(emailValueEt.getText())) {
            Toast.makeText(_mActivity, "请输入正确的邮箱", Toast.LENGTH_SHORT).show();
            return;
        }
        mPresenter.sendEmail(emailValueEt.getText().toString());
    }

    /**
     * Called through the dispatcher after storage permission is granted. It opens an image-only
     * gallery with a camera tile, limited to a single pick, and the result comes back to
     * onActivityResult with request code 188.
     */
    void onCardPermission() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .setImageSpanCount(4)
                .isDirectReturnSingle(false)
                .isEmptyResultReturn(false)
                .isGif(false)
                .isEmptyResultReturn(false)
                .setSelectionMode(1)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isPreviewImage(true)
                .isDisplayCamera(true)
                .isSelectZoomAnim(true)
                .forResult(188);
    }

    /**
     * The dispatcher's rationale hook; it takes no action with the request.
     */
    void onShowCardPermission(final PermissionRequest request) {
    }

    @OnClick(R.id.register_field_value)
    void onFieldClick() {
        // Hides the keyboard first, and does nothing until the field options have arrived.
        hideSoftInput();
        if (fieldBean == null) {
            return;
        }
        mNewFilterView = new NewFilterView(_mActivity, 3, new FilterTitleBean[]{fieldBean});
        mNewFilterView.setOnFilterViewListener((filterBeans) -> {
            // Keeping the dialog's result means reopening shows the same selections. Picking A and
            // B builds "A、B、", and deleting the last character gives "A、B".
            fieldBean = filterBeans[0];
            StringBuilder builder = new StringBuilder();
            for (FilterBean bean : fieldBean.getFilterBeans()) {
                if (bean.isSelected()) {
                    builder.append(bean.getName()).append("、");
                }
            }
            if (!TextUtils.isEmpty(builder)) {
                builder.delete(builder.length() - 1, builder.length());
            }
            fieldValueView.setText(builder.toString());
        });
        mNewFilterView.show();
    }

    @OnClick(R.id.register_turn_value)
    void onTurnClick() {
        // Same flow as onFieldClick, applied to the round options and turnValueView.
        hideSoftInput();
        if (turnBean == null) {
            return;
        }
        mNewFilterView = new NewFilterView(_mActivity, 3, new FilterTitleBean[]{turnBean});
        mNewFilterView.setOnFilterViewListener((filterBeans) -> {
            turnBean = filterBeans[0];
            StringBuilder builder = new StringBuilder();
            for (FilterBean bean : turnBean.getFilterBeans()) {
                if (bean.isSelected()) {
                    builder.append(bean.getName()).append("、");
                }
            }
            if (!TextUtils.isEmpty(builder)) {
                builder.delete(builder.length() - 1, builder.length());
            }
            turnValueView.setText(builder.toString());
        });
        mNewFilterView.show();
    }

    @OnClick(R.id.register_area_value)
    void onAreaClick() {
        // Same flow as onFieldClick, applied to the area options and areaValueView.
        hideSoftInput();
        if (areaBean == null) {
            return;
        }
        mNewFilterView = new NewFilterView(_mActivity, 3, new FilterTitleBean[]{areaBean});
        mNewFilterView.setOnFilterViewListener((filterBeans) -> {
            areaBean = filterBeans[0];
            StringBuilder builder = new StringBuilder();
            for (FilterBean bean : areaBean.getFilterBeans()) {
                if (bean.isSelected()) {
                    builder.append(bean.getName()).append("、");
                }
            }
            if (!TextUtils.isEmpty(builder)) {
                builder.delete(builder.length() - 1, builder.length());
            }
            areaValueView.setText(builder.toString());
        });
        mNewFilterView.show();
    }

    @OnClick(R.id.register_submit)
    void onSubmitClick() {
        // Checks run in order: name, WeChat, email, code, card, field, round. The first one
        // missing shows a toast and stops. Area, company and position can be empty.
        if (TextUtils.isEmpty(nameValueEt.getText())) {
            Toast.makeText(_mActivity, "请填写姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(wechatValueEt.getText())) {
            Toast.makeText(_mActivity, "请填写微信", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(emailValueEt.getText())) {
            Toast.makeText(_mActivity, "请填写邮箱", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(codeValueEt.getText())) {
            Toast.makeText(_mActivity, "请填写邮箱验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(card)) {
            Toast.makeText(_mActivity, "请上传名片", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(fieldValueView.getText())) {
            Toast.makeText(_mActivity, "请选择关注领域", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(turnValueView.getText())) {
            Toast.makeText(_mActivity, "请选择偏好轮次", Toast.LENGTH_SHORT).show();
            return;
        }

        mRequestBean.setName(nameValueEt.getText().toString());
        mRequestBean.setWechat(wechatValueEt.getText().toString());
        mRequestBean.setEmail(emailValueEt.getText().toString());
        mRequestBean.setCard(card);
        mRequestBean.setCode(codeValueEt.getText().toString());
        // The display separator becomes "|" for the request, so "A、B" becomes "A|B".
        mRequestBean.setField(fieldValueView.getText().replaceAll("、", "|"));
        mRequestBean.setRound(turnValueView.getText().replaceAll("、", "|"));
        mRequestBean.setArea(areaValueView.getText().replaceAll("、", "|"));
        mRequestBean.setCompany(productValueView.getText());
        mRequestBean.setPosition(positionValueEt.getText().toString());
        mPresenter.setUserAudit(mRequestBean);
    }

    @Override
    public void setPresenter(RegisterContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void updateSendEmailSuccess() {
        Toast.makeText(_mActivity, "发送成功", Toast.LENGTH_SHORT).show();
        // Disables resending for the countdown's two minutes.
        mCountDownTimer.start();
    }

    @Override
    public void updateFieldBean(FilterTitleBean bean) {
        fieldBean = bean;
        // Turns off show-all on the delivered bean before any selection dialog is built from it.
        fieldBean.setShowAll(false);
    }

    @Override
    public void updateRoundBean(FilterTitleBean bean) {
        turnBean = bean;
        turnBean.setShowAll(false);
    }

    @Override
    public void updateAreaBean(FilterTitleBean bean) {
        areaBean = bean;
        areaBean.setShowAll(false);
    }

    @Override
    public void submitSuccess() {
        Toast.makeText(_mActivity, "提交成功", Toast.LENGTH_SHORT).show();
        // Closes the host activity after a successful submit.
        _mActivity.finish();
    }

    @Override
    public void updateCardUrl(String url) {
        // The server URL is stored for submit, while the preview loads the local picked image with
        // corner value 2.
        card = url;
        GlideUtils.loadCornerImage(_mActivity, images.get(0).getPath(), cardValueIv, 2);
        cardValueIv.setVisibility(View.VISIBLE);
        cardValueButton.setVisibility(View.GONE);
    }

    @Override
    public void updateData(String name, String company, String position, String wechat, String email, String card) {
        // Prefills from the existing audit. Here the card preview loads from the returned URL, not
        // from a local pick.
        nameValueEt.setText(name);
        productValueView.setText(company);
        positionValueEt.setText(position);
        wechatValueEt.setText(wechat);
        emailValueEt.setText(email);
        this.card = card;

        GlideUtils.loadCornerImage(_mActivity, card, cardValueIv, 2);
        cardValueIv.setVisibility(View.VISIBLE);
        cardValueButton.setVisibility(View.GONE);
    }

    @Override
    public void updatePrefer(List<String> fieldBeans, List<String> roundBeans, List<String> areas) {
        // Uses the same "、" joining as the selectors, and an empty list leaves the view text
        // empty. Only the view text is set; the FilterTitleBean selections stay unchanged.
        StringBuilder builder = new StringBuilder();
        for (String bean : fieldBeans) {
            builder.append(bean).append("、");
        }
        if (!TextUtils.isEmpty(builder)) {
            builder.delete(builder.length() - 1, builder.length());
        }
        fieldValueView.setText(builder.toString());

        StringBuilder builder2 = new StringBuilder();
        for (String bean : roundBeans) {
            builder2.append(bean).append("、");
        }
        if (!TextUtils.isEmpty(builder2)) {
            builder2.delete(builder2.length() - 1, builder2.length());
        }
        turnValueView.setText(builder2.toString());

        StringBuilder builder3 = new StringBuilder();
        for (String bean : areas) {
            builder3.append(bean).append("、");
        }
        if (!TextUtils.isEmpty(builder3)) {
            builder3.delete(builder3.length() - 1, builder3.length());
        }
        areaValueView.setText(builder3.toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed and the timer cancelled so that no later tick touches the views
        // after destroy.
        if (mNewFilterView != null &&
                mNewFilterView.isShowing()) {
            mNewFilterView.dismiss();
        }
        mCountDownTimer.cancel();
        hideSoftInput();
    }

    /**
     * Runs for 120000 ms with a tick every 1000 ms. A tick with 119000 ms left shows "119秒后发送" and
     * keeps the button unclickable. onFinish re-enables it, shows "重新发送" and applies the theme
     * color.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(60 * 2 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            emailGetTv.setClickable(false);
            emailGetTv.setText(millisUntilFinished / 1000 + "秒后发送");
        }

        @Override
        public void onFinish() {
            emailGetTv.setClickable(true);
            emailGetTv.setText("重新发送");
            emailGetTv.setTextColor(ContextCompat.getColor(_mActivity, R.color.theme_color));
        }
    };

    /**
     * The last gallery selection, set in onActivityResult and read by updateCardUrl for the
     * preview.
     */
    List<LocalMedia> images;
}
