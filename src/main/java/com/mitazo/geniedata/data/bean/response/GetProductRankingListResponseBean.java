/*
 * Holds a parsed product ranking as a list of entries with product, icon, born_date, round, region
 * and ticket strings. Every getter returns "" for a missing string. getList returns an empty list
 * that is created on the first null read and stored on the bean.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 项目榜单
 */
public class GetProductRankingListResponseBean implements Serializable {

    @SerializedName("list")
    private List<ListBean> list;

    /**
     * Returns the bean's own list, not a copy, so sorting or filtering the result changes what
     * later calls return.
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

        /**
         * born_date is kept as the raw string. No date parsing happens here, so format checks fall
         * to whoever reads it.
         */
        @SerializedName("born_date")
        private String bornDate;

        @SerializedName("round")
        private String round;

        @SerializedName("region")
        private String region;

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

        public String getBornDate() {
            return null == bornDate ? "" : bornDate;
        }

        public void setBornDate(String bornDate) {
            this.bornDate = bornDate;
        }

        public String getRound() {
            return null == round ? "" : round;
        }

        public void setRound(String round) {
            this.round = round;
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
