/*
 * Gson model for a click on an article or link inside a web page, with type, link and article id
 * each returned as an empty string when absent.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

/**
 * 网页内文章/链接点击（MyJavascriptInterface.articleObjectClickEvent 传来的 json）
 */
public class ArticleBean {

    @SerializedName("type")
    private String type;
    @SerializedName("href")
    private String href;
    @SerializedName("article_id")
    private String articleId;

    public String getType() {
        return type == null ? "" : type;
    }

    public String getHref() {
        return href == null ? "" : href;
    }

    public String getArticleId() {
        return articleId == null ? "" : articleId;
    }
}
