/*
 * Gson-mapped hot-search entry with a name, trend and index, each kept as a string. Getters give
 * an empty string for a missing key, and only the name can be changed after parsing.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 热门搜索
 */
public class SearchTopsResponseBean implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("trend")
    private String trend;

    @SerializedName("index")
    private String index;

    public String getName() {
        return null == name ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTrend() {
        return null == trend ? "" : trend;
    }

    public String getIndex() {
        return null == index ? "" : index;
    }
}
