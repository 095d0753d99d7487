/*
 * Holds a parsed organization ranking as a list of entries with name, icon, scale, invest_count,
 * region and ticket strings. A missing string reads as "". A missing list reads as an empty list
 * that is created on first access and kept on the bean.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 机构榜单
 */
public class GetOrgRankingListResponseBean implements Serializable {

    @SerializedName("list")
    private List<ListBean> list;

    /**
     * Returns the bean's own list, not a copy, so changes made through the result persist for
     * later callers.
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

        @SerializedName("scale")
        private String scale;

        @SerializedName("invest_count")
        private String investCount;

        @SerializedName("region")
        private String region;

        @SerializedName("ticket")
        private String ticket;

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

        /**
         * scale and investCount have no setters, so they keep what Gson parsed. An absent
         * invest_count reads as "" rather than "0", so a numeric parse of it needs its own empty
         * check.
         */
        public String getScale() {
            return null == scale ? "" : scale;
        }

        public String getInvestCount() {
            return null == investCount ? "" : investCount;
        }

        public String getRegion() {
            return null == region ? "" : region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getTicket() {
            return null == ticket ? "" : ticket;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }
    }
}
