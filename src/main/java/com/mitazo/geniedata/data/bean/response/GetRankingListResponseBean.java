/*
 * Holds a parsed list of rankings, each with tag, source, create_time and ticket strings. Getters
 * give "" for missing strings and an empty list held by the bean when list is absent.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 榜单列表
 */
public class GetRankingListResponseBean implements Serializable {

    @SerializedName("list")
    private List<ListBean> list;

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

        @SerializedName("source")
        private String source;

        /**
         * create_time is stored as text without parsing, so its format is whatever the JSON sent.
         */
        @SerializedName("create_time")
        private String createTime;

        @SerializedName("ticket")
        private String ticket;

        /**
         * tag has no setter, so it keeps the parsed value. source, createTime and ticket can be
         * overwritten through their setters.
         */
        public String getTag() {
            return null == tag ? "" : tag;
        }

        public String getSource() {
            return null == source ? "" : source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getCreateTime() {
            return null == createTime ? "" : createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getTicket() {
            return null == ticket ? "" : ticket;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }
    }
}
