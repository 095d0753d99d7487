/*
 * Holds one slice of an organization's investment-preference chart: a name, a count, a ratio and a
 * screen value, all as strings.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 机构投资偏好（饼图）
 */
public class GetOrgPreferResponseBean implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("num")
    private String num;

    @SerializedName("ratio")
    private String ratio;

    @SerializedName("screen")
    private String screen;

    public String getName() {
        return null == name ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Count and ratio default to "0" instead of an empty string, so a missing value reads as zero.
     */
    public String getNum() {
        return null == num ? "0" : num;
    }

    public String getRatio() {
        return null == ratio ? "0" : ratio;
    }

    public String getScreen() {
        return null == screen ? "" : screen;
    }
}
