/*
 * Models the financing-demand list response: a list of entries, each with a ticket, product name,
 * icon, business, scope, round, amount and money, all as strings. Gson populates the fields by
 * their SerializedName keys, and the getters return an empty string or an empty list wherever the
 * JSON gave nothing.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 融资需求列表
 */
public class GetFinancingListResponseBean {

    @SerializedName("list")
    private List<ListBean> list;

    /**
     * Saves the newly created empty list in the field, so every call returns the same list.
     */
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
        /**
         * Kept as a string, so any formatting or unit in the server value reaches the caller
         * unchanged.
         */
        @SerializedName("amount")
        private String amount;
        @SerializedName("money")
        private String money;

        public String getTicket() {
            return ticket == null ? "" : ticket;
        }

        /**
         * The setters write the raw value, so setting null makes the matching getter return an
         * empty string again.
         */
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

        /**
         * Business is the only entry field without a setter, so after parsing it cannot be changed
         * through this class.
         */
        public String getBusiness() {
            return business == null ? "" : business;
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

        public String getAmount() {
            return amount == null ? "" : amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getMoney() {
            return money == null ? "" : money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
