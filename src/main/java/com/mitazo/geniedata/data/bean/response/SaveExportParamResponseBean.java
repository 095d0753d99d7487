/*
 * Maps a JSON response with keys order_id, max_num and rest_num into an order identifier and two
 * counts, exposed through plain getters and setters.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SaveExportParamResponseBean implements Serializable {

    @SerializedName("order_id")
    private String orderId;
    /**
     * Unlike the string field, the counts stay 0 when their keys are absent, while getOrderId can
     * return null.
     */
    @SerializedName("max_num")
    private int maxNum;
    @SerializedName("rest_num")
    private int restNum;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public int getRestNum() {
        return restNum;
    }

    public void setRestNum(int restNum) {
        this.restNum = restNum;
    }

}
