/*
 * Holds a parsed list of track news items, where Gson fills each field from the JSON key named in
 * its @SerializedName annotation. The wrapper's list getter and every item getter replace null
 * with an empty value, so callers can iterate the list and read title, article id, source and time
 * without null checks.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 赛道新闻
 */
public class GetTrackNewsListResponseBean implements Serializable {

    @SerializedName("list")
    private List<ListBean> list;

    /**
     * A null list, whether from an absent key or from setList(null), is replaced by a new
     * ArrayList stored in the field. Later calls therefore return that same instance, and items
     * added through it stay in this bean.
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
     * One news entry; every value is kept as the raw string from the response, with no parsing of
     * the time.
     */
    public static class ListBean implements Serializable {

        @SerializedName("title")
        private String title;

        @SerializedName("article_id")
        private String articleId;

        @SerializedName("news_source")
        private String newsSource;

        @SerializedName("news_time")
        private String newsTime;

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

        public String getNewsTime() {
            return null == newsTime ? "" : newsTime;
        }

        public void setNewsTime(String newsTime) {
            this.newsTime = newsTime;
        }
    }
}
