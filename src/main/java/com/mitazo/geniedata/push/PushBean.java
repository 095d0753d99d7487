/*
 * Gson-mapped custom parameters of a push message, an article id and a detail string. Getters
 * return an empty string for missing keys, and both fields can be set directly.
 */
package com.mitazo.geniedata.push;

import com.google.gson.annotations.SerializedName;

/**
 * 友盟推送 自定义参数
 */
public class PushBean {

    @SerializedName("article_id")
    private String articleId;

    @SerializedName("detail")
    private String detail;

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
}
