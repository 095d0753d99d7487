/*
 * Builds a feedback form from a radio-group category, a required text field and a grid of attached
 * images, and hands the result to a presenter. The image adapter ends with an empty-string entry
 * that acts as the add button: tapping it asks for storage permission and opens a single-image
 * picker whose chosen path goes to the presenter's saveCard, and updateCardUrl inserts a returned
 * URL just before that entry. Submitting joins the non-empty entries with '|' and calls
 * saveFeedback; a successful updateStatus closes the host activity with result code 100.
 */
package com.mitazo.geniedata.ui.add_feed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.util.DetailUtils;
import com.mitazo.geniedata.util.glide.GlideEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public class AddFeedFragment extends BaseFragment implements AddFeedContract.View {

    @BindView(R.id.add_feed_et)
    EditText feedEv;

    @BindView(R.id.add_feed_rv)
    RecyclerView feedRv;

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;

    private AddFeedAdapter mAdapter;

    private AddFeedContract.Presenter mPresenter;

    /**
     * Category sent with the feedback; it starts as the first option's label and is replaced by
     * the radio-group listener.
     */
    private String type = "优化建议";

    public static AddFeedFragment newInstance(){
        Bundle args = new Bundle();
        AddFeedFragment fragment = new AddFeedFragment();
        fragment.setArguments(args);
        new AddFeedPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A presenter is built only when setPresenter has not been called yet, such as when the
        // system recreates the fragment without newInstance; it happens before super.onCreate.
        if (mPresenter == null) {
            new AddFeedPresenterImpl(this);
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
        mAdapter = new AddFeedAdapter();
        //设置事件监听
        mAdapter.addChildClickViewIds(R.id.feed_item_del);

        //adapter监听
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The last position holds the empty placeholder added below, so a tap there means
            // adding an image, while any other tap previews the real images.
            if (position == mAdapter.getItemCount() - 1){
                //点击到了最后一个

                // 申请读写 相机权限
                if (!PermissionUtils.hasSelfPermissions(_mActivity,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    // Without storage permission, an explanation dialog is shown first and the
                    // system request starts only after the user agrees; declining just closes the
                    // dialog.
                    new MaterialDialog.Builder(_mActivity)
                            .content("用于在添加、制作、上传、发布、下载图片和视频以及实名认证等场景中读取和写入相册和文件内容，是否同意申请")
                            .positiveText("同意")
                            .onPositive((dialog, which) -> {
                                //同意后申请权限
                                AddFeedFragmentPermissionsDispatcher.onCardPermissionWithPermissionCheck(AddFeedFragment.this);
                                dialog.dismiss();
                            })
                            .neutralText("拒绝")
                            .onNeutral((dialog, which) -> dialog.dismiss()).show();

                }else {
                    //已经有读写权限了
                    AddFeedFragmentPermissionsDispatcher.onCardPermissionWithPermissionCheck(AddFeedFragment.this);
                }
            }else {
                // The preview list drops the trailing placeholder, and positions still line up
                // because the placeholder is last. Example: entries [a, b, ""] with a tap at 1
                // preview [a, b] starting at b.
                DetailUtils.toPreviewDetail(_mActivity,
                        new ArrayList<>(mAdapter.getData().subList(0, mAdapter.getData().size() - 1)),
                        position);
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Removing an entry from the adapter also drops it from the URL string built at
            // submit.
            mAdapter.removeAt(position);
        });

        //图片列表中添加一个空元素作为添加按钮
        mAdapter.addData("");

        feedRv.setLayoutManager(new GridLayoutManager(_mActivity,5));
        feedRv.setAdapter(mAdapter);

        //检查edittext中输入的文字
        feedEv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only warns once the text is longer than 20 characters; the text is not
                // shortened, and the toast shows again on every further change.
                if (s.length() > 20){
                    Toast.makeText(_mActivity,"最多输入20个文字",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Maps each radio button to the category label kept in type; an unknown id leaves the
            // previous value.
            switch (checkedId){
                case R.id.suggest_button:
                    type = "优化建议";
                    break;
                case R.id.error_button:
                    type = "数据有误";
                    break;
                case R.id.bug_button:
                    type = "系统bug";
                    break;
                default:
                    break;
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_feed;
    }

    @Override
    protected void initData() {

    }

    //region 图片添加相关
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying the picker's request code is handled; a cancelled pick or any
        // other request changes nothing.
        if (resultCode == Activity.RESULT_OK ) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST){
                List<LocalMedia> list = PictureSelector.obtainSelectorList(data);
                // The picker allows one selection, so only the first item's real file path goes to
                // saveCard; an empty list is ignored.
                if (list.size() > 0){
                    mPresenter.saveCard(list.get(0).getRealPath());
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,  String[] permissions,
                                           int[] grantResults) {
        // Hands the grant result to the generated dispatcher, which decides whether
        // onCardPermission runs.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        AddFeedFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Opens the gallery for a single non-GIF image with camera capture and preview enabled; the
     * pick comes back in onActivityResult under PictureConfig.CHOOSE_REQUEST.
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
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isPreviewImage(true)
                .isDisplayCamera(true)
                .isSelectZoomAnim(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    void onShowCardPermission(PermissionRequest request) {
    }
    //endregion

    //region 提交内容
    @OnClick(R.id.submit_commit)
    void onSubmitClick(){
        // Text is required; images are optional.
        if (TextUtils.isEmpty(feedEv.getText())){
            Toast.makeText(_mActivity,"请输入反馈的问题",Toast.LENGTH_SHORT).show();
            return;
        }

        //从adapter中获取图片列表
        StringBuilder urlList = new StringBuilder();
        // Empty strings are skipped, which leaves out the add-button placeholder, and each image
        // URL is followed by '|'.
        for (String s : mAdapter.getData()) {
            if (!TextUtils.isEmpty(s)){
                urlList.append(s);
                urlList.append("|");
            }
        }
        // Removes only the trailing separator. Example: [a.jpg, b.jpg, ""] builds "a.jpg|b.jpg|",
        // which becomes "a.jpg|b.jpg"; with no images the string stays empty.
        if (urlList.length() > 0) {
            urlList.delete(urlList.length() - 1, urlList.length());
        }

        //提交
        mPresenter.saveFeedback(type , feedEv.getText().toString() , urlList.toString());
    }

    //endregion

    @Override
    public void setPresenter(AddFeedContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Inserting at size - 1 puts the new URL just before the placeholder: with [a, ""] the index
     * is 1, giving [a, new, ""].
     */
    @Override
    public void updateCardUrl(String imageUrl) {
        //插入到列表中
        mAdapter.addData(mAdapter.getData().size() - 1 , imageUrl);
    }

    @Override
    public void updateStatus(boolean isSuccess) {
        // A failed save leaves the form open with its text and images as they were.
        if (isSuccess){
            _mActivity.setResult(100);
            _mActivity.finish();
        }
    }
}
