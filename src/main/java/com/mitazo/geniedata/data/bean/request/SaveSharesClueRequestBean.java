/*
 * Holds four string fields for a share clue submission, which Gson maps to keys of the same names.
 * It does not extend BaseRequestBean, so it carries only these fields, and it implements
 * Serializable directly.
 */
package com.mitazo.geniedata.data.bean.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 保存股份线索请求参数
 */
public class SaveSharesClueRequestBean implements Serializable{
    @SerializedName("ticket")
    private String ticket;
    @SerializedName("money")
    private String money;
    @SerializedName("currency")
    private String currency;
    @SerializedName("remarks")
    private String remarks;

    public String getTicket() {
        if (ticket == null)
            return "";
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    /**
     * Like every getter here, this returns an empty string for a null field, while the setters
     * accept null unchanged.
     */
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
}
