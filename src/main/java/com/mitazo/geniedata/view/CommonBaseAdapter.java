/*
 * Base adapter for lists that use a single item layout, binding through CommonViewHolder, with the
 * adapter library's load-more support switched on.
 */
package com.mitazo.geniedata.view;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

/**
 * 通用单布局列表适配器（BRVAH 3），支持加载更多
 */
public abstract class CommonBaseAdapter<T> extends BaseQuickAdapter<T, CommonViewHolder> implements LoadMoreModule {

    /**
     * The layout resource is inflated for every row of the list.
     */
    public CommonBaseAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }
}
