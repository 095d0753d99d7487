/*
 * Holds the parsed response for a project's team members: a count and a list of member entries
 * that Gson fills from the annotated JSON keys. Getters return "" for absent strings and a stored
 * empty list for an absent member list, so callers never get null from them.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取项目的创始团队
 */

public class GetItemTeamResponseBean implements Serializable {

    /**
     * The total is kept as a raw string, and getCount returns "" when the key is missing.
     */
    @SerializedName("count")
    private String count;

    @SerializedName("list")
    private List<ListBean> list;

    public String getCount() {
        return null == count ? "" : count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Creates and keeps an empty list when none was parsed, so iteration needs no null check.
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

        @SerializedName("desc")
        private String desc;

        @SerializedName("position")
        private String position;

        /**
         * is_leave and is_audit are flags kept as strings. Nothing here maps them to booleans, so
         * callers compare the raw values.
         */
        @SerializedName("is_leave")
        private String isLeave;

        @SerializedName("ticket")
        private String ticket;

        @SerializedName("is_audit")
        private String isAudit;

        @SerializedName("scope_str")
        private String scopeStr;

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

        public String getDesc() {
            return null == desc ? "" : desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getPosition() {
            return null == position ? "" : position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getIsLeave() {
            return null == isLeave ? "" : isLeave;
        }

        public void setIsLeave(String isLeave) {
            this.isLeave = isLeave;
        }

        public String getTicket() {
            return null == ticket ? "" : ticket;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }

        public String getIsAudit() {
            return null == isAudit ? "" : isAudit;
        }

        public void setIsAudit(String isAudit) {
            this.isAudit = isAudit;
        }

        public String getScopeStr() {
            return null == scopeStr ? "" : scopeStr;
        }

        /**
         * Unlike the other setters, this one stores "" for null. Gson assigns fields directly
         * without calling setters, so after parsing scopeStr can still be null, and getScopeStr
         * remains the place that guards it.
         */
        public void setScopeStr(String scopeStr) {
            this.scopeStr = (null == scopeStr ? "" : scopeStr);
        }
    }
}
