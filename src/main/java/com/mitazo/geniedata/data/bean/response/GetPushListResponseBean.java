/*
 * Holds a parsed push-message list whose entries carry title, time_str and article_id as strings.
 * A missing string reads as "", and a missing list reads as an empty list stored on the bean.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 推送消息列表
 */
public class GetPushListResponseBean implements Serializable {

    @SerializedName("list")
    private List<ListBean> list;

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

        @SerializedName("time_str")
        private String timeStr;

        /**
         * Gson writes a JSON number into this String field as its text. When the key is absent,
         * the getter gives "", which is not a usable id, so callers should check isEmpty() before
         * using it.
         */
        @SerializedName("article_id")
        private String articleId;

        public String getTitle() {
            return null == title ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTimeStr() {
            return null == timeStr ? "" : timeStr;
        }

        public void setTimeStr(String timeStr) {
            this.timeStr = timeStr;
        }

        public String getArticleId() {
            return null == articleId ? "" : articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }
    }
}
