/*
 * Holds a parsed message-center response. Gson fills the list field from the JSON key "list", and
 * each element maps one entry's name, content, time, unread and icon keys. Every getter replaces a
 * missing value, so callers never receive null: strings come back as "" and the list comes back as
 * an empty list.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
public class GetMsgCenterResponseBean implements Serializable {

    @SerializedName("list")
    private List<ListBean> list;

    /**
     * The first read while the list is null creates an empty list and stores it, so later calls
     * return that same instance and items added through it stay in this bean.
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

        @SerializedName("content")
        private String content;

        @SerializedName("time")
        private String time;

        @SerializedName("unread")
        private String unread;

        @SerializedName("icon")
        private String icon;

        public String getName() {
            return null == name ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return null == content ? "" : content;
        }

        public String getTime() {
            return null == time ? "" : time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getUnread() {
            return null == unread ? "" : unread;
        }

        public String getIcon() {
            return null == icon ? "" : icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
