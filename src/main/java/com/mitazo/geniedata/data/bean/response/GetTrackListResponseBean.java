/*
 * Gson-mapped track entry with a tag and its product count, both kept as strings. A missing tag
 * reads as an empty string and a missing count reads as "0".
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 赛道列表
 */
public class GetTrackListResponseBean implements Serializable {

    @SerializedName("tag")
    private String tag;

    @SerializedName("product_count")
    private String productCount;

    public String getTag() {
        return null == tag ? "" : tag;
    }

    public String getProductCount() {
        return null == productCount ? "0" : productCount;
    }
}
