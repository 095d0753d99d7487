/*
 * Parses the follow-news response, whose single list holds either news items or recommended
 * investors depending on the follow status. Each ListBean carries the fields of both shapes at
 * once. getItemType decides the shape of each entry from whether it has an article id, so a
 * multi-item adapter from the BaseRecyclerViewAdapterHelper library can choose a layout per entry.
 * News entries may list related objects as RelateArrBean. All getters replace null with an empty
 * string, or with an empty list that they store.
 */
package com.mitazo.geniedata.data.bean.response;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注动态
 * followStatus：1 有关注（list 为动态），否则 list 为推荐的投资人
 */
public class GetFollowNewsResponseBean {

    @SerializedName("follow_status")
    private String followStatus;
    @SerializedName("list")
    private List<ListBean> list;

    /**
     * An absent follow_status returns an empty string, which counts as a value other than 1 under
     * the rule in the class comment.
     */
    public String getFollowStatus() {
        return followStatus == null ? "" : followStatus;
    }

    public List<ListBean> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * itemType：0 投资人，1 动态（有 articleId）
     */
    public static class ListBean implements MultiItemEntity {

        /**
         * Fields for both entry shapes sit side by side here; Gson leaves any key the server omits
         * as null, and the getters hide that null.
         */
        @SerializedName("ticket")
        private String ticket;
        @SerializedName("name")
        private String name;
        @SerializedName("icon")
        private String icon;
        @SerializedName("type_arr")
        private List<String> typeArr;
        @SerializedName("desc")
        private String desc;
        @SerializedName("is_follow")
        private String isFollow;
        @SerializedName("article_id")
        private String articleId;
        @SerializedName("invest_sign")
        private String investSign;
        @SerializedName("title")
        private String title;
        @SerializedName("summary")
        private String summary;
        @SerializedName("detail")
        private String detail;
        @SerializedName("narrate")
        private String narrate;
        @SerializedName("news_time")
        private String newsTime;
        @SerializedName("is_read")
        private String isRead;
        @SerializedName("cover_icon")
        private String coverIcon;
        @SerializedName("cover_width")
        private String coverWidth;
        @SerializedName("cover_icon_arr")
        private List<String> coverIconArr;
        @SerializedName("name_type")
        private String nameType;
        @SerializedName("name_ticket")
        private String nameTicket;
        @SerializedName("name_icon")
        private String nameIcon;
        @SerializedName("relate_arr")
        private List<RelateArrBean> relateArr;

        /**
         * Reads the raw articleId field, not getArticleId, and TextUtils.isEmpty treats null and
         * "" alike. A missing or empty article_id gives type 0, while a value such as "1024" gives
         * type 1.
         */
        @Override
        public int getItemType() {
            return TextUtils.isEmpty(articleId) ? 0 : 1;
        }

        public String getTicket() {
            return ticket == null ? "" : ticket;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getIcon() {
            return icon == null ? "" : icon;
        }

        /**
         * Creates and keeps an empty list on first access, so the returned list is the live field
         * and any edits by the caller stay on the entry.
         */
        public List<String> getTypeArr() {
            if (typeArr == null) {
                typeArr = new ArrayList<>();
            }
            return typeArr;
        }

        public String getDesc() {
            return desc == null ? "" : desc;
        }

        public String getIsFollow() {
            return isFollow == null ? "" : isFollow;
        }

        /**
         * Changes the value that getIsFollow reports for this entry; passing null makes it read as
         * an empty string again.
         */
        public void setIsFollow(String isFollow) {
            this.isFollow = isFollow;
        }

        public String getArticleId() {
            return articleId == null ? "" : articleId;
        }

        public String getInvestSign() {
            return investSign == null ? "" : investSign;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getSummary() {
            return summary == null ? "" : summary;
        }

        public String getDetail() {
            return detail == null ? "" : detail;
        }

        public String getNarrate() {
            return narrate == null ? "" : narrate;
        }

        public String getNewsTime() {
            return newsTime == null ? "" : newsTime;
        }

        public String getIsRead() {
            return isRead == null ? "" : isRead;
        }

        public String getCoverIcon() {
            return coverIcon == null ? "" : coverIcon;
        }

        /**
         * The width comes as a string, so a caller that needs a number must parse it and handle
         * the empty string returned when the key is absent.
         */
        public String getCoverWidth() {
            return coverWidth == null ? "" : coverWidth;
        }

        public List<String> getCoverIconArr() {
            if (coverIconArr == null) {
                coverIconArr = new ArrayList<>();
            }
            return coverIconArr;
        }

        public String getNameType() {
            return nameType == null ? "" : nameType;
        }

        public String getNameTicket() {
            return nameTicket == null ? "" : nameTicket;
        }

        public String getNameIcon() {
            return nameIcon == null ? "" : nameIcon;
        }

        /**
         * Follows the same lazy pattern as the other list getters: one empty list per entry,
         * created on demand and then reused.
         */
        public List<RelateArrBean> getRelateArr() {
            if (relateArr == null) {
                relateArr = new ArrayList<>();
            }
            return relateArr;
        }

        public static class RelateArrBean {

            /**
             * Each related object has a display text, a type and a ticket, all strings that
             * default to empty when missing.
             */
            @SerializedName("object")
            private String object;
            @SerializedName("object_type")
            private String objectType;
            @SerializedName("object_ticket")
            private String objectTicket;

            public String getObject() {
                return object == null ? "" : object;
            }

            public String getObjectType() {
                return objectType == null ? "" : objectType;
            }

            public String getObjectTicket() {
                return objectTicket == null ? "" : objectTicket;
            }
        }
    }
}
