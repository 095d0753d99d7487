/*
 * Gathers every field of a financing demand submission into one object that Gson serializes under
 * the annotated keys. It also implements Serializable, so the whole object can go through Java
 * serialization. The string getters return an empty string for unset fields, while the setters
 * store null as given. sharesType is a primitive int that starts at 0.
 */
package com.mitazo.geniedata.data.bean.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 保存融资需求请求参数
 */
public class SaveFinancingDemandRequestBean extends BaseRequestBean implements Serializable{
    @SerializedName("product")
    private String product;
    @SerializedName("round")
    private String round;
    /**
     * money holds the amount as a string with no parsing or range check, and its currency travels
     * under a separate key.
     */
    @SerializedName("money")
    private String money;
    @SerializedName("currency")
    private String currency;
    @SerializedName("remarks")
    private String remarks;
    @SerializedName("ticket")
    private String ticket;
    /**
     * sharesType reads 0 until setSharesType is called; with default Gson settings, primitive
     * fields are written, so an untouched bean still sends 0 under shares_type.
     */
    @SerializedName("shares_type")
    private int sharesType;
    @SerializedName("name")
    private String name;
    @SerializedName("phone")
    private String phone;
    @SerializedName("company")
    private String company;
    @SerializedName("email")
    private String email;
    @SerializedName("card")
    private String card;

    public String getProduct() {
        if (product == null)
            return "";
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getRound() {
        if (round == null)
            return "";
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    /**
     * Returns an empty string when no amount was set, so through the getter a field left unset and
     * one set to the empty string look the same.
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

    public String getTicket() {
        if (ticket == null)
            return "";
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public int getSharesType() {
        return sharesType;
    }

    public void setSharesType(int sharesType) {
        this.sharesType = sharesType;
    }

    /**
     * The personal fields from here down follow the same rule: a null field reads as an empty
     * string, and any other value is returned as stored.
     */
    public String getName() {
        if (name == null)
            return "";
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        if (phone == null)
            return "";
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCompany() {
        if (company == null)
            return "";
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getEmail() {
        if (email == null)
            return "";
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCard() {
        if (card == null)
            return "";
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }
}
