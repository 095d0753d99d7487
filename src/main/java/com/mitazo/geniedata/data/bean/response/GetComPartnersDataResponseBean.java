/*
 * Gson model for a company's shareholders: a total count and entries with name, holder type,
 * subscribed capital and share percentage. Entry getters return "" for absent values, and the list
 * getter returns an empty list that it keeps.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 工商信息：股东
 */
public class GetComPartnersDataResponseBean {

    @SerializedName("count")
    private String count;
    @SerializedName("list")
    private List<ListBean> list;

    public String getCount() {
        // Falls back to "0" instead of "", so a missing count still parses as a number and shows
        // as zero.
        return count == null ? "0" : count;
    }

    public List<ListBean> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public static class ListBean {

        @SerializedName("stock_name")
        private String stockName;
        @SerializedName("stock_type")
        private String stockType;
        @SerializedName("total_should_capi")
        private String totalShouldCapi;
        @SerializedName("stock_percent")
        private String stockPercent;

        public String getStockName() {
            return stockName == null ? "" : stockName;
        }

        public String getStockType() {
            return stockType == null ? "" : stockType;
        }

        public String getTotalShouldCapi() {
            return totalShouldCapi == null ? "" : totalShouldCapi;
        }

        public String getStockPercent() {
            return stockPercent == null ? "" : stockPercent;
        }
    }
}
