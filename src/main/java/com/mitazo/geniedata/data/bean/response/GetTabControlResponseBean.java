/*
 * Gson-mapped holder for the home tab flag read from the is_show key; the getter turns a missing
 * key into an empty string.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 首页 tab 显示控制
 */
public class GetTabControlResponseBean implements Serializable {

    @SerializedName("is_show")
    private String isShow;

    public String getIsShow() {
        return null == isShow ? "" : isShow;
    }
}
