/*
 * A titled group of filter options that also records whether only one option may be chosen,
 * whether to show all options, and a range typed in by the user. It holds FilterBean items, which
 * can point to another group, so the two classes together form a tree that is serialized as a
 * whole.
 */
package com.mitazo.geniedata.data.bean.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 筛选分组：标题 + 选项；otherValue 为自定义区间/时间（"左|右"）
 */
public class FilterTitleBean implements Serializable {

    private String title;
    private boolean singleChoose;
    /**
     * Starts true, and the constructors never change it.
     */
    private boolean showAll = true;
    private String otherValue;
    private List<FilterBean> filterBeans;

    public FilterTitleBean(String title, List<FilterBean> filterBeans) {
        // Defaults to multiple choice.
        this(title, false, filterBeans);
    }

    public FilterTitleBean(String title, boolean singleChoose, List<FilterBean> filterBeans) {
        this.title = title;
        this.singleChoose = singleChoose;
        this.filterBeans = filterBeans;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public boolean isSingleChoose() {
        return singleChoose;
    }

    public void setSingleChoose(boolean singleChoose) {
        this.singleChoose = singleChoose;
    }

    public boolean isShowAll() {
        return showAll;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public String getOtherValue() {
        // Null until set, unlike the title getter, which falls back to "".
        return otherValue;
    }

    public void setOtherValue(String otherValue) {
        this.otherValue = otherValue;
    }

    public List<FilterBean> getFilterBeans() {
        // The lazily made ArrayList keeps the group serializable when no list was given; a list
        // passed to the constructor is stored as is.
        if (filterBeans == null) {
            filterBeans = new ArrayList<>();
        }
        return filterBeans;
    }
}
