/*
 * Holds one page of parsed news: a cursor string and a list of entries that mix plain articles
 * with project cards. Each ListBean is a MultiItemEntity, so a multi-type adapter from the
 * com.chad.library adapter library calls getItemType to pick one of six layouts from cover width,
 * cover image count, product and type. Article getters return "" for absent keys, while the
 * project getters from getProduct on return the raw value and may give null. Everything is
 * Serializable, so a page can be passed around whole.
 */
package com.mitazo.geniedata.data.bean.response;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取新闻分页列表
 */

public class GetNewsDataResponseBean implements Serializable {

    /**
     * Kept as an opaque string that nothing here interprets; getCursor returns "" when the key was
     * absent.
     */
    @SerializedName("cursor")
    private String cursor;

    @SerializedName("list")
    private List<ListBean> list;

    public String getCursor() {
        return null == cursor ? "" : cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    /**
     * Creates and stores an empty list on the first call when none was parsed, so callers can
     * iterate safely and keep seeing the same instance.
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

    /** brief 列表类 */
    public static class ListBean implements MultiItemEntity, Serializable  {

        /**
         * The order of the checks matters. The cover-width check runs first, so an entry with
         * cover_width "1" and any cover image gets layout 0 even if it also names a product. For
         * example, width "1" with 2 images gives 0, while width "1" with no images falls through
         * to the checks below.
         */
        @Override
        public int getItemType() {
            // 单图、三图、多图、单项目、多项目
            if (TextUtils.equals(getCoverWidth(), "1") && getCoverIconArr().size() > 0) {
                // 0.单图：普通布局
                return 0;
            }
            // TextUtils.isEmpty treats both null and "" as empty, so entries with no product key
            // take the image branches. For example, with no product, 3 images give 3 and 1 image
            // gives 2, while 0, 2 or 4 images all give 1.
            if (TextUtils.isEmpty(product)) {
                // getCoverIconArr lazily creates the list, so calling getItemType on an entry
                // without cover_icon_arr leaves an empty list stored in it.
                if (getCoverIconArr().size() == 1) {
                    // 2.单图
                    return 2;
                }
                if (getCoverIconArr().size() == 3) {
                    // 3.三图
                    return 3;
                }
                // 1.多图布局
                return 1;
            } else {
                // TextUtils.equals accepts null, so a product entry with no type key lands on
                // layout 5 rather than throwing. Only the exact string "1" selects layout 4.
                if (TextUtils.equals(type, "1")) {
                    // 4.单项目布局
                    return 4;
                } else {
                    // 5.多项目布局
                    return 5;
                }
            }
        }

        @SerializedName("title")
        private String title;

        @SerializedName("article_id")
        private String articleId;

        @SerializedName("hits")
        private String hits;

        @SerializedName("detail")
        private String detail;

        @SerializedName("news_source")
        private String newsSource;

        @SerializedName("news_author")
        private String newsAuthor;

        @SerializedName("time_str")
        private String timeStr;

        @SerializedName("is_top")
        private String isTop;

        @SerializedName("news_time")
        private String newsTime;

        @SerializedName("is_read")
        private String isRead;

        /**
         * getItemType compares this to "1"; any other value, including "", skips layout 0.
         */
        @SerializedName("cover_width")
        private String coverWidth;

        @SerializedName("cover_icon")
        private String coverIcon;

        @SerializedName("summary")
        private String summary;

        @SerializedName("ticket")
        private String ticket;

        @SerializedName("invest_sign")
        private String investSign;

        // 项目参数
        @SerializedName("product")
        private String product;

        @SerializedName("business")
        private String business;

        @SerializedName("icon")
        private String icon;

        @SerializedName("scope")
        private String scope;

        @SerializedName("round")
        private String round;

        @SerializedName("amount")
        private String amount;

        /**
         * getItemType reads this field directly to split product entries into layouts 4 and 5.
         */
        @SerializedName("type")
        private String type;

        /**
         * Only the size of this list drives the layout choice; the single cover_icon string is not
         * consulted there.
         */
        @SerializedName("cover_icon_arr")
        private List<String> coverIconArr;

        public String getInvestSign() {
            return null == investSign ? "" : investSign;
        }

        public void setInvestSign(String investSign) {
            this.investSign = investSign;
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

        public String getDetail() {
            return null == detail ? "" : detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getNewsSource() {
            return null == newsSource ? "" : newsSource;
        }

        public void setNewsSource(String newsSource) {
            this.newsSource = newsSource;
        }

        public String getNewsAuthor() {
            return null == newsAuthor ? "" : newsAuthor;
        }

        public void setNewsAuthor(String newsAuthor) {
            this.newsAuthor = newsAuthor;
        }

        public String getTimeStr() {
            return null == timeStr ? "" : timeStr;
        }

        public void setTimeStr(String timeStr) {
            this.timeStr = timeStr;
        }

        public String getNewsTime() {
            return null == newsTime ? "" : newsTime;
        }

        public void setNewsTime(String newsTime) {
            this.newsTime = newsTime;
        }

        public String getTicket() {
            return null == ticket ? "" : ticket;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }

        public String getIsTop() {
            return null == isTop ? "" : isTop;
        }

        public void setIsTop(String isTop) {
            this.isTop = isTop;
        }

        public String getIsRead() {
            return null == isRead ? "" : isRead;
        }

        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }

        public String getCoverWidth() {
            return null == coverWidth ? "" : coverWidth;
        }

        public void setCoverWidth(String coverWidth) {
            this.coverWidth = coverWidth;
        }

        public String getCoverIcon() {
            return null == coverIcon ? "" : coverIcon;
        }

        public void setCoverIcon(String coverIcon) {
            this.coverIcon = coverIcon;
        }

        public String getSummary() {
            return null == summary ? "" : summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        /**
         * Uses the same lazy creation as getList: the empty list is stored on the first call, so
         * repeated calls and getItemType share one instance.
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

        public String getHits() {
            return null == hits ? "" : hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        /**
         * From here down, the project getters have no null guard. They return null when the key
         * was missing, so callers must check before using the value.
         */
        public String getProduct() {
            return product;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getScope() {
            return scope;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public String getRound() {
            return round;
        }

        public void setRound(String round) {
            this.round = round;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getBusiness() {
            return business;
        }

        public void setBusiness(String business) {
            this.business = business;
        }
    }
}
