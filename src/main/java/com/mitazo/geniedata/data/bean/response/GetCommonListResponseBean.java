/*
 * Gson model for projects shared between two organisations. Each entry has an id, name, icon,
 * field, business summary, investment time, round and amount as raw strings. The list getter
 * replaces null with an empty list that it keeps, and each text getter returns "" when absent, so
 * adapters can bind values straight to views.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 同投 / 合作的项目
 */
public class GetCommonListResponseBean {

    /**
     * Carries no total count, so the size of one reply is all the caller learns from it.
     */
    @SerializedName("list")
    private List<ListBean> list;

    public List<ListBean> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public static class ListBean {

        @SerializedName("ticket")
        private String ticket;
        @SerializedName("product")
        private String product;
        @SerializedName("icon")
        private String icon;
        @SerializedName("scope")
        private String scope;
        @SerializedName("business")
        private String business;
        /**
         * Time and amount stay as the server formatted them; nothing here parses them.
         */
        @SerializedName("invest_time")
        private String investTime;
        @SerializedName("round")
        private String round;
        @SerializedName("money")
        private String money;

        public String getTicket() {
            return ticket == null ? "" : ticket;
        }

        public String getProduct() {
            return product == null ? "" : product;
        }

        public String getIcon() {
            return icon == null ? "" : icon;
        }

        public String getScope() {
            return scope == null ? "" : scope;
        }

        public String getBusiness() {
            return business == null ? "" : business;
        }

        public String getInvestTime() {
            return investTime == null ? "" : investTime;
        }

        public String getRound() {
            return round == null ? "" : round;
        }

        public String getMoney() {
            return money == null ? "" : money;
        }
    }
}
