/*
 * Holds a paged list of company entries with name, com_ticket, start date, oper_name, regist_capi,
 * credit_no, a logo URL and an integer new_status_code. Unlike the other response beans here,
 * three getters substitute "--" for a null or empty value, while the remaining string getters
 * return "". Several setters also turn null into "", but Gson writes fields directly, so the
 * getters still guard against null.
 */
package com.mitazo.geniedata.data.bean.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetComListResponseBean implements Serializable {

    @SerializedName("count")
    private String count;
    @SerializedName("list")
    private List<ListBean> list;

    public String getCount() {
        return count == null ? "" : count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Stores an empty list on the first call when none was parsed, so the result is never null.
     */
    public List<ListBean> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        @SerializedName("name")
        private String name;
        @SerializedName("com_ticket")
        private String comTicket;
        @SerializedName("start_date")
        private String startDate;
        @SerializedName("oper_name")
        private String operName;
        @SerializedName("regist_capi")
        private String registCapi;
        @SerializedName("credit_no")
        private String creditNo;
        @SerializedName("logo_url")
        private String logoUrl;
        /**
         * A primitive int, so a missing key leaves it at 0 rather than null, and 0 cannot be told
         * apart from an explicit 0 in the JSON.
         */
        @SerializedName("new_status_code")
        private int newStatusCode;

        public int getNewStatusCode() {
            return newStatusCode;
        }

        public void setNewStatusCode(int newStatusCode) {
            this.newStatusCode = newStatusCode;
        }

        public String getLogoUrl() {
            return logoUrl == null ? "" : logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl == null ? "" : logoUrl;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getComTicket() {
            return comTicket == null ? "" : comTicket;
        }

        public void setComTicket(String comTicket) {
            this.comTicket = comTicket;
        }

        /**
         * TextUtils.isEmpty is true for both null and "", so either becomes "--"; a string holding
         * only spaces has a length above zero and is returned as is.
         */
        public String getStartDate() {
            return TextUtils.isEmpty(startDate) ? "--" : startDate;
        }

        /**
         * Stores "" for null; getStartDate still shows "--" for it, because it tests emptiness,
         * not null.
         */
        public void setStartDate(String startDate) {
            this.startDate = startDate == null ? "" : startDate;
        }

        public String getOperName() {
            return TextUtils.isEmpty(operName) ? "--" : operName;
        }

        public void setOperName(String operName) {
            this.operName = operName == null ? "" : operName;
        }

        public String getRegistCapi() {
            return TextUtils.isEmpty(registCapi) ? "--" : registCapi;
        }

        /**
         * A null passed here reads back as "--" from getRegistCapi, the same as a value left
         * absent by parsing.
         */
        public void setRegistCapi(String registCapi) {
            this.registCapi = registCapi == null ? "" : registCapi;
        }

        public String getCreditNo() {
            return creditNo == null ? "" : creditNo;
        }

        public void setCreditNo(String creditNo) {
            this.creditNo = creditNo;
        }
    }
}
