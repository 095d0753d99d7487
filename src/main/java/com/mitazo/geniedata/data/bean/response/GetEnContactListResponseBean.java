/*
 * Gson model for the user's contact requests, each with a request id, contact id, project id,
 * name, icon, request time and status. Text getters return "" when absent, and the list getter
 * returns an empty list that it keeps.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的委托
 * status：0/3 等待处理，1 委托成功，2 委托失败，4 不支持委托，5 正在处理
 */
public class GetEnContactListResponseBean {

    @SerializedName("list")
    private List<ListBean> list;

    public List<ListBean> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public static class ListBean {

        @SerializedName("ec_ticket")
        private String ecTicket;
        @SerializedName("contact_id")
        private String contactId;
        @SerializedName("ticket")
        private String ticket;
        @SerializedName("product")
        private String product;
        @SerializedName("icon")
        private String icon;
        @SerializedName("entrust_time")
        private String entrustTime;
        @SerializedName("status")
        private String status;

        public String getEcTicket() {
            return ecTicket == null ? "" : ecTicket;
        }

        public String getContactId() {
            return contactId == null ? "" : contactId;
        }

        public String getTicket() {
            return ticket == null ? "" : ticket;
        }

        public String getProduct() {
            return product == null ? "" : product;
        }

        public String getIcon() {
            return icon == null ? "" : icon;
        }

        public String getEntrustTime() {
            return entrustTime == null ? "" : entrustTime;
        }

        public String getStatus() {
            // Defaults to "0", so an entry with no status shows as waiting rather than in an
            // unknown state.
            return status == null ? "0" : status;
        }
    }
}
