/*
 * Holds the parsed response for a project's news: a count and a list of article entries that Gson
 * fills from the JSON keys named in the annotations. Getters hide absent keys by returning "" for
 * strings and a stored empty ArrayList for the list. Both classes are Serializable, so the result
 * can be handed on whole.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取项目新闻
 */

public class GetItemNewsResponseBean implements Serializable {

    /**
     * Kept as the server's string; a "" from getCount means the key was missing, not that the
     * count is zero.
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
     * On a response without "list", the first call creates and keeps an empty list, so callers can
     * iterate without a null check and later calls return the same instance.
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
     * One news article. Every getter below turns a null field into "", so missing and empty values
     * look the same to callers.
     */
    public static class ListBean implements Serializable {

        @SerializedName("title")
        private String title;

        @SerializedName("news_time")
        private String newsTime;

        @SerializedName("news_author")
        private String newsAuthor;

        @SerializedName("news_source")
        private String newsSource;

        @SerializedName("summary")
        private String summary;

        @SerializedName("cover_icon")
        private String coverIcon;

        @SerializedName("ticket")
        private String ticket;

        /**
         * The detail text is stored exactly as received; this bean does no parsing or formatting.
         */
        @SerializedName("detail")
        private String detail;

        @SerializedName("article_id")
        private String articleId;

        @SerializedName("invest_sign")
        private String investSign;

        /**
         * Setters store whatever they receive, including null; the getters apply the "" fallback
         * only when the value is read.
         */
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

        public String getNewsTime() {
            return null == newsTime ? "" : newsTime;
        }

        public void setNewsTime(String newsTime) {
            this.newsTime = newsTime;
        }

        public String getNewsSource() {
            return null == newsSource ? "" : newsSource;
        }

        public void setNewsSource(String newsSource) {
            this.newsSource = newsSource;
        }

        public String getCoverIcon() {
            return null == coverIcon ? "" : coverIcon;
        }

        public void setCoverIcon(String coverIcon) {
            this.coverIcon = coverIcon;
        }

        public String getNewsAuthor() {
            return null == newsAuthor ? "" : newsAuthor;
        }

        public void setNewsAuthor(String newsAuthor) {
            this.newsAuthor = newsAuthor;
        }

        public String getDetail() {
            return null == detail ? "" : detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getTicket() {
            return null == ticket ? "" : ticket;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }

        public String getSummary() {
            return null == summary ? "" : summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getArticleId() {
            return null == articleId ? "" : articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }
    }
}
