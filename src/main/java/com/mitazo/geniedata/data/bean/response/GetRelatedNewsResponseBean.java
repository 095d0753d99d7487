/*
 * Holds a parsed list of related news items, each with title, article_id, news_source,
 * news_author, time_str and cover_icon strings. Each field has a setter and a getter that returns
 * "" for a missing value. getList creates and stores an empty list when the list key was absent.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新闻详情 相关新闻
 */
public class GetRelatedNewsResponseBean implements Serializable {

    @SerializedName("list")
    private List<ListBean> list;

    /**
     * The empty list is stored on the first null read, so the same instance comes back on every
     * later call and items added to it remain in the bean.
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

    public static class ListBean implements Serializable {

        @SerializedName("title")
        private String title;

        @SerializedName("article_id")
        private String articleId;

        @SerializedName("news_source")
        private String newsSource;

        @SerializedName("news_author")
        private String newsAuthor;

        @SerializedName("time_str")
        private String timeStr;

        /**
         * A missing cover_icon reads as "", so a caller must use an isEmpty() check, not a null
         * check, to detect an item without a cover.
         */
        @SerializedName("cover_icon")
        private String coverIcon;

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

        public String getCoverIcon() {
            return null == coverIcon ? "" : coverIcon;
        }

        public void setCoverIcon(String coverIcon) {
            this.coverIcon = coverIcon;
        }
    }
}
