/*
 * Holds a paged response of investment records: a count string and a list of entries, each a flat
 * set of string fields such as com_ticket, invest_name, stock_percentage and invest_start_date.
 * Gson fills the fields straight from the JSON keys named in the annotations and does not call the
 * setters, so a field can still hold null after parsing. Each getter therefore checks for null
 * itself and returns an empty string, and getList returns a stored empty list, so code reading the
 * values needs no null checks.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetComInvestDataResponseBean implements Serializable {

    /**
     * The count stays a string as given in the JSON; getCount yields "" if the key is missing, so
     * numeric parsing must handle that.
     */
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
     * The empty list created here is kept in the field, so a second call returns the same instance
     * and items added to it remain.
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

    /**
     * One investment entry; every field is a string, so numeric-looking values such as
     * stock_percentage or invest_regist_capi are neither parsed nor formatted here.
     */
    public static class ListBean implements Serializable {
        @SerializedName("com_ticket")
        private String comTicket;
        @SerializedName("name")
        private String name;
        @SerializedName("invest_ticket")
        private String investTicket;
        @SerializedName("invest_name")
        private String investName;
        /**
         * Held exactly as given in the JSON, with no parsing or formatting applied by this class.
         */
        @SerializedName("stock_percentage")
        private String stockPercentage;
        @SerializedName("should_capi")
        private String shouldCapi;
        @SerializedName("invest_credit_no")
        private String investCreditNo;
        @SerializedName("invest_status")
        private String investStatus;
        @SerializedName("invest_oper_name")
        private String investOperName;
        @SerializedName("invest_regist_capi")
        private String investRegistCapi;
        @SerializedName("invest_start_date")
        private String investStartDate;

        public String getComTicket() {
            return comTicket == null ? "" : comTicket;
        }

        public void setComTicket(String comTicket) {
            this.comTicket = comTicket;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getInvestTicket() {
            return investTicket == null ? "" : investTicket;
        }

        public void setInvestTicket(String investTicket) {
            this.investTicket = investTicket;
        }

        public String getInvestName() {
            return investName == null ? "" : investName;
        }

        public void setInvestName(String investName) {
            this.investName = investName;
        }

        /**
         * Returns the stored text unchanged, or "" when absent; for example a field left null by
         * parsing reads as "" and never as "0".
         */
        public String getStockPercentage() {
            return stockPercentage == null ? "" : stockPercentage;
        }

        public void setStockPercentage(String stockPercentage) {
            this.stockPercentage = stockPercentage;
        }

        public String getShouldCapi() {
            return shouldCapi == null ? "" : shouldCapi;
        }

        public void setShouldCapi(String shouldCapi) {
            this.shouldCapi = shouldCapi;
        }

        public String getInvestCreditNo() {
            return investCreditNo == null ? "" : investCreditNo;
        }

        public void setInvestCreditNo(String investCreditNo) {
            this.investCreditNo = investCreditNo;
        }

        public String getInvestStatus() {
            return investStatus == null ? "" : investStatus;
        }

        public void setInvestStatus(String investStatus) {
            this.investStatus = investStatus;
        }

        public String getInvestOperName() {
            return investOperName == null ? "" : investOperName;
        }

        public void setInvestOperName(String investOperName) {
            this.investOperName = investOperName;
        }

        public String getInvestRegistCapi() {
            return investRegistCapi == null ? "" : investRegistCapi;
        }

        public void setInvestRegistCapi(String investRegistCapi) {
            this.investRegistCapi = investRegistCapi;
        }

        public String getInvestStartDate() {
            return investStartDate == null ? "" : investStartDate;
        }

        public void setInvestStartDate(String investStartDate) {
            this.investStartDate = investStartDate;
        }
    }
}
