/*
 * Holds the filter and sort choices for an agency list request as strings that Gson writes under
 * the snake_case keys in each @SerializedName. Each getter turns an unset (null) field into an
 * empty string, so code that builds a request from these getters never sees null. Gson reads the
 * fields directly, so this fallback does not change the JSON itself.
 */
package com.mitazo.geniedata.data.bean.request;

import com.google.gson.annotations.SerializedName;

/**
 * 获得创投机构列表请求参数
 */

public class GetAgencyListRequestBean extends BaseRequestBean {
    /**
     * area : 地区
     * scope : 领域
     * round : 轮次
     * born_year: 成立年
     * sort : 排序
     */

    @SerializedName("area")
    private String area;
    @SerializedName("scope")
    private String scope;
    @SerializedName("round")
    private String round;
    @SerializedName("sort")
    private String sort;
    /**
     * The Java name says date but the key is born_year; renaming the field leaves the JSON key
     * unchanged, because only the annotation sets it.
     */
    @SerializedName("born_year")
    private String bornDate;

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
