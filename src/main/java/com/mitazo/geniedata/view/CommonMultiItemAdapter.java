/*
 * Base adapter for lists that mix several row layouts: each item's type picks the layout
 * registered for it, rows bind through CommonViewHolder, and load-more is switched on.
 */
package com.mitazo.geniedata.view;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

/**
 * 通用多布局列表适配器（BRVAH 3）：子类在构造方法里用 addItemType(type, layout) 注册布局，支持加载更多
 */
public abstract class CommonMultiItemAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, CommonViewHolder> implements LoadMoreModule {

    public CommonMultiItemAdapter() {
        super();
    }

    /**
     * Starts with the given list as the adapter's data.
     */
    public CommonMultiItemAdapter(List<T> data) {
        super(data);
    }
}
