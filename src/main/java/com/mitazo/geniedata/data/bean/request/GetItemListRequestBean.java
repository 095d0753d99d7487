/*
 * Holds the filters and sort order for an item list request as strings that Gson writes under the
 * annotated keys. Each getter returns an empty string when its field was never set, and setters
 * store values, null included, without change, so an empty getter result can mean unset or set to
 * empty.
 */
package com.mitazo.geniedata.data.bean.request;

import com.google.gson.annotations.SerializedName;

/**
 * 获得创投项目列表请求参数
 */

public class GetItemListRequestBean extends BaseRequestBean {
    /**
     * region : 地区
     * scope : 领域
     * round : 轮次
     * bornDate : 成立年
     * sort : 排序
     */
    @SerializedName("region")
    private String region;
    @SerializedName("scope")
    private String scope;
    @SerializedName("round")
    private String round;
    /**
     * Here bornDate is sent under born_date, while the agency and other list beans use born_year;
     * the annotation alone decides the key.
     */
    @SerializedName("born_date")
    private String bornDate;
    /**
     * sub_scope is not named in the header comment but follows the same null-to-empty getter rule.
     */
    @SerializedName("sub_scope")
    private String subScope;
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

    public String getRegion() {
        if (region == null)
            return "";
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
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
