/*
 * Holds a parsed report list whose entries carry title, url, object, report_date, report_type and
 * industry strings. Every getter returns "" for a missing string. getList creates an empty list on
 * the first null read and stores it, so the bean never hands out null.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取报告列表
 */
public class GetReportListResponseBean implements Serializable {

    @SerializedName("list")
    private List<ListBean> list;

    /**
     * Returns the stored list itself, so changes made through the result are seen by every later
     * caller.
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

        /**
         * url is stored as sent, without validation. A missing url reads as "", so a caller
         * detects it with isEmpty() rather than a null check.
         */
        @SerializedName("url")
        private String url;

        @SerializedName("object")
        private String object;

        /**
         * report_date stays text; no parsing or format check happens in this class.
         */
        @SerializedName("report_date")
        private String reportDate;

        @SerializedName("report_type")
        private String reportType;

        @SerializedName("industry")
        private String industry;

        public String getTitle() {
            return null == title ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return null == url ? "" : url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getObject() {
            return null == object ? "" : object;
        }

        public void setObject(String object) {
            this.object = object;
        }

        public String getReportDate() {
            return null == reportDate ? "" : reportDate;
        }

        public void setReportDate(String reportDate) {
            this.reportDate = reportDate;
        }

        public String getReportType() {
            return null == reportType ? "" : reportType;
        }

        public void setReportType(String reportType) {
            this.reportType = reportType;
        }

        public String getIndustry() {
            return null == industry ? "" : industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }
    }
}
