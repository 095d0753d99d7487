/*
 * Holds a parsed list of share sale or purchase listings. Each entry combines product data
 * (product, icon, business, scope), deal terms (amount, currency, money, money_val) and contact
 * data (name, company, phone, email), plus a ticket, all as strings. Getters never return null:
 * money_val falls back to "0", every other entry string falls back to "", and the list falls back
 * to an empty list that the bean stores once created.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 老股 出售/求购列表
 */
public class GetSharesSaleListResponseBean implements Serializable {

    @SerializedName("list")
    private List<ListBean> list;

    /**
     * A null list becomes an empty list that is kept on the bean, so callers can iterate at once
     * and later calls share the same instance.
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

        @SerializedName("business")
        private String business;

        @SerializedName("scope")
        private String scope;

        /**
         * amount, currency, money and moneyVal arrive as separate keys. Nothing here converts
         * between them or checks that they agree.
         */
        @SerializedName("amount")
        private String amount;

        @SerializedName("currency")
        private String currency;

        @SerializedName("money")
        private String money;

        /**
         * moneyVal is the one entry field with a "0" default. A caller parsing it with
         * Double.parseDouble gets 0.0 for a missing value, where null or "" would throw an
         * exception.
         */
        @SerializedName("money_val")
        private String moneyVal;

        @SerializedName("ticket")
        private String ticket;

        @SerializedName("name")
        private String name;

        @SerializedName("company")
        private String company;

        /**
         * Contact fields default to "", so an entry without a phone or email still yields non-null
         * strings. A caller must use isEmpty() to tell that a contact is missing.
         */
        @SerializedName("phone")
        private String phone;

        @SerializedName("email")
        private String email;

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

        public String getBusiness() {
            return null == business ? "" : business;
        }

        public void setBusiness(String business) {
            this.business = business;
        }

        public String getScope() {
            return null == scope ? "" : scope;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public String getAmount() {
            return null == amount ? "" : amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCurrency() {
            return null == currency ? "" : currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getMoney() {
            return null == money ? "" : money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getMoneyVal() {
            return null == moneyVal ? "0" : moneyVal;
        }

        public void setMoneyVal(String moneyVal) {
            this.moneyVal = moneyVal;
        }

        public String getTicket() {
            return null == ticket ? "" : ticket;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }

        public String getName() {
            return null == name ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCompany() {
            return null == company ? "" : company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getPhone() {
            return null == phone ? "" : phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEmail() {
            return null == email ? "" : email;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }
}
