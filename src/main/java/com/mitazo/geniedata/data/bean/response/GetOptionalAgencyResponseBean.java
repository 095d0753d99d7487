/*
 * Holds the decoded reply listing followed organisations as Gson fills it from JSON: a top-level
 * count and follow status, plus a list of entries, each with its own list of recent investments.
 * The String getters return an empty string in place of null, and the List getters create and keep
 * an empty ArrayList, so callers can read any field without null checks even when keys are
 * missing. All three classes are Serializable, so the whole tree can be written with Java
 * serialization as one object.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订阅的机构列表 响应 实体
 */
public class GetOptionalAgencyResponseBean implements Serializable{

    /**
     * Kept as a String, as the JSON holds it; nothing here parses it, so callers must convert it
     * to a number themselves.
     */
    @SerializedName("count")
    private String count;
    @SerializedName("follow_status")
    private String followStatus;
    @SerializedName("list")
    private List<ListBean> list;

    /**
     * The first call on a null field creates and stores an empty ArrayList, so repeated calls
     * return the same instance and items a caller adds stay in this bean.
     */
    public List<ListBean> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Stores the reference as given, null included; a later getList call then replaces null with a
     * new empty list.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Returns an empty string without storing it, so the field can still be null. Gson writes
     * fields directly rather than going through setCount, so a missing key leaves the field null.
     */
    public String getCount() {
        if (count == null) {
            return "";
        }
        return count;
    }

    /**
     * Unlike the nested setters, this one turns null into an empty string before storing, so the
     * field is non-null after any call.
     */
    public void setCount(String count) {
        if (count == null) {
            count = "";
        }
        this.count = count;
    }

    public String getFollowStatus() {
        if (followStatus == null) {
            return "";
        }
        return followStatus;
    }

    /**
     * Same null-to-empty rule as setCount.
     */
    public void setFollowStatus(String followStatus) {
        if (followStatus == null) {
            followStatus = "";
        }
        this.followStatus = followStatus;
    }

    /**
     * One followed organisation; its getters follow the same empty-string and lazy-list rules as
     * the outer class.
     */
    public static class ListBean implements Serializable {

        @SerializedName("invest_count")
        private String investCount;
        /**
         * A primitive int, so a missing key or a JSON null leaves it at 0 rather than null.
         */
        @SerializedName("is_top")
        private int isTop;
        /**
         * Carries no SerializedName annotation, unlike the fields around it, so Gson matches it by
         * its Java field name under whatever naming policy the Gson instance uses; with no
         * matching key it stays 0.
         */
        private int followState;
        @SerializedName("name")
        private String name;
        @SerializedName("icon")
        private String icon;
        @SerializedName("ticket")
        private String ticket;
        @SerializedName("narrate")
        private String narrate;
        /**
         * A JSON array of strings; getTypeStr gives an empty list when the key is absent.
         */
        @SerializedName("type_str")
        private List<String> typeStr;
        @SerializedName("recent_invest")
        private List<RecentInvestBean> recentInvest;


        public String getInvestCount() {
            if (investCount == null) {
                return "";
            }
            return investCount;
        }

        /**
         * The nested setters, unlike the outer setCount, store null unchanged; the matching getter
         * hides it by returning an empty string.
         */
        public void setInvestCount(String investCount) {
            this.investCount = investCount;
        }

        public int getFollowState() {
            return followState;
        }

        public void setFollowState(int followState) {
            this.followState = followState;
        }

        public int getIsTop() {
            return isTop;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        public String getName() {
            if (name == null) {
                return "";
            }
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getNarrate() {
            if (narrate == null) {
                return "";
            }
            return narrate;
        }

        public void setNarrate(String narrate) {
            this.narrate = narrate;
        }

        public List<String> getTypeStr() {
            if (typeStr == null) {
                typeStr = new ArrayList<>();
            }
            return typeStr;
        }

        public void setTypeStr(List<String> typeStr) {
            this.typeStr = typeStr;
        }

        /**
         * Lazily created like getList, so an absent recent_invest key reads as an empty list, not
         * null.
         */
        public List<RecentInvestBean> getRecentInvest() {
            if (recentInvest == null) {
                recentInvest = new ArrayList<>();
            }
            return recentInvest;
        }

        public void setRecentInvest(List<RecentInvestBean> recentInvest) {
            this.recentInvest = recentInvest;
        }

        /**
         * One recent investment of the enclosing organisation; all six fields are Strings, so
         * amounts and times stay in whatever text form the server sends.
         */
        public static class RecentInvestBean implements Serializable {
            @SerializedName("product")
            private String product;
            @SerializedName("ticket")
            private String ticket;
            @SerializedName("icon")
            private String icon;
            @SerializedName("invest_time")
            private String investTime;
            @SerializedName("round")
            private String round;
            @SerializedName("money")
            private String money;

            public String getProduct() {
                if (product == null) {
                    return "";
                }
                return product;
            }

            public void setProduct(String product) {
                this.product = product;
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

            public String getIcon() {
                if (icon == null) {
                    return "";
                }
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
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
             * Returns the raw text; no currency or number formatting happens here.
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
        }
    }
}
