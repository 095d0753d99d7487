/*
 * Builds the settings list as MineBean rows, each holding a label, a click action and an optional
 * value, and returns it in a MineAdapter. A click on any row runs that row's action, which either
 * clears caches here or calls back into the view. The text size row is kept in a field so
 * refreshTextViewData can rewrite its value after the stored setting changes. refreshTextViewData
 * relies on getAdapter having been called first, because both fields are set only there.
 */
package com.mitazo.geniedata.ui.mine_setting;

import android.text.TextUtils;
import android.widget.Toast;

import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.ui.main.mine.MineAdapter;
import com.mitazo.geniedata.ui.main.mine.MineBean;
import com.mitazo.geniedata.util.FileUtils;
import com.mitazo.geniedata.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class MineSettingPresenterImpl extends BasePresenterImpl<MineSettingContract.View> implements MineSettingContract.Presenter {
    private MineAdapter mAdapter;
    private MineBean mTextSizeBean;

    public MineSettingPresenterImpl(MineSettingContract.View mView) {
        super(mView);
        mView.setPresenter(this);
    }

    @Override
    public MineAdapter getAdapter() {
        // Each call creates a new adapter and replaces the field, so later refreshes only reach
        // the adapter from the latest call.
        mAdapter = new MineAdapter();
        List<MineBean> data = new ArrayList<>();
        data.add(new MineBean(-1, "清除缓存", () -> {
            FileUtils.clearAllCache(mView.getContext());
            Toast.makeText(mView.getContext(), "清除成功", Toast.LENGTH_SHORT).show();
            // Index 0 is always the cache row because it is added first, so after clearing, its
            // shown size is recomputed in place.
            data.get(0).setValue(FileUtils.getTotalCacheSize(mView.getContext()));
            GlideUtils.clearDiskCache(mView.getContext());
            GlideUtils.clearMemoryCache(mView.getContext());
            mAdapter.notifyDataSetChanged();
        }, FileUtils.getTotalCacheSize(mView.getContext())));
        data.add(mTextSizeBean = new MineBean(-1, "字体大小", mView::onTextSizeClick, getTextSizeValue()));
        data.add(new MineBean(-1, "隐私协议", mView::toPrivacy));
        data.add(new MineBean(-1, "用户服务协议", mView::toSerVice));
        // The account removal row is added only when a user id is stored, so the list has five
        // rows when signed in and four otherwise.
        if (!TextUtils.isEmpty(SprefUtils.loadUserId(mView.getContext()))) {
            data.add(new MineBean(-1, "账号注销", mView::outAccount));
        }
        mAdapter.setNewInstance(data);
        mAdapter.setOnItemClickListener((adapter1, view, position) -> mAdapter.getItem(position).getRunnable().run());
        return mAdapter;
    }

    @Override
    public void refreshTextViewData() {
        mTextSizeBean.setValue(getTextSizeValue());
        mAdapter.notifyDataSetChanged();
    }

    private String getTextSizeValue() {
        String value;
        // Stored codes map to labels as 0 small, 2 large and 3 extra large, while 1 or any other
        // value falls to the default medium label.
        switch (SprefUtils.loadTextSize(mView.getContext())) {
            case 0:
                value = "小";
                break;
            case 2:
                value = "大";
                break;
            case 3:
                value = "超大";
                break;
            default:
                value = "中(默认)";
                break;
        }
        return value;
    }

}
