/*
 * Pull-to-refresh header in the classic style whose completion text can be swapped at runtime.
 */
package com.mitazo.geniedata.view;

import android.content.Context;

import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * 下拉刷新头（SmartRefreshLayout 经典样式），可修改刷新完成时的提示文字
 */
public class CommonClassicsHeader extends ClassicsHeader {

    public CommonClassicsHeader(Context context) {
        super(context);
    }

    /**
     * 刷新完成时显示的文字，如 "精灵推荐引擎有N条更新"
     */
    public void setFinishString(String finishString) {
        // Overwrites the finish-text field inherited from the base header, which holds the text it
        // shows when a refresh completes.
        mTextFinish = finishString;
    }
}
