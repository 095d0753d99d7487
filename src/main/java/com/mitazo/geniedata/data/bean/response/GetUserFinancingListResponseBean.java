/*
 * Holds the user's published financing entries, parsed by Gson. Each entry has product, icon,
 * scope, round, amount, is_check and ticket strings. The list getter keeps a lazily created empty
 * list and every item getter returns "" for null, so entries can be bound for display without null
 * checks even when keys are missing.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我发布的融资需求
 */
public class GetUserFinancingListResponseBean implements Serializable {

    @SerializedName("list")
    private List<ListBean> list;

    /**
     * A null list, from an absent key or from setList(null), is replaced by a new ArrayList stored
     * in the field. Entries added through the returned list therefore stay in this bean.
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

        @SerializedName("round")
        private String round;

        /**
         * The amount stays a raw string, and an absent key reads as "". No numeric parsing or
         * formatting happens here.
         */
        @SerializedName("amount")
        private String amount;

        @SerializedName("is_check")
        private String isCheck;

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

        public String getRound() {
            return null == round ? "" : round;
        }

        public void setRound(String round) {
            this.round = round;
        }

        public String getAmount() {
            return null == amount ? "" : amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        /**
         * isCheck has no setter and is kept as a String, so callers compare it as text, and a
         * missing key reads as "".
         */
        public String getIsCheck() {
            return null == isCheck ? "" : isCheck;
        }

        public String getTicket() {
            return null == ticket ? "" : ticket;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }
    }
}
