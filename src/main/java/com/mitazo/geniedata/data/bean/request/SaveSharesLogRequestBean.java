/*
 * Holds the string fields of a share log submission under Gson keys of the same names. It
 * implements Serializable and does not extend BaseRequestBean. Every getter maps null to an empty
 * string, so a field left unset reads the same as one set to the empty string.
 */
package com.mitazo.geniedata.data.bean.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 保存股份记录请求参数
 */
public class SaveSharesLogRequestBean implements Serializable{
    @SerializedName("product")
    private String product;
    /**
     * Amount and currency are kept as separate strings; nothing here converts or checks either
     * one.
     */
    @SerializedName("money")
    private String money;
    @SerializedName("currency")
    private String currency;
    @SerializedName("remarks")
    private String remarks;
    @SerializedName("ticket")
    private String ticket;

    public String getProduct() {
        if (product == null)
            return "";
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getMoney() {
        if (money == null)
            return "";
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCurrency() {
        if (currency == null)
            return "";
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getRemarks() {
        if (remarks == null)
            return "";
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getTicket() {
        if (ticket == null)
            return "";
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
