/*
 * Gson model for an article's detail: title, summary, cover image, page address and share link,
 * each returned as "" when absent so a page can load or share without null checks.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

/**
 * 文章详情
 * content：文章页地址；detail：分享链接
 */
public class GetArticleDetailResponseBean {

    @SerializedName("title")
    private String title;
    @SerializedName("summary")
    private String summary;
    @SerializedName("cover_icon")
    private String coverIcon;
    @SerializedName("content")
    private String content;
    @SerializedName("detail")
    private String detail;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getSummary() {
        return summary == null ? "" : summary;
    }

    public String getCoverIcon() {
        return coverIcon == null ? "" : coverIcon;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getDetail() {
        return detail == null ? "" : detail;
    }
}
