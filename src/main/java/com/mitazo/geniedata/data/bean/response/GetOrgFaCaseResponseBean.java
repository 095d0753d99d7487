/*
 * Holds the decoded reply for an organisation's FA cases: a count and a list of cases, each case
 * carrying product details, its round and amount, and two nested lists of participants. Gson fills
 * the fields from the JSON keys in the annotations by writing them directly. The getters then
 * shield callers from null: String getters return an empty string, and List getters create and
 * keep an empty ArrayList. The investor list and the FA list use two separate classes with
 * identical fields and keys, so a change to one does not reach the other. Every class is
 * Serializable, so the whole tree can be serialized as one object.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 机构 FA案例 响应 实体
 */
public class GetOrgFaCaseResponseBean implements Serializable {

    /**
     * Text as sent by the server and not parsed; nothing here ties it to the size of list, so the
     * two are read independently.
     */
    @SerializedName("count")
    private String count;
    @SerializedName("list")
    private List<ListBean> list;

    /**
     * Returns an empty string for a null field without writing it back.
     */
    public String getCount() {
        if (count == null) {
            return "";
        }
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Lazily creates and keeps an empty ArrayList, so the same list comes back on each call and a
     * caller's edits persist in the bean.
     */
    public List<ListBean> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Stores the argument as is; passing null only makes the next getList call create a fresh
     * empty list.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One FA case; each String getter maps null to an empty string, and each List getter creates
     * its list on first read.
     */
    public static class ListBean implements Serializable {

        @SerializedName("product")
        private String product;
        @SerializedName("icon")
        private String icon;
        @SerializedName("scope")
        private String scope;
        @SerializedName("business")
        private String business;
        @SerializedName("ticket")
        private String ticket;
        @SerializedName("invest_time")
        private String investTime;
        @SerializedName("round")
        private String round;
        @SerializedName("money")
        private String money;
        /**
         * A ready-made text form of the investors, separate from investorArr; nothing here derives
         * one from the other or keeps them in step.
         */
        @SerializedName("investor_str")
        private String investorStr;
        /**
         * Read from its own key, invest_round, distinct from round; the two values are stored
         * separately.
         */
        @SerializedName("invest_round")
        private String investRound;
        /**
         * Its elements are InvestorArrBean objects that Gson builds from the investor_arr array.
         */
        @SerializedName("investor_arr")
        private List<InvestorArrBean> investorArr;
        /**
         * Its elements are FaArrBean objects, which have the same keys as InvestorArrBean but a
         * different type, so items cannot move between the two lists without copying.
         */
        @SerializedName("fa_arr")
        private List<FaArrBean> faArr;

        public String getProduct() {
            if (product == null) {
                return "";
            }
            return product;
        }

        /**
         * Like every setter in these nested classes, it stores null unchanged; only the getter
         * substitutes the empty string.
         */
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

        public String getScope() {
            if (scope == null) {
                return "";
            }
            return scope;
        }

        public void setScope(String scope) {
            this.scope = scope;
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

        public String getTicket() {
            if (ticket == null) {
                return "";
            }
            return ticket;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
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
         * Raw amount text; any parsing, and any handling of the empty string, is left to callers.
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

        public String getInvestorStr() {
            if (investorStr == null) {
                return "";
            }
            return investorStr;
        }

        public void setInvestorStr(String investorStr) {
            this.investorStr = investorStr;
        }

        public String getInvestRound() {
            if (investRound == null) {
                return "";
            }
            return investRound;
        }

        public void setInvestRound(String investRound) {
            this.investRound = investRound;
        }

        /**
         * An absent investor_arr key reads as an empty list rather than null, and that list is
         * then kept in the field.
         */
        public List<InvestorArrBean> getInvestorArr() {
            if (investorArr == null) {
                investorArr = new ArrayList<>();
            }
            return investorArr;
        }

        public void setInvestorArr(List<InvestorArrBean> investorArr) {
            this.investorArr = investorArr;
        }

        /**
         * Same lazy creation as getInvestorArr, for the fa_arr key.
         */
        public List<FaArrBean> getFaArr() {
            if (faArr == null) {
                faArr = new ArrayList<>();
            }
            return faArr;
        }

        public void setFaArr(List<FaArrBean> faArr) {
            this.faArr = faArr;
        }

        /**
         * One investor in a case; all eight fields are Strings, so ratio and sort_val stay text
         * and any arithmetic or ordering on them must parse them first.
         */
        public static class InvestorArrBean implements Serializable {

            @SerializedName("investor")
            private String investor;
            @SerializedName("type")
            private String type;
            @SerializedName("ticket")
            private String ticket;
            @SerializedName("invest_type")
            private String investType;
            @SerializedName("map_id")
            private String mapId;
            @SerializedName("object_id")
            private String objectId;
            /**
             * Text form of the value; compare or sum it only after parsing, and treat the empty
             * string from getRatio as absent, not zero.
             */
            @SerializedName("ratio")
            private String ratio;
            /**
             * Kept as text: compared as strings, "10" sorts before "9", so sort numerically only
             * after parsing.
             */
            @SerializedName("sort_val")
            private String sortVal;

            /**
             * Like every getter in this class, it returns an empty string for a null field and
             * leaves the field null.
             */
            public String getInvestor() {
                if (investor == null) {
                    return "";
                }
                return investor;
            }

            /**
             * Stores null unchanged; getInvestor still returns an empty string for it.
             */
            public void setInvestor(String investor) {
                this.investor = investor;
            }

            public String getType() {
                if (type == null) {
                    return "";
                }
                return type;
            }

            public void setType(String type) {
                this.type = type;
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

            public String getInvestType() {
                if (investType == null) {
                    return "";
                }
                return investType;
            }

            public void setInvestType(String investType) {
                this.investType = investType;
            }

            public String getMapId() {
                if (mapId == null) {
                    return "";
                }
                return mapId;
            }

            public void setMapId(String mapId) {
                this.mapId = mapId;
            }

            public String getObjectId() {
                if (objectId == null) {
                    return "";
                }
                return objectId;
            }

            public void setObjectId(String objectId) {
                this.objectId = objectId;
            }

            public String getRatio() {
                if (ratio == null) {
                    return "";
                }
                return ratio;
            }

            public void setRatio(String ratio) {
                this.ratio = ratio;
            }

            /**
             * An empty result means the key was missing or null; parsing it as a number would
             * throw NumberFormatException, so check for empty first.
             */
            public String getSortVal() {
                if (sortVal == null) {
                    return "";
                }
                return sortVal;
            }

            public void setSortVal(String sortVal) {
                this.sortVal = sortVal;
            }
        }

        /**
         * One FA entry in a case, with the same eight String fields and JSON keys as
         * InvestorArrBean; the two are separate copies, so a field added to one class appears only
         * in that one.
         */
        public static class FaArrBean implements Serializable {

            @SerializedName("investor")
            private String investor;
            @SerializedName("type")
            private String type;
            @SerializedName("ticket")
            private String ticket;
            @SerializedName("invest_type")
            private String investType;
            @SerializedName("map_id")
            private String mapId;
            @SerializedName("object_id")
            private String objectId;
            /**
             * Text as sent, same as the investor ratio; parse before any arithmetic.
             */
            @SerializedName("ratio")
            private String ratio;
            /**
             * Kept as text, so a string comparison puts "10" before "9"; parse it before numeric
             * sorting.
             */
            @SerializedName("sort_val")
            private String sortVal;

            /**
             * Same null-to-empty-string rule as the other getters.
             */
            public String getInvestor() {
                if (investor == null) {
                    return "";
                }
                return investor;
            }

            public void setInvestor(String investor) {
                this.investor = investor;
            }

            public String getType() {
                if (type == null) {
                    return "";
                }
                return type;
            }

            public void setType(String type) {
                this.type = type;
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

            public String getInvestType() {
                if (investType == null) {
                    return "";
                }
                return investType;
            }

            public void setInvestType(String investType) {
                this.investType = investType;
            }

            public String getMapId() {
                if (mapId == null) {
                    return "";
                }
                return mapId;
            }

            public void setMapId(String mapId) {
                this.mapId = mapId;
            }

            public String getObjectId() {
                if (objectId == null) {
                    return "";
                }
                return objectId;
            }

            public void setObjectId(String objectId) {
                this.objectId = objectId;
            }

            public String getRatio() {
                if (ratio == null) {
                    return "";
                }
                return ratio;
            }

            public void setRatio(String ratio) {
                this.ratio = ratio;
            }

            /**
             * Returns text; an empty string here means the key was missing or null, not zero.
             */
            public String getSortVal() {
                if (sortVal == null) {
                    return "";
                }
                return sortVal;
            }

            public void setSortVal(String sortVal) {
                this.sortVal = sortVal;
            }
        }
    }
}
