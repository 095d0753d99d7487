/*
 * Gson model for one banner slide: image url, kind, article id and extra content, each "" when
 * absent. A missing type therefore reads as "" rather than as any of the listed kinds.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

/**
 * 轮播图
 * type：0 文章，1 项目，2 发布融资
 */
public class GetBannerDataResponseBean {

    @SerializedName("url")
    private String url;
    @SerializedName("type")
    private String type;
    @SerializedName("article_id")
    private String articleId;
    @SerializedName("content")
    private String content;

    public String getUrl() {
        return url == null ? "" : url;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public String getArticleId() {
        return articleId == null ? "" : articleId;
    }

    public String getContent() {
        return content == null ? "" : content;
    }
}
