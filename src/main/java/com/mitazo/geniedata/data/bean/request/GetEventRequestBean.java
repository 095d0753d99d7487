/*
 * Carries the filters and sort order for an investment event list request. Gson maps each field to
 * its annotated key. Each string field is kept exactly as set, and its getter substitutes an empty
 * string for null. The one int field starts at 0 and has no unset state, so it behaves differently
 * from the strings.
 */
package com.mitazo.geniedata.data.bean.request;

import com.google.gson.annotations.SerializedName;

/**
 * 获得投资事件列表请求参数
 */

public class GetEventRequestBean extends BaseRequestBean {
    /**
     * region : 地区
     * scope : 领域
     * round : 轮次
     * invest_time : 投资时间
     * country : 国家
     * invest_type : 投资类型
     * sort : 排序
     */
    @SerializedName("region")
    private String region;
    @SerializedName("scope")
    private String scope;
    /**
     * sub_scope and money are keys not named in the header comment above; their getters follow the
     * same null-to-empty rule as the rest.
     */
    @SerializedName("sub_scope")
    private String subScope;
    @SerializedName("round")
    private String round;
    @SerializedName("invest_time")
    private String investTime;
    @SerializedName("money")
    private String money;
    @SerializedName("country")
    private String country;
    /**
     * investType reads 0 until setInvestType is called, so a type left unset cannot be told apart
     * from a type chosen as 0.
     */
    @SerializedName("invest_type")
    private int investType;
    @SerializedName("sort")
    private String sort;

    public String getRegion() {
        if (region == null)
            return "";
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRound() {
        if (round == null)
            return "";
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getInvestTime() {
        if (investTime == null)
            return "";
        return investTime;
    }

    public void setInvestTime(String investTime) {
        this.investTime = investTime;
    }

    public int getInvestType() {
        return investType;
    }

    public void setInvestType(int investType) {
        this.investType = investType;
    }

    /**
     * Returns the money filter as stored, or an empty string when none was set; the value stays a
     * string, so nothing here parses it or checks its range.
     */
    public String getMoney() {
        if (money == null)
            return "";

        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getScope() {
        if (scope == null)
            return "";

        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getSubScope() {
        if (subScope == null)
            return "";

        return subScope;
    }

    public void setSubScope(String subScope) {
        this.subScope = subScope;
    }

    public String getSort() {
        if (sort == null)
            return "";
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getCountry() {
        if (country == null)
            return "";
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
