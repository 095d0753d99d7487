/*
 * Gson model for one page of investment events: a total count plus events that each hold a project
 * id, name, icon, business summary, field, round, amount, times and investors. Investors come both
 * as one ready-made string and as a structured list. Every text getter returns "" for an absent
 * value, and the list getters create an empty list and keep it, so callers never get null through
 * a getter. Most fields also have setters, letting code build or restore events without Gson.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 投资事件列表
 */
public class GetEventListResponseBean {

    @SerializedName("count")
    private String count;
    @SerializedName("list")
    private List<ListBean> list;

    public String getCount() {
        // Falls back to "" rather than "0", so a number parse must guard the empty case.
        return count == null ? "" : count;
    }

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
        @SerializedName("business")
        private String business;
        @SerializedName("scope")
        private String scope;
        @SerializedName("round")
        private String round;
        @SerializedName("money")
        private String money;
        @SerializedName("invest_time")
        private String investTime;
        /**
         * Has a getter but no setter, so an event built by hand through setters leaves it "".
         */
        @SerializedName("time_str")
        private String timeStr;
        @SerializedName("create_time")
        private String createTime;
        @SerializedName("investor_str")
        private String investorStr;
        @SerializedName("investor_arr")
        private List<InvestorArrBean> investorArr;

        public String getTicket() {
            return ticket == null ? "" : ticket;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }

        public String getProduct() {
            return product == null ? "" : product;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public String getIcon() {
            return icon == null ? "" : icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getBusiness() {
            return business == null ? "" : business;
        }

        public void setBusiness(String business) {
            this.business = business;
        }

        public String getScope() {
            return scope == null ? "" : scope;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public String getRound() {
            return round == null ? "" : round;
        }

        public void setRound(String round) {
            this.round = round;
        }

        public String getMoney() {
            return money == null ? "" : money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getInvestTime() {
            return investTime == null ? "" : investTime;
        }

        public void setInvestTime(String investTime) {
            this.investTime = investTime;
        }

        public String getTimeStr() {
            return timeStr == null ? "" : timeStr;
        }

        public String getCreateTime() {
            return createTime == null ? "" : createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getInvestorStr() {
            return investorStr == null ? "" : investorStr;
        }

        public void setInvestorStr(String investorStr) {
            this.investorStr = investorStr;
        }

        public List<InvestorArrBean> getInvestorArr() {
            // The empty list is made on the first call and kept; after setInvestorArr(null), the
            // next call makes a new one.
            if (investorArr == null) {
                investorArr = new ArrayList<>();
            }
            return investorArr;
        }

        public void setInvestorArr(List<InvestorArrBean> investorArr) {
            // Stores the given list itself, so later changes to that list show up here.
            this.investorArr = investorArr;
        }

        /**
         * 投资方（界面只显示 investorStr；字段保留以便随列表缓存进数据库）
         */
        public static class InvestorArrBean {

            /**
             * Private with no accessors; Gson reads and writes these by reflection, so they
             * survive a round trip through JSON.
             */
            @SerializedName("investor")
            private String investor;
            @SerializedName("type")
            private String type;
            @SerializedName("ticket")
            private String ticket;
        }
    }
}
