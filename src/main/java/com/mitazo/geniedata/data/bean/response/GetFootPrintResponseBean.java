/*
 * Holds the footprint response: one list whose entries are of several object kinds, all sharing a
 * single ListBean with fields for every kind. The numeric object_type doubles as the multi-item
 * view type through getItemType, so the adapter's layout choice follows the server's value
 * directly. The string and list getters replace null with an empty string or a stored empty list.
 */
package com.mitazo.geniedata.data.bean.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的足迹
 */
public class GetFootPrintResponseBean {

    @SerializedName("list")
    private List<ListBean> list;

    public List<ListBean> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * objectType（itemType）：1 项目，2 机构，3 人物，4 资讯
     */
    public static class ListBean implements MultiItemEntity {

        /**
         * Declared int rather than String; when object_type is absent, Gson leaves it at 0, which
         * none of the four documented types use.
         */
        @SerializedName("object_type")
        private int objectType;
        @SerializedName("object_ticket")
        private String objectTicket;
        @SerializedName("object_icon")
        private String objectIcon;
        @SerializedName("name")
        private String name;
        @SerializedName("scope")
        private String scope;
        @SerializedName("scope_str")
        private String scopeStr;
        @SerializedName("business")
        private String business;
        @SerializedName("desc")
        private String desc;
        @SerializedName("type_arr")
        private List<String> typeArr;
        @SerializedName("company")
        private String company;
        @SerializedName("position")
        private String position;
        @SerializedName("article_id")
        private String articleId;
        @SerializedName("title")
        private String title;
        @SerializedName("news_source")
        private String newsSource;
        @SerializedName("time_str")
        private String timeStr;
        @SerializedName("cover_icon")
        private String coverIcon;

        /**
         * Returns objectType unchanged. There is no plain getter for it, so this is the only way
         * to read the kind; for example, object_type 3 yields view type 3.
         */
        @Override
        public int getItemType() {
            return objectType;
        }

        public String getObjectTicket() {
            return objectTicket == null ? "" : objectTicket;
        }

        public String getObjectIcon() {
            return objectIcon == null ? "" : objectIcon;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getScope() {
            return scope == null ? "" : scope;
        }

        public String getScopeStr() {
            return scopeStr == null ? "" : scopeStr;
        }

        public String getBusiness() {
            return business == null ? "" : business;
        }

        public String getDesc() {
            return desc == null ? "" : desc;
        }

        /**
         * Stores the empty list it creates on the first call, so the same list is returned
         * afterward and any edits by the caller persist.
         */
        public List<String> getTypeArr() {
            if (typeArr == null) {
                typeArr = new ArrayList<>();
            }
            return typeArr;
        }

        public String getCompany() {
            return company == null ? "" : company;
        }

        public String getPosition() {
            return position == null ? "" : position;
        }

        /**
         * Article id, title, news source, time text and cover icon sit alongside the project and
         * person fields; whichever ones the server omits read as an empty string.
         */
        public String getArticleId() {
            return articleId == null ? "" : articleId;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getNewsSource() {
            return newsSource == null ? "" : newsSource;
        }

        public String getTimeStr() {
            return timeStr == null ? "" : timeStr;
        }

        public String getCoverIcon() {
            return coverIcon == null ? "" : coverIcon;
        }
    }
}
