/*
 * Holds one JSON object deserialized by Gson, whose @SerializedName annotations map each
 * snake_case key onto a private field. Setters store values as given, and every getter applies its
 * fallback only when reading, so the fields keep the difference between a missing value and an
 * empty one. Most string getters turn null or empty into the placeholder "--", three of them turn
 * only null into "", and the list getter creates an empty list on first read. Implementing
 * Serializable lets the whole object be passed through Java serialization.
 */
package com.mitazo.geniedata.data.bean.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson fills fields by reflection, so keys absent from the JSON leave their fields null; the
 * getters below are the layer that keeps those nulls away from callers.
 */
public class GetComBasicResponseBean implements Serializable {

    /**
     * Keys in the annotations must match the JSON exactly; renaming a field is harmless, but
     * changing an annotation string stops that value from being read.
     */
    @SerializedName("reg_address")
    private String regAddress;
    @SerializedName("com_ticket")
    private String comTicket;
    @SerializedName("com_website")
    private String comWebsite;
    @SerializedName("com_email")
    private String comEmail;
    @SerializedName("com_tel")
    private String comTel;

    @SerializedName("reg_no")
    private String regNo;
    @SerializedName("credit_no")
    private String creditNo;
    @SerializedName("org_no")
    private String orgNo;
    @SerializedName("name")
    private String name;
    @SerializedName("econ_kind")
    private String econKind;
    @SerializedName("regist_capi")
    private String registCapi;
    @SerializedName("actual_capi")
    private String actualCapi;
    @SerializedName("scope")
    private String scope;
    @SerializedName("term_start")
    private String termStart;
    @SerializedName("term_end")
    private String termEnd;
    @SerializedName("check_date")
    private String checkDate;
    @SerializedName("belong_org")
    private String belongOrg;
    @SerializedName("oper_name")
    private String operName;
    @SerializedName("once_name")
    private List<String> onceName;
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("status")
    private String status;
    @SerializedName("province_code")
    private String provinceCode;
    @SerializedName("collegues_num")
    private String colleguesNum;

    /**
     * TextUtils.isEmpty is true for both null and a zero-length string, so a stored "" or null
     * comes back as "--", while " " (one space) is returned unchanged. Every getter from here
     * through getProvinceCode follows this same rule.
     */
    public String getRegAddress() {
        return TextUtils.isEmpty(regAddress) ? "--" : regAddress;
    }

    public void setRegAddress(String regAddress) {
        this.regAddress = regAddress;
    }

    public String getComTicket() {
        return TextUtils.isEmpty(comTicket) ? "--" : comTicket;
    }

    public void setComTicket(String comTicket) {
        this.comTicket = comTicket;
    }

    public String getRegNo() {
        return TextUtils.isEmpty(regNo) ? "--" : regNo;
    }

    public void setRegNo(String regNo) {
        this.regNo = regNo;
    }

    public String getCreditNo() {
        return TextUtils.isEmpty(creditNo) ? "--" : creditNo;
    }

    public void setCreditNo(String creditNo) {
        this.creditNo = creditNo;
    }

    public String getOrgNo() {
        return TextUtils.isEmpty(orgNo) ? "--" : orgNo;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "--" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEconKind() {
        return TextUtils.isEmpty(econKind) ? "--" : econKind;
    }

    public void setEconKind(String econKind) {
        this.econKind = econKind;
    }

    public String getRegistCapi() {
        return TextUtils.isEmpty(registCapi) ? "--" : registCapi;
    }

    public void setRegistCapi(String registCapi) {
        this.registCapi = registCapi;
    }

    public String getActualCapi() {
        return TextUtils.isEmpty(actualCapi) ? "--" : actualCapi;
    }

    public void setActualCapi(String actualCapi) {
        this.actualCapi = actualCapi;
    }

    public String getScope() {
        return TextUtils.isEmpty(scope) ? "--" : scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getTermStart() {
        return TextUtils.isEmpty(termStart) ? "--" : termStart;
    }

    public void setTermStart(String termStart) {
        this.termStart = termStart;
    }

    public String getTermEnd() {
        return TextUtils.isEmpty(termEnd) ? "--" : termEnd;
    }

    public void setTermEnd(String termEnd) {
        this.termEnd = termEnd;
    }

    public String getCheckDate() {
        return TextUtils.isEmpty(checkDate) ? "--" : checkDate;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public String getBelongOrg() {
        return TextUtils.isEmpty(belongOrg) ? "--" : belongOrg;
    }

    public void setBelongOrg(String belongOrg) {
        this.belongOrg = belongOrg;
    }

    public String getOperName() {
        return TextUtils.isEmpty(operName) ? "--" : operName;
    }

    public void setOperName(String operName) {
        this.operName = operName;
    }


    public String getStartDate() {
        return TextUtils.isEmpty(startDate) ? "--" : startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStatus() {
        return TextUtils.isEmpty(status) ? "--" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public String getColleguesNum() {
        return TextUtils.isEmpty(colleguesNum) ? "--" : colleguesNum;
    }

    public void setColleguesNum(String colleguesNum) {
        this.colleguesNum = colleguesNum;
    }

    public String getProvinceCode() {
        return TextUtils.isEmpty(provinceCode) ? "--" : provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    /**
     * Unlike the getters above, only null is replaced, and with "" rather than "--", so a stored
     * empty string is returned as an empty string and callers can test this value with isEmpty.
     */
    public String getComWebsite() {
        return comWebsite == null ? "" : comWebsite;
    }

    public void setComWebsite(String comWebsite) {
        this.comWebsite = comWebsite;
    }

    public String getComEmail() {
        return comEmail == null ? "" : comEmail;
    }

    public void setComEmail(String comEmail) {
        this.comEmail = comEmail;
    }

    public String getComTel() {
        return comTel == null ? "" : comTel;
    }

    public void setComTel(String comTel) {
        this.comTel = comTel;
    }

    /**
     * The first read on a null field creates an ArrayList and stores it, so later calls return
     * that same list and any elements a caller adds stay in the bean; after setOnceName, the given
     * list itself is returned.
     */
    public List<String> getOnceName() {
        if (onceName == null) {
            onceName = new ArrayList<>();
        }
        return onceName;
    }

    /**
     * Passing null here is allowed; the next getOnceName call replaces it with a new empty list.
     */
    public void setOnceName(List<String> onceName) {
        this.onceName = onceName;
    }
}
