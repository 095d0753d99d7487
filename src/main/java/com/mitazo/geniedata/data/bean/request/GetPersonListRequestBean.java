/*
 * Collects the filters for a person list request as strings plus one int, mapped by Gson to the
 * annotated keys. The string getters replace null with an empty string. persona is a primitive, so
 * it reads 0 until it is set.
 */
package com.mitazo.geniedata.data.bean.request;

import com.google.gson.annotations.SerializedName;

/**
 * 人物列表请求参数
 */

public class GetPersonListRequestBean extends BaseRequestBean {
    /**
     * 地区
     * 领域
     * 轮次
     * 职位
     * 角色
     */
    @SerializedName("area")
    private String region;
    @SerializedName("round")
    private String round;
    @SerializedName("position")
    private String position;
    @SerializedName("scope")
    private String scope;
    /**
     * persona has no null state, so 0 is both its default and a value a caller might choose.
     */
    @SerializedName("persona")
    private int persona;

    /**
     * Returns the value Gson sends under the area key, not under a region key, or an empty string
     * when unset.
     */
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

    public String getRound() {
        if (round == null)
            return "";
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getPosition() {
        if (position == null)
            return "";
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getPersona() {
        return persona;
    }

    public void setPersona(int persona) {
        this.persona = persona;
    }
}
