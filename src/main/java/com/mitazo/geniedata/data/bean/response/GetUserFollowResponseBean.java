/*
 * Models a list response in which each row is one of several object kinds, chosen by the
 * object_type string. ListBean implements MultiItemEntity: getItemType parses object_type as an
 * integer so a multi-type adapter can pick a layout per row, and any parse failure falls back to
 * type 0. All kinds share one flat set of fields, and each kind fills only some of them. Every
 * String getter maps null to "", except object type, which maps to "0", and the type list getter
 * maps null to an empty list.
 */
package com.mitazo.geniedata.data.bean.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注 / 收藏 / 追踪
 */
public class GetUserFollowResponseBean implements Serializable {

    @SerializedName("list")
    private List<ListBean> list;

    /**
     * The created list is kept in the field, so rows added through it persist and later calls
     * return the same instance.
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
     * One row for any object kind. Keys that the row's kind does not use stay null after parsing.
     */
    public static class ListBean implements MultiItemEntity, Serializable {

        /**
         * Reads the raw field, so a null type is handled by the catch, because
         * Integer.parseInt(null) throws NumberFormatException. Examples: "3" gives 3; " 3" or
         * "abc" gives 0 because parseInt does not trim or accept letters; "-1" gives -1 because
         * negative numbers parse. Calling setObjectType changes the result on the next call.
         */
        @Override
        public int getItemType() {
            // 1.产品  2.机构  3.人物  4.文章
            try {
                return Integer.parseInt(objectType);
            } catch (NumberFormatException e) {
                // Every unparsable value lands here, including null, "" and numbers beyond int
                // range such as "99999999999".
                return 0;
            }
        }

        @SerializedName("object_type")
        private String objectType;

        @SerializedName("object_ticket")
        private String objectTicket;

        @SerializedName("object_icon")
        private String objectIcon;

        @SerializedName("name")
        private String name;

        @SerializedName("scope")
        private String scope;

        @SerializedName("business")
        private String business;

        @SerializedName("scope_str")
        private String scopeStr;

        @SerializedName("desc")
        private String desc;

        @SerializedName("type_arr")
        private List<String> typeArr;

        @SerializedName("company")
        private String company;

        @SerializedName("position")
        private String position;

        @SerializedName("is_follow")
        private String isFollow;

        @SerializedName("title")
        private String title;

        @SerializedName("article_id")
        private String articleId;

        @SerializedName("news_source")
        private String newsSource;

        @SerializedName("time_str")
        private String timeStr;

        @SerializedName("cover_icon")
        private String coverIcon;

        /**
         * Falls back to "0" rather than "", which matches the 0 that getItemType returns for a
         * null type, so both report the same kind for a row without object_type.
         */
        public String getObjectType() {
            return null == objectType ? "0" : objectType;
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

        /**
         * objectIcon has no setter, so only deserialization fills it.
         */
        public String getObjectIcon() {
            return null == objectIcon ? "" : objectIcon;
        }

        public String getName() {
            return null == name ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getScopeStr() {
            return null == scopeStr ? "" : scopeStr;
        }

        public void setScopeStr(String scopeStr) {
            this.scopeStr = scopeStr;
        }

        public String getDesc() {
            return null == desc ? "" : desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * Keeps the lazily created list in the field, so labels added through the returned list
         * persist.
         */
        public List<String> getTypeArr() {
            if (null == typeArr) {
                typeArr = new ArrayList<>();
            }
            return typeArr;
        }

        public void setTypeArr(List<String> typeArr) {
            this.typeArr = typeArr;
        }

        public String getCompany() {
            return null == company ? "" : company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getPosition() {
            return null == position ? "" : position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        /**
         * Follow state is held as a String, not a boolean, so callers compare it as text, and a
         * missing key reads as "".
         */
        public String getIsFollow() {
            return null == isFollow ? "" : isFollow;
        }

        public void setIsFollow(String isFollow) {
            this.isFollow = isFollow;
        }

        public String getTitle() {
            return null == title ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getArticleId() {
            return null == articleId ? "" : articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public String getNewsSource() {
            return null == newsSource ? "" : newsSource;
        }

        public void setNewsSource(String newsSource) {
            this.newsSource = newsSource;
        }

        public String getTimeStr() {
            return null == timeStr ? "" : timeStr;
        }

        public void setTimeStr(String timeStr) {
            this.timeStr = timeStr;
        }

        public String getCoverIcon() {
            return null == coverIcon ? "" : coverIcon;
        }

        public void setCoverIcon(String coverIcon) {
            this.coverIcon = coverIcon;
        }
    }
}
