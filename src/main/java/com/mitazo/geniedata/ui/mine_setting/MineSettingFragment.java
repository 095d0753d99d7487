/*
 * Hosts the settings screen: a presenter-supplied list, a text-size picker and an exit button that
 * is shown only when a user id is stored. The presenter is created from this fragment and handed
 * back through setPresenter, and each later call goes through mPresenter. The presenter calls back
 * into this view to open the picker, to show the privacy or service pages, or to finish account
 * removal. Both exit and account removal wipe stored preferences and restart MainActivity in a new
 * task.
 */
package com.mitazo.geniedata.ui.mine_setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.ui.main.MainActivity;
import com.mitazo.geniedata.util.AppEventBus;
import com.mitazo.geniedata.util.DetailUtils;

import java.util.ArrayList;
import java.util.List;

public class MineSettingFragment extends BaseFragment implements MineSettingContract.View {

    private MineSettingContract.Presenter mPresenter;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.mine_setting_exit)
    TextView exitTv;

    private OptionsPickerView mPvOptions;

    public static MineSettingFragment newInstance() {
        Bundle args = new Bundle();
        MineSettingFragment fragment = new MineSettingFragment();
        fragment.setArguments(args);
        // The new presenter is not kept here; mPresenter is set only if the presenter's
        // constructor calls setPresenter on this fragment.
        new MineSettingPresenterImpl(fragment);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_setting;
    }

    @Override
    protected BasePresenter getPresenter() {
        // Recreates the presenter when the fragment was built without newInstance or has lost its
        // presenter, then returns whatever setPresenter stored.
        if (mPresenter == null) new MineSettingPresenterImpl(this);
        return mPresenter;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        checkNetWork(false);
    }

    @Override
    protected void initView() {
        // A null or empty stored user id counts as logged out, so the exit button is hidden.
        if (TextUtils.isEmpty(SprefUtils.loadUserId(_mActivity))) {
            exitTv.setVisibility(View.GONE);
        } else {
            exitTv.setVisibility(View.VISIBLE);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
    }

    @Override
    protected void initData() {
        // The same null guard as getPresenter, because initData reads mPresenter directly and
        // would throw on a missing adapter source.
        if (mPresenter == null) new MineSettingPresenterImpl(this);
        mRecyclerView.setAdapter(mPresenter.getAdapter());
    }

    @OnClick(R.id.mine_setting_exit)
    void onExitClick() {
        // Every stored preference is cleared before the restart, so MainActivity starts with no
        // user id.
        SprefUtils.removeAll(_mActivity);
        Intent intent = new Intent(_mActivity, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK drops the whole back stack, so Back cannot return to
        // this screen after logout.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void setPresenter(MineSettingContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onTextSizeClick() {
        // The picker is built once and then reused, so its starting selection comes from the
        // stored text size only on the first open.
        if (mPvOptions == null) {
            List<String> optionItems = new ArrayList<>();
            optionItems.add("小");
            optionItems.add("中(默认)");
            optionItems.add("大");
            optionItems.add("超大");
            // options1 is the index into optionItems and is saved as the text size: picking the
            // third item saves 2, and the default item is 1. The home refresh event is posted
            // before the presenter redraws this list.
            mPvOptions = new OptionsPickerBuilder(_mActivity, (options1, option2, options3, v) -> {
                SprefUtils.saveTextSize(_mActivity, options1);
                AppEventBus.getInstance().post("home_refresh");
                mPresenter.refreshTextViewData();
            })
                    .setContentTextSize(20)//设置滚轮文字大小
                    .setDividerColor(Color.LTGRAY)//设置分割线的颜色
                    .setSelectOptions(SprefUtils.loadTextSize(_mActivity))//默认选中项
                    .setTitleBgColor(Color.WHITE)//标题背景颜色
                    .setCancelColor(ContextCompat.getColor(_mActivity, R.color.text_color_3))//取消按钮文字颜色
                    .setBgColor(Color.WHITE)//滚轮背景颜色
                    .setSubmitColor(ContextCompat.getColor(_mActivity, R.color.theme_color))//确定按钮文字颜色
                    .setTextColorCenter(ContextCompat.getColor(_mActivity, R.color.text_color_1))//设置选中项文字颜色
                    .setTextColorOut(ContextCompat.getColor(_mActivity, R.color.text_color_2))//设置非选中项的文字颜色
                    .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                    .setOutSideColor(0x88000000) //设置外部遮罩颜色
                    .setOptionsSelectChangeListener((options1, option2, options3) -> {

                    })
                    .build();
            mPvOptions.setPicker(optionItems);//设置数据
        }
        mPvOptions.show(true);
    }

    @Override
    public void toPrivacy() {
        DetailUtils.toNewsDetail(_mActivity, "https://www.datasite.example/privacy-android?platform=huawei");
    }

    @Override
    public void toSerVice() {
        DetailUtils.toNewsDetail(_mActivity, "https://www.datasite.example/user-protocol");
    }

    /**
     * Follows the same clear-and-restart path as onExitClick, with a short toast shown first.
     */
    @Override
    public void outAccount() {
        Toast.makeText(_mActivity, "账号已注销", Toast.LENGTH_SHORT).show();
        SprefUtils.removeAll(_mActivity);
        Intent intent = new Intent(_mActivity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
