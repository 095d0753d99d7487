/*
 * Holds the decoded reply listing followed products: a count, a follow status and a list of
 * product entries, all filled by Gson from the JSON keys named in the annotations. The String
 * getters return an empty string when the field is null, and getList creates and keeps an empty
 * ArrayList, so readers never see null. Unlike the agency reply, setCount and setFollowStatus here
 * store null unchanged, so only the getters shield callers.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订阅的产品列表 响应 实体
 */
public class GetOptionalProductResponseBean implements Serializable {

    @SerializedName("count")
    private String count;
    @SerializedName("follow_status")
    private String followStatus;
    @SerializedName("list")
    private List<ListBean> list;

    /**
     * The first call on a null field stores a new ArrayList, so later calls, and any items the
     * caller adds, share that one instance.
     */
    public List<ListBean> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Stores the argument as given; passing null only makes the next getList call create a fresh
     * empty list.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getCount() {
        if (count == null) {
            return "";
        }
        return count;
    }

    /**
     * No null check on write; getCount still hides a stored null by returning an empty string.
     */
    public void setCount(String count) {
        this.count = count;
    }

    public String getFollowStatus() {
        if (followStatus == null) {
            return "";
        }
        return followStatus;
    }

    public void setFollowStatus(String followStatus) {
        this.followStatus = followStatus;
    }

    /**
     * One followed product; each String field reads back as an empty string when absent, and the
     * two int fields read back as 0.
     */
    public static class ListBean implements Serializable {

        /**
         * A primitive int, so a missing key or a JSON null leaves it at 0.
         */
        @SerializedName("is_top")
        private int isTop;
        /**
         * Has no SerializedName annotation, so Gson binds it by its Java field name under its
         * configured naming policy; when no matching key arrives it stays 0.
         */
        private int followState;
        @SerializedName("product")
        private String product;
        @SerializedName("icon")
        private String icon;
        @SerializedName("ticket")
        private String ticket;
        @SerializedName("business")
        private String business;
        @SerializedName("scope")
        private String scope;
        @SerializedName("invest_time")
        private String investTime;
        @SerializedName("round")
        private String round;
        @SerializedName("money")
        private String money;
        /**
         * Kept as text exactly as sent; this class gives the value no meaning and does no parsing.
         */
        @SerializedName("financing_flag")
        private String financingFlag;
        @SerializedName("shares_flag")
        private String sharesFlag;

        public int getIsTop() {
            return isTop;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        public int getFollowState() {
            return followState;
        }

        public void setFollowState(int followState) {
            this.followState = followState;
        }

        /**
         * Returns an empty string for a null field without writing it back, so the field itself
         * stays null.
         */
        public String getProduct() {
            if (product == null) {
                return "";
            }
            return product;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public String getIcon() {
            if (icon == null) {
                return "";
            }
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTicket() {
            if (ticket == null) {
                return "";
            }
            return ticket;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }

        public String getBusiness() {
            if (business == null) {
                return "";
            }
            return business;
        }

        public void setBusiness(String business) {
            this.business = business;
        }

        public String getScope() {
            if (scope == null) {
                return "";
            }
            return scope;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public String getInvestTime() {
            if (investTime == null) {
                return "";
            }
            return investTime;
        }

        public void setInvestTime(String investTime) {
            this.investTime = investTime;
        }

        public String getRound() {
            if (round == null) {
                return "";
            }
            return round;
        }

        public void setRound(String round) {
            this.round = round;
        }

        /**
         * Returns the raw text of the amount; callers that need a number must parse it and handle
         * an empty string.
         */
        public String getMoney() {
            if (money == null) {
                return "";
            }
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getFinancingFlag() {
            if (financingFlag == null) {
                return "";
            }
            return financingFlag;
        }

        public void setFinancingFlag(String financingFlag) {
            this.financingFlag = financingFlag;
        }

        /**
         * Same pattern as the other getters: an empty string here means the key was missing or
         * null.
         */
        public String getSharesFlag() {
            if (sharesFlag == null) {
                return "";
            }
            return sharesFlag;
        }

        public void setSharesFlag(String sharesFlag) {
            this.sharesFlag = sharesFlag;
        }
    }
}
