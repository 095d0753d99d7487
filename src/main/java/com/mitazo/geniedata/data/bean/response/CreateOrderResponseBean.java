/*
 * Gson model holding the trade number of a newly created order, or an empty string if none came
 * back.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

/**
 * 创建会员订单
 */
public class CreateOrderResponseBean {

    @SerializedName("out_trade_no")
    private String outTradeNo;

    public String getOutTradeNo() {
        return outTradeNo == null ? "" : outTradeNo;
    }
}
