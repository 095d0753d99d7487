/*
 * Lets the user edit a stored display name and avatar, with a presenter doing the saving and
 * upload. initView fills the fields from SprefUtils and keeps the avatar in card. Picking an image
 * goes through a permission dialog, then PictureSelector, then onActivityResult, which passes the
 * chosen path to the presenter. The presenter reports back through updateCardUrl and
 * updateSuccess. Name edits and avatar changes turn the host EditUserActivity's final button on or
 * off.
 */
package com.mitazo.geniedata.ui.edit_user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.util.glide.GlideEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class EditUserFragment extends BaseFragment implements EditUserContract.View {


    @BindView(R.id.register_name_value)
    EditText nameValueView;
    @BindView(R.id.register_image_iv)
    ImageView mImageView;


    /**
     * Avatar value currently shown. It starts as the stored avatar and is replaced by the URL from
     * updateCardUrl. onTextChanged compares it with the stored value to tell whether the avatar
     * changed.
     */
    private String card;
    /**
     * Assigned only through setPresenter. The presenter objects built in newInstance and onCreate
     * are not kept here.
     */
    private EditUserContract.Presenter mPresenter;

    public static EditUserFragment newInstance() {

        Bundle args = new Bundle();

        EditUserFragment fragment = new EditUserFragment();
        fragment.setArguments(args);
        // The returned instance is not assigned, so mPresenter stays null unless setPresenter is
        // called.
        new EditUserPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Covers a fragment rebuilt by the system through its no-argument constructor, which skips
        // newInstance. This runs before super.onCreate.
        if (mPresenter == null) {
            new EditUserPresenterImpl(this);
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
        checkNetWork(false);
    }

    @Override
    protected void initView() {
        // Loads the saved avatar, so card starts equal to it and onTextChanged sees no avatar
        // change until updateCardUrl runs.
        card = SprefUtils.loadUserAvatar(_mActivity);
        nameValueView.setText(SprefUtils.loadUserName(_mActivity));
        GlideUtils.loadCircleImage(_mActivity, card, mImageView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_user;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 188 must match the value passed to forResult in onCardPermission.
            if (requestCode == 188) {
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                // A null or empty selection is ignored. Only the first item's real path is sent,
                // matching setMaxSelectNum(1).
                if (selectList != null && selectList.size() > 0)
                    mPresenter.saveCard(selectList.get(0).getRealPath());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant results on so that onCardPermission runs only once all three
        // permissions are granted.
        EditUserFragmentPermissionsDispatcher.onRequestPermissionsResult(this,
                requestCode, grantResults);
    }

    @OnClick(R.id.register_image_iv)
    void onImageClick() {
        // If any of the three permissions is missing, a consent dialog appears first. Only the
        // positive button goes on to request them, and the neutral button just closes the dialog.
        // If all are already held, the dispatcher call runs straight away.
        if (!PermissionUtils.hasSelfPermissions(_mActivity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            new MaterialDialog.Builder(_mActivity)
                    .content("用于在添加、拍照、制作、上传、发布、下载图片和视频以及实名认证等场景中读取和写入相册和文件内容，是否同意申请")
                    .positiveText("同意").onPositive((dialog, which) -> {
                EditUserFragmentPermissionsDispatcher.onCardPermissionWithPermissionCheck(this);
                dialog.dismiss();
            }).neutralText("拒绝").onNeutral((dialog, which) -> {
                dialog.dismiss();
            }).show();
        } else
            EditUserFragmentPermissionsDispatcher.onCardPermissionWithPermissionCheck(this);
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void onCardPermission() {
        // Opens an image-only gallery with a camera entry and preview, allowing one pick. The
        // result comes back in onActivityResult.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .setImageSpanCount(4)
                .isDirectReturnSingle(false)
                .isGif(false)
                .isEmptyResultReturn(false)
                .setSelectionMode(1)
                .setRequestedOrientation(-1)
                .isPreviewImage(true)
                .isDisplayCamera(true)
                .isSelectZoomAnim(true)
                .forResult(188);
    }

    @OnTextChanged(R.id.register_name_value)
    void onTextChanged(Editable s) {
        // The button is enabled when the text is non-empty and differs from the saved name.
        // Otherwise it is disabled only while the avatar is unchanged. Example: saved name "Ann",
        // typing "Anna" enables it. Clearing the field disables it, unless updateCardUrl has
        // already changed card.
        if (s.length() != 0 && !TextUtils.equals(nameValueView.getText().toString(), SprefUtils.loadUserName(_mActivity))) {
            if (_mActivity instanceof EditUserActivity)
                ((EditUserActivity) _mActivity).setLastEnable(true);
        } else if (_mActivity instanceof EditUserActivity && TextUtils.equals(card, SprefUtils.loadUserAvatar(_mActivity)))
            ((EditUserActivity) _mActivity).setLastEnable(false);
    }

    @Override
    public void setPresenter(EditUserContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    public void setUserInfo() {
        // Sends the current field text and card, which is either the stored avatar or the newest
        // uploaded URL.
        mPresenter.setUserInfo(nameValueView.getText().toString(), card);
    }

    @Override
    public void updateSuccess() {
        Toast.makeText(_mActivity, "编辑成功", Toast.LENGTH_SHORT).show();
        // Closes the host activity after a successful update.
        _mActivity.finish();
    }

    @Override
    public void updateCardUrl(String url) {
        // A new avatar URL alone is enough to allow saving, even when the name is unchanged.
        card = url;
        if (_mActivity instanceof EditUserActivity)
            ((EditUserActivity) _mActivity).setLastEnable(true);
        GlideUtils.loadCircleImage(_mActivity, card, mImageView);
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void onShowCardPermission(final PermissionRequest request) {
    }
}
