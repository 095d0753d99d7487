/*
 * Holds the report type, date and source filters for a report list request as strings. Gson writes
 * each one under its annotated key, and each getter returns an empty string rather than null when
 * the value was never set.
 */
package com.mitazo.geniedata.data.bean.request;

import com.google.gson.annotations.SerializedName;

/**
 * 报告列表请求参数
 */

public class GetReportListRequestBean extends BaseRequestBean {
    @SerializedName("report_type")
    private String reportType;
    @SerializedName("report_date")
    private String reportDate;
    @SerializedName("source")
    private String source;

    public String getReportType() {
        if (reportType == null)
            return "";
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    /**
     * The date is kept as an opaque string; no format is checked or parsed here.
     */
    public String getReportDate() {
        if (reportDate == null)
            return "";
        return reportDate;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }

    public String getSource() {
        if (source == null)
            return "";
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
