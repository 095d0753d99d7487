/*
 * Holds a parsed similar-product list: a count string and entries with product, icon, region,
 * business, round, money, invest_time and ticket. Getters never return null: count falls back to
 * "0", entry strings fall back to "", and list falls back to an empty list that the bean keeps
 * after the first read.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 相似项目
 */
public class GetRelatedProductResponseBean implements Serializable {

    /**
     * count comes straight from the JSON and is not computed from the list, so it need not equal
     * getList().size().
     */
    @SerializedName("count")
    private String count;

    @SerializedName("list")
    private List<ListBean> list;

    /**
     * The "0" default lets Integer.parseInt on a missing count return 0. A null or "" would throw
     * a NumberFormatException.
     */
    public String getCount() {
        return null == count ? "0" : count;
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

        @SerializedName("product")
        private String product;

        @SerializedName("icon")
        private String icon;

        @SerializedName("region")
        private String region;

        @SerializedName("business")
        private String business;

        @SerializedName("round")
        private String round;

        /**
         * money is a String defaulting to "", so a numeric parse of a missing amount needs its own
         * empty check.
         */
        @SerializedName("money")
        private String money;

        @SerializedName("invest_time")
        private String investTime;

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

        public String getRegion() {
            return null == region ? "" : region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getBusiness() {
            return null == business ? "" : business;
        }

        public void setBusiness(String business) {
            this.business = business;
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

        public String getTicket() {
            return null == ticket ? "" : ticket;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }
    }
}
