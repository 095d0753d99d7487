/*
 * One selectable option on a filter page, with a selection flag and an optional nested group for a
 * second level. It is Serializable so a whole filter tree can travel inside an Intent or Bundle.
 */
package com.mitazo.geniedata.data.bean.response;

import java.io.Serializable;

/**
 * 筛选项（筛选页面的一个选项，可带下一级筛选，如行业领域的子领域）
 */
public class FilterBean implements Serializable {

    private String name;
    private boolean isSelected;
    /**
     * Null unless set; a nested group can in turn hold options with their own children.
     */
    private FilterTitleBean childBean;

    public FilterBean(String name) {
        // Starts unselected, with no child group.
        this.name = name;
    }

    public FilterBean(String name, boolean isSelected) {
        this.name = name;
        this.isSelected = isSelected;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public FilterTitleBean getChildBean() {
        return childBean;
    }

    public void setChildBean(FilterTitleBean childBean) {
        this.childBean = childBean;
    }
}
