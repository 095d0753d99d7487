/*
 * Holds the parsed response of a project list request: a count plus a list of project entries,
 * each with its own list of investor entries, so data flows from the outer bean through ListBean
 * down to InvestorArrBean. Gson fills the fields by their @SerializedName keys. Every getter
 * guards against keys that were absent from the JSON: string getters return "" instead of null,
 * and list getters create and keep an empty ArrayList. All three classes are Serializable, so the
 * parsed result can be passed whole between components as long as every nested type stays
 * Serializable.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取项目列表
 */

public class GetItemListResponseBean implements Serializable {

    /**
     * The total is kept as the raw JSON string and nothing here parses it, so callers that need a
     * number must convert it and handle the "" that getCount returns when the key is missing.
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
     * Creates the empty list on the first call and stores it, so repeated calls return the same
     * instance and items added to it stay in this bean. A response without "list" therefore reads
     * as zero entries rather than null.
     */
    public List<ListBean> getList() {
        if (null == list) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Accepts null; the next getList call then replaces it with a fresh empty list.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One project entry, whose investors come both as the single string investorStr and as the
     * structured investorArr list.
     */
    public static class ListBean implements Serializable {

        @SerializedName("product")
        private String product;

        @SerializedName("invest_time")
        private String investTime;

        @SerializedName("investor_str")
        private String investorStr;

        @SerializedName("money")
        private String money;

        @SerializedName("business")
        private String business;

        @SerializedName("scope")
        private String scope;

        @SerializedName("round")
        private String round;

        @SerializedName("icon")
        private String icon;

        @SerializedName("ticket")
        private String ticket;

        /**
         * Gson builds these nested objects as InvestorArrBean instances; the field stays null when
         * the key is absent until getInvestorArr is called.
         */
        @SerializedName("investor_arr")
        private List<InvestorArrBean> investorArr;

        public String getProduct() {
            return null == product ? "" : product;
        }

        public void setProduct(String product) {
            this.product = product;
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

        public String getIcon() {
            return null == icon ? "" : icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getInvestTime() {
            return null == investTime ? "" : investTime;
        }

        public void setInvestTime(String investTime) {
            this.investTime = investTime;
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

        public String getInvestorStr() {
            return null == investorStr ? "" : investorStr;
        }

        public void setInvestorStr(String investorStr) {
            this.investorStr = investorStr;
        }

        public String getTicket() {
            return null == ticket ? "" : ticket;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }

        /**
         * Follows the same lazy rule as the outer getList: the empty list is created once and kept
         * on this entry.
         */
        public List<InvestorArrBean> getInvestorArr() {
            if (null == investorArr) {
                investorArr = new ArrayList<>();
            }
            return investorArr;
        }

        public void setInvestorArr(List<InvestorArrBean> investorArr) {
            this.investorArr = investorArr;
        }

        /**
         * One investor in a project's investorArr. All fields, including ratio and sort_val, stay
         * strings, so any numeric ordering or percentage math is left to the caller.
         */
        public static class InvestorArrBean implements Serializable {

            @SerializedName("invest_type")
            private String investType;

            @SerializedName("map_id")
            private String mapId;

            @SerializedName("object_id")
            private String objectId;

            @SerializedName("investor")
            private String investor;

            @SerializedName("ratio")
            private String ratio;

            @SerializedName("sort_val")
            private String sortVal;

            @SerializedName("ticket")
            private String ticket;

            @SerializedName("type")
            private String type;

            /**
             * Each getter in this class maps a null field to "", so a missing key and an empty
             * value look the same to callers.
             */
            public String getInvestor() {
                return null == investor ? "" : investor;
            }

            public void setInvestor(String investor) {
                this.investor = investor;
            }

            public String getType() {
                return null == type ? "" : type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTicket() {
                return null == ticket ? "" : ticket;
            }

            public void setTicket(String ticket) {
                this.ticket = ticket;
            }

            public String getInvestType() {
                return null == investType ? "" : investType;
            }

            public void setInvestType(String investType) {
                this.investType = investType;
            }

            public String getMapId() {
                return null == mapId ? "" : mapId;
            }

            public void setMapId(String mapId) {
                this.mapId = mapId;
            }

            public String getObjectId() {
                return null == objectId ? "" : objectId;
            }

            public void setObjectId(String objectId) {
                this.objectId = objectId;
            }

            public String getRatio() {
                return null == ratio ? "" : ratio;
            }

            public void setRatio(String ratio) {
                this.ratio = ratio;
            }

            public String getSortVal() {
                return null == sortVal ? "" : sortVal;
            }

            public void setSortVal(String sortVal) {
                this.sortVal = sortVal;
            }
        }
    }
}
