/*
 * Holds parsed preference options: a need_merge flag and a list of tags, each with an icon and an
 * int is_select. When absent, need_merge defaults to "0" and the list defaults to an empty list
 * held by the bean.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 偏好设置数据
 */
public class GetPreferDataResponseBean implements Serializable {

    @SerializedName("need_merge")
    private String needMerge;

    @SerializedName("list")
    private List<ListBean> list;

    public String getNeedMerge() {
        return null == needMerge ? "0" : needMerge;
    }

    public List<ListBean> getList() {
        if (null == list) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        @SerializedName("tag")
        private String tag;

        @SerializedName("icon")
        private String icon;

        /**
         * This is a primitive int, so Gson leaves it at 0 when is_select is missing. setIsSelect
         * can then change the selection without any null handling.
         */
        @SerializedName("is_select")
        private int isSelect;

        public String getTag() {
            return null == tag ? "" : tag;
        }

        public String getIcon() {
            return null == icon ? "" : icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }
    }
}
