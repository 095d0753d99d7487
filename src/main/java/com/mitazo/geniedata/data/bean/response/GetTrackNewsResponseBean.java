/*
 * Models a tracked-news response whose single list mixes two kinds of rows: recommended projects
 * and news about tracked objects. Each ListBean reports its kind through getItemType, which
 * depends only on whether article_id is empty, so a multi-type adapter can choose a layout per
 * row. Both kinds share one flat set of fields, and each kind fills only some of them. Every
 * String getter returns "" instead of null, and the list getters create and keep empty lists, so
 * any getter can be called on either kind of row without a null check.
 */
package com.mitazo.geniedata.data.bean.response;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 自选 追踪新闻
 */
public class GetTrackNewsResponseBean implements Serializable {

    /**
     * No setter exists for this field, so only deserialization sets it. A missing key reads as ""
     * through the getter.
     */
    @SerializedName("follow_status")
    private String followStatus;

    @SerializedName("list")
    private List<ListBean> list;

    public String getFollowStatus() {
        return null == followStatus ? "" : followStatus;
    }

    /**
     * Stores the new empty list in the field, so rows added to the returned list change this bean.
     * After setList(null), the next call creates a fresh empty list.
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

    /**
     * One row of either kind. Gson sets only the keys present in the JSON, so fields that belong
     * to the other kind stay null, or 0 for the int field.
     */
    public static class ListBean implements MultiItemEntity, Serializable {

        /**
         * Reads the raw field rather than the getter, but TextUtils.isEmpty treats null and ""
         * alike, so the result is the same. A null or "" article id gives 0, and any non-empty id
         * such as "123" gives 1. Calling setArticleId therefore changes the row's item type, and
         * with it the layout a multi-type adapter picks.
         */
        @Override
        public int getItemType() {
            // 0.项目（未追踪时推荐的项目）  1.追踪对象的新闻
            return TextUtils.isEmpty(articleId) ? 0 : 1;
        }

        @SerializedName("ticket")
        private String ticket;

        @SerializedName("product")
        private String product;

        @SerializedName("icon")
        private String icon;

        @SerializedName("scope")
        private String scope;

        @SerializedName("business")
        private String business;

        @SerializedName("round")
        private String round;

        @SerializedName("money")
        private String money;

        @SerializedName("invest_time")
        private String investTime;

        /**
         * Primitive int, so it reads 0 when the key is absent instead of null, and its getter
         * needs no fallback.
         */
        @SerializedName("follow_state")
        private int followState;

        @SerializedName("article_id")
        private String articleId;

        @SerializedName("invest_sign")
        private String investSign;

        @SerializedName("title")
        private String title;

        @SerializedName("detail")
        private String detail;

        @SerializedName("summary")
        private String summary;

        @SerializedName("cover_icon")
        private String coverIcon;

        /**
         * Kept as a String like the other values. Callers that need a number must parse it
         * themselves and handle the "" the getter returns when the key is missing.
         */
        @SerializedName("cover_width")
        private String coverWidth;

        /**
         * Several cover image strings. The getter replaces a missing array with an empty list.
         */
        @SerializedName("cover_icon_arr")
        private List<String> coverIconArr;

        @SerializedName("is_read")
        private String isRead;

        @SerializedName("name")
        private String name;

        @SerializedName("name_icon")
        private String nameIcon;

        @SerializedName("name_type")
        private String nameType;

        @SerializedName("name_ticket")
        private String nameTicket;

        @SerializedName("news_time")
        private String newsTime;

        @SerializedName("narrate")
        private String narrate;

        /**
         * Related entries for a row, each holding an object string, its type and its object_ticket
         * value.
         */
        @SerializedName("relate_arr")
        private List<RelateArrBean> relateArr;

        public String getTicket() {
            return null == ticket ? "" : ticket;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }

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

        /**
         * Returns the stored int directly. An absent key or a never-set value gives 0.
         */
        public int getFollowState() {
            return followState;
        }

        public void setFollowState(int followState) {
            this.followState = followState;
        }

        public String getArticleId() {
            return null == articleId ? "" : articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        /**
         * investSign has no setter, and neither do nameIcon, nameType, nameTicket and narrate, so
         * only deserialization fills these and each reads "" when missing.
         */
        public String getInvestSign() {
            return null == investSign ? "" : investSign;
        }

        public String getTitle() {
            return null == title ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDetail() {
            return null == detail ? "" : detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getSummary() {
            return null == summary ? "" : summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getCoverIcon() {
            return null == coverIcon ? "" : coverIcon;
        }

        public void setCoverIcon(String coverIcon) {
            this.coverIcon = coverIcon;
        }

        public String getCoverWidth() {
            return null == coverWidth ? "" : coverWidth;
        }

        public void setCoverWidth(String coverWidth) {
            this.coverWidth = coverWidth;
        }

        /**
         * Uses the same lazy rule as getList. The created list is kept in the field, so an absent
         * key yields one empty, mutable list that is shared across calls.
         */
        public List<String> getCoverIconArr() {
            if (null == coverIconArr) {
                coverIconArr = new ArrayList<>();
            }
            return coverIconArr;
        }

        public void setCoverIconArr(List<String> coverIconArr) {
            this.coverIconArr = coverIconArr;
        }

        public String getIsRead() {
            return null == isRead ? "" : isRead;
        }

        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }

        public String getName() {
            return null == name ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNameIcon() {
            return null == nameIcon ? "" : nameIcon;
        }

        public String getNameType() {
            return null == nameType ? "" : nameType;
        }

        public String getNameTicket() {
            return null == nameTicket ? "" : nameTicket;
        }

        public String getNewsTime() {
            return null == newsTime ? "" : newsTime;
        }

        public void setNewsTime(String newsTime) {
            this.newsTime = newsTime;
        }

        public String getNarrate() {
            return null == narrate ? "" : narrate;
        }

        /**
         * relateArr has no setter, so in this class the lazily created list returned here is the
         * only handle for changing related entries after parsing.
         */
        public List<RelateArrBean> getRelateArr() {
            if (null == relateArr) {
                relateArr = new ArrayList<>();
            }
            return relateArr;
        }

        /**
         * Nested item of relate_arr. As in the rows that hold it, each getter maps null to "".
         */
        public static class RelateArrBean implements Serializable {

            @SerializedName("object")
            private String object;

            @SerializedName("object_type")
            private String objectType;

            @SerializedName("object_ticket")
            private String objectTicket;

            public String getObject() {
                return null == object ? "" : object;
            }

            public void setObject(String object) {
                this.object = object;
            }

            public String getObjectType() {
                return null == objectType ? "" : objectType;
            }

            public void setObjectType(String objectType) {
                this.objectType = objectType;
            }

            public String getObjectTicket() {
                return null == objectTicket ? "" : objectTicket;
            }

            public void setObjectTicket(String objectTicket) {
                this.objectTicket = objectTicket;
            }
        }
    }
}
