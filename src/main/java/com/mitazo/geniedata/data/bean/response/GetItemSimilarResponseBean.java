/*
 * Holds the parsed response listing projects similar to a given one: a count and a list of company
 * entries, each described by location, sector, funding round, amount, valuation and time. Gson
 * sets the fields directly from the annotated JSON keys. The getters supply defaults for anything
 * absent: "" for every string and a stored empty ArrayList for the list. Both classes are
 * Serializable, so the parsed result can travel as one object.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取相似项目的列表
 */

public class GetItemSimilarResponseBean implements Serializable {

    /**
     * A string total; getCount gives "" when the key is missing, so convert it with that case in
     * mind.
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
     * Lazily creates and keeps an empty list, so a response without "list" reads as zero entries
     * and items added through the returned list stay in this bean.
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

    /**
     * One similar project. Unlike the item list entry, it carries company, sub-scope, region, city
     * and valuation, but no investor details.
     */
    public static class ListBean implements Serializable {

        @SerializedName("icon")
        private String icon;

        @SerializedName("company")
        private String company;

        @SerializedName("scope")
        private String scope;

        @SerializedName("sub_scope")
        private String subScope;

        @SerializedName("business")
        private String business;

        @SerializedName("region")
        private String region;

        @SerializedName("city")
        private String city;

        @SerializedName("round")
        private String round;

        @SerializedName("product")
        private String product;

        /**
         * money, invest_time and valuation arrive as strings and are never parsed here, so the
         * caller shows or converts them as received.
         */
        @SerializedName("money")
        private String money;

        @SerializedName("invest_time")
        private String investTime;

        @SerializedName("valuation")
        private String valuation;

        @SerializedName("ticket")
        private String ticket;


        /**
         * Each getter in this entry returns "" for a null field, so a field whose key was absent
         * never reaches callers as null.
         */
        public String getProduct() {
            return null == product ? "" : product;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public String getIcon() {
            return null == icon ? "" : icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getCompany() {
            return null == company ? "" : company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getScope() {
            return null == scope ? "" : scope;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public String getSubScope() {
            return null == subScope ? "" : subScope;
        }

        public void setSubScope(String subScope) {
            this.subScope = subScope;
        }

        public String getBusiness() {
            return null == business ? "" : business;
        }

        public void setBusiness(String business) {
            this.business = business;
        }

        public String getRegion() {
            return null == region ? "" : region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getCity() {
            return null == city ? "" : city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getRound() {
            return null == round ? "" : round;
        }

        public void setRound(String round) {
            this.round = round;
        }

        public String getMoney() {
            return null == money ? "" : money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getInvestTime() {
            return null == investTime ? "" : investTime;
        }

        public void setInvestTime(String investTime) {
            this.investTime = investTime;
        }

        public String getValuation() {
            return null == valuation ? "" : valuation;
        }

        public void setValuation(String valuation) {
            this.valuation = valuation;
        }

        public String getTicket() {
            return null == ticket ? "" : ticket;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }
    }
}
