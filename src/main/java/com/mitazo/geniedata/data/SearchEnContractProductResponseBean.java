/*
 * Gson model for one project found in a contact-request search; its getters turn absent fields
 * into empty strings so callers can show them without null checks.
 */
package com.mitazo.geniedata.data;

import com.google.gson.annotations.SerializedName;

/**
 * 委托联系：搜索项目
 */
public class SearchEnContractProductResponseBean {

    @SerializedName("ticket")
    private String ticket;
    @SerializedName("product")
    private String product;
    @SerializedName("icon")
    private String icon;

    public String getTicket() {
        return ticket == null ? "" : ticket;
    }

    public String getProduct() {
        return product == null ? "" : product;
    }

    public String getIcon() {
        return icon == null ? "" : icon;
    }
}
