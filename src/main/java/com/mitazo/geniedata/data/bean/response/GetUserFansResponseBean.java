/*
 * Holds a list of fans, each with a name string and an icon string, parsed by Gson from the
 * annotated keys. The list getter and both item getters replace null with an empty list or "", so
 * a missing key never yields null.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的粉丝
 */
public class GetUserFansResponseBean implements Serializable {

    @SerializedName("list")
    private List<ListBean> list;

    /**
     * The created empty list is stored in the field, so later calls return the same instance.
     */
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

        @SerializedName("name")
        private String name;

        @SerializedName("icon")
        private String icon;

        public String getName() {
            return null == name ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return null == icon ? "" : icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
