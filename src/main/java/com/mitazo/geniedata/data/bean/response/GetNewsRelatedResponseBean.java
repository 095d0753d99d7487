/*
 * Holds one person or agency tag entry that Gson fills from a JSON response, with each field bound
 * to its JSON key by @SerializedName. Every getter returns an empty string in place of null, so
 * callers can display or compare values without null checks. Setters store whatever they are
 * given, including null. The class is Serializable, so an instance can travel through Java
 * serialization as a whole.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 获取独立的人物标签项
 */

public class GetNewsRelatedResponseBean implements Serializable {

    /**
     * The annotation string, not the field name, decides which JSON key fills the field, so
     * renaming a field is harmless but editing the key string breaks the mapping.
     */
    @SerializedName("name")
    private String name;

    @SerializedName("icon")
    private String icon;

    @SerializedName("ticket")
    private String ticket;

    @SerializedName("person_type")
    private String personType;

    @SerializedName("position")
    private String position;

    @SerializedName("agency_type")
    private String agencyType;

    @SerializedName("company")
    private String company;

    @SerializedName("scope")
    private String scope;

    @SerializedName("business")
    private String business;

    @SerializedName("round")
    private String round;

    /**
     * Kept as text rather than parsed, so a value such as "1980" reaches callers unchanged and
     * comparisons are string comparisons.
     */
    @SerializedName("born_year")
    private String bornYear;

    @SerializedName("region")
    private String region;

    @SerializedName("city")
    private String city;

    @SerializedName("type")
    private String type;

    public String getName() {
        // A key missing from the JSON leaves the field null, so this returns "" instead; every
        // getter below follows the same rule.
        return null == name ? "" : name;
    }

    public void setName(String name) {
        // Null is stored as given, and a later getName() still reads it back as "".
        this.name = name;
    }

    public String getTicket() {
        return null == ticket ? "" : ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getType() {
        return null == type ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIcon() {
        return null == icon ? "" : icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPersonType() {
        return null == personType ? "" : personType;
    }

    public void setPersonType(String personType) {
        this.personType = personType;
    }

    public String getCompany() {
        return null == company ? "" : company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPosition() {
        return null == position ? "" : position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getScope() {
        return null == scope ? "" : scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getBusiness() {
        return null == business ? "" : business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getRound() {
        return null == round ? "" : round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getBornYear() {
        return null == bornYear ? "" : bornYear;
    }

    public void setBornYear(String bornYear) {
        this.bornYear = bornYear;
    }

    public String getAgencyType() {
        return null == agencyType ? "" : agencyType;
    }

    public void setAgencyType(String agencyType) {
        this.agencyType = agencyType;
    }

    public String getRegion() {
        return null == region ? "" : region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCity() {
        return null == city ? "" : city;
    }

    public void setCity(String city) {
        // No validation happens here either, so null and "" both read back as "" and cannot be
        // told apart through the getter.
        this.city = city;
    }
}
