/*
 * Holds the parsed export-record response. Gson fills the fields from the JSON keys named in the
 * SerializedName annotations: a top-level list of records, each with an order id, type, export
 * date, count, email and link, all kept as strings. Every getter replaces a field the JSON left
 * out or set to null with an empty value, so callers never receive null.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 导出记录
 */
public class GetExportRecordResponseBean {

    @SerializedName("list")
    private List<ListBean> list;

    /**
     * Creates an empty list once and stores it, so repeated calls return the same instance and any
     * items a caller adds stay in this bean.
     */
    public List<ListBean> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public static class ListBean {

        @SerializedName("order_id")
        private String orderId;
        @SerializedName("type")
        private String type;
        @SerializedName("export_date")
        private String exportDate;
        @SerializedName("count")
        private String count;
        @SerializedName("email")
        private String email;
        @SerializedName("link")
        private String link;

        public String getOrderId() {
            return orderId == null ? "" : orderId;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public String getExportDate() {
            return exportDate == null ? "" : exportDate;
        }

        public String getCount() {
            return count == null ? "" : count;
        }

        public String getEmail() {
            return email == null ? "" : email;
        }

        public String getLink() {
            return link == null ? "" : link;
        }
    }
}
