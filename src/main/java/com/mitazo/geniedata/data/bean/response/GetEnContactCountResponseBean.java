/*
 * Gson model for the remaining and total contact requests, both kept as strings and returned as ""
 * when absent.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

/**
 * 委托联系次数：剩余 / 总数
 */
public class GetEnContactCountResponseBean {

    @SerializedName("surplus")
    private String surplus;
    @SerializedName("total")
    private String total;

    public String getSurplus() {
        return surplus == null ? "" : surplus;
    }

    public String getTotal() {
        return total == null ? "" : total;
    }
}
