/*
 * Holds three string filters for a case list request; Gson maps them to the annotated keys, and
 * each getter returns an empty string when its field was never set.
 */
package com.mitazo.geniedata.data.bean.request;

import com.google.gson.annotations.SerializedName;

/**
 * 机构融资案例列表请求参数
 */

public class GetOrgFaCaseRequestBean extends BaseRequestBean {
    /**
     * The field named time is sent under the invest_time key.
     */
    @SerializedName("invest_time")
    private String time;
    @SerializedName("round")
    private String round;
    @SerializedName("scope")
    private String scope;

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

    public String getTime() {
        if (time == null)
            return "";
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
