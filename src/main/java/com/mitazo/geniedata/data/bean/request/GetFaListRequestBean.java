/*
 * Holds the filter and sort values for a list request as strings that Gson maps to the keys in
 * each @SerializedName. Getters hand back an empty string in place of null, so callers can append
 * or compare them without a null check. Setters store whatever they are given, null included.
 */
package com.mitazo.geniedata.data.bean.request;

import com.google.gson.annotations.SerializedName;

/**
 * 获得融资企业列表请求参数
 */

public class GetFaListRequestBean extends BaseRequestBean {
    /**
     * 地区
     * 领域
     * 轮次
     * 成立年
     */

    @SerializedName("area")
    private String area;
    @SerializedName("scope")
    private String scope;
    @SerializedName("round")
    private String round;
    /**
     * The Java name bornDate is sent under the born_year key.
     */
    @SerializedName("born_year")
    private String bornDate;
    @SerializedName("sort")
    private String sort;

    public String getSort() {
        if (sort == null)
            return "";
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getArea() {
        if (area == null)
            return "";
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getScope() {
        if (scope == null)
            return "";
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getRound() {
        if (round == null)
            return "";
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getBornDate() {
        if (bornDate == null)
            return "";
        return bornDate;
    }

    public void setBornDate(String bornDate) {
        this.bornDate = bornDate;
    }
}
