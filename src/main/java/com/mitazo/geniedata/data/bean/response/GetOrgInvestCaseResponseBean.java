/*
 * Holds a parsed list of investment cases plus a count, read from the top-level JSON keys count
 * and list. Each case carries product, icon, scope, business, invest_time, money, investor_str,
 * invest_round and ticket as strings. Getters never return null: the count falls back to "0", case
 * strings fall back to "", and the list falls back to an empty list that the bean keeps.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 机构投资案例 / 人物参与案例
 */
public class GetOrgInvestCaseResponseBean implements Serializable {

    /**
     * Stored as the string the JSON sent; nothing here derives it from the list's size.
     */
    @SerializedName("count")
    private String count;

    @SerializedName("list")
    private List<ListBean> list;

    /**
     * Falls back to "0" rather than "". A caller parsing the result with Integer.parseInt then
     * gets 0 for a missing count, where both null and "" would throw a NumberFormatException.
     */
    public String getCount() {
        return null == count ? "0" : count;
    }

    /**
     * The empty list is created and stored on the first null read, so every later call returns the
     * same instance.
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

        @SerializedName("product")
        private String product;

        @SerializedName("icon")
        private String icon;

        @SerializedName("scope")
        private String scope;

        @SerializedName("business")
        private String business;

        @SerializedName("invest_time")
        private String investTime;

        @SerializedName("money")
        private String money;

        @SerializedName("investor_str")
        private String investorStr;

        @SerializedName("invest_round")
        private String investRound;

        @SerializedName("ticket")
        private String ticket;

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

        public String getScope() {
            return null == scope ? "" : scope;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public String getBusiness() {
            return null == business ? "" : business;
        }

        public void setBusiness(String business) {
            this.business = business;
        }

        public String getInvestTime() {
            return null == investTime ? "" : investTime;
        }

        public void setInvestTime(String investTime) {
            this.investTime = investTime;
        }

        public String getMoney() {
            return null == money ? "" : money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getInvestorStr() {
            return null == investorStr ? "" : investorStr;
        }

        public void setInvestorStr(String investorStr) {
            this.investorStr = investorStr;
        }

        /**
         * Unlike the other case fields, investRound has no setter, so its value is whatever Gson
         * parsed.
         */
        public String getInvestRound() {
            return null == investRound ? "" : investRound;
        }

        public String getTicket() {
            return null == ticket ? "" : ticket;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }
    }
}
