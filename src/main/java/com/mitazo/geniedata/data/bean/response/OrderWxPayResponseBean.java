/*
 * Gson-mapped WeChat Pay unified-order parameters, each kept as a string exactly as the server
 * returned it. Each getter returns an empty string for a missing key.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 微信支付 统一下单参数
 */
public class OrderWxPayResponseBean implements Serializable {

    @SerializedName("appid")
    private String appid;

    @SerializedName("partnerid")
    private String partnerid;

    @SerializedName("prepayid")
    private String prepayid;

    @SerializedName("package")
    private String packageValue;

    @SerializedName("noncestr")
    private String noncestr;

    @SerializedName("timestamp")
    private String timestamp;

    /**
     * The signature is stored as delivered; nothing here recomputes or checks it against the other
     * fields.
     */
    @SerializedName("sign")
    private String sign;

    public String getAppid() {
        return null == appid ? "" : appid;
    }

    public String getPartnerid() {
        return null == partnerid ? "" : partnerid;
    }

    public String getPrepayid() {
        return null == prepayid ? "" : prepayid;
    }

    public String getPackageValue() {
        return null == packageValue ? "" : packageValue;
    }

    public String getNoncestr() {
        return null == noncestr ? "" : noncestr;
    }

    public String getTimestamp() {
        return null == timestamp ? "" : timestamp;
    }

    public String getSign() {
        return null == sign ? "" : sign;
    }
}
