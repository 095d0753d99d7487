/*
 * Maps a smaller JSON object onto ten string fields through Gson's @SerializedName keys, with
 * setters storing raw values and getters supplying fallbacks on read. Only getRegAddress uses the
 * "--" placeholder for null or empty; the rest return "", so callers never receive null.
 */
package com.mitazo.geniedata.data.bean.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetComConciseResponseBean implements Serializable {

    @SerializedName("reg_address")
    private String regAddress;
    @SerializedName("name")
    private String name;
    @SerializedName("com_ticket")
    private String comTicket;
    @SerializedName("credit_no")
    private String creditNo;
    @SerializedName("oper_name")
    private String operName;
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("regist_capi")
    private String registCapi;
    @SerializedName("province_code")
    private String provinceCode;
    @SerializedName("province")
    private String province;
    @SerializedName("com_website")
    private String comWebsite;

    /**
     * isEmpty covers both null and "", so either one yields "--", the same rule the basic response
     * bean uses for this key.
     */
    public String getRegAddress() {
        return TextUtils.isEmpty(regAddress)?"--":regAddress;
    }

    public void setRegAddress(String regAddress) {
        this.regAddress = regAddress;
    }

    /**
     * Only null is substituted here; a stored "" passes through unchanged, so the result is never
     * null but may be empty.
     */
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

    public String getCreditNo() {
        return creditNo == null ? "" : creditNo;
    }

    public void setCreditNo(String creditNo) {
        this.creditNo = creditNo;
    }

    public String getOperName() {
        return operName == null ? "" : operName;
    }

    public void setOperName(String operName) {
        this.operName = operName;
    }

    public String getStartDate() {
        return startDate == null ? "" : startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getRegistCapi() {
        return registCapi == null ? "" : registCapi;
    }

    public void setRegistCapi(String registCapi) {
        this.registCapi = registCapi;
    }

    public String getProvinceCode() {
        return provinceCode == null ? "" : provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvince() {
        return province == null ? "" : province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * isEmpty also catches "", but since the fallback is "" as well, the result equals a plain
     * null check: null gives "" and every other value is returned as stored.
     */
    public String getComWebsite() {
        return TextUtils.isEmpty(comWebsite) ? "" : comWebsite;
    }

    public void setComWebsite(String comWebsite) {
        this.comWebsite = comWebsite;
    }
}
