/*
 * Holds two payment-method display flags read from the keys wx_pay and ali_pay; each getter
 * returns an empty string when its key is absent or null.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 支付方式显示控制
 */
public class GetPayTabControlResponseBean implements Serializable {

    @SerializedName("wx_pay")
    private String wxPay;

    @SerializedName("ali_pay")
    private String aliPay;

    public String getWxPay() {
        return null == wxPay ? "" : wxPay;
    }

    public String getAliPay() {
        return null == aliPay ? "" : aliPay;
    }
}
