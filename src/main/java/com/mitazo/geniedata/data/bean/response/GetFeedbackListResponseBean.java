/*
 * Holds a feedback list response: each entry has a description, a list of image strings, a status,
 * a visit date and a handling time. Gson fills the fields by their SerializedName keys, and each
 * getter replaces null with an empty string or a new empty list.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈列表
 * status：1/2 待处理，3/4 已修复
 */
public class GetFeedbackListResponseBean {

    @SerializedName("list")
    private List<ListBean> list;

    public List<ListBean> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public static class ListBean {

        @SerializedName("desc")
        private String desc;
        @SerializedName("img")
        private List<String> img;
        @SerializedName("status")
        private String status;
        @SerializedName("visit_date")
        private String visitDate;
        @SerializedName("deal_time")
        private String dealTime;

        public String getDesc() {
            return desc == null ? "" : desc;
        }

        /**
         * Like getList, keeps the empty list it creates, so an entry without images yields an
         * empty list that is reused on later calls rather than null.
         */
        public List<String> getImg() {
            if (img == null) {
                img = new ArrayList<>();
            }
            return img;
        }

        public String getStatus() {
            return status == null ? "" : status;
        }

        public String getVisitDate() {
            return visitDate == null ? "" : visitDate;
        }

        public String getDealTime() {
            return dealTime == null ? "" : dealTime;
        }
    }
}
