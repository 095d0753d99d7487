/*
 * Gson-mapped version-check result with an upgrade flag and a download url as strings. Getters
 * return an empty string for absent keys, and the url can be replaced after parsing through its
 * setter.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 版本更新
 */
public class GetVersionDataResponseBean implements Serializable {

    @SerializedName("upgrade")
    private String upgrade;

    @SerializedName("url")
    private String url;

    public String getUpgrade() {
        return null == upgrade ? "" : upgrade;
    }

    public String getUrl() {
        return null == url ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
