/*
 * Maps one membership package from JSON: a goods id, a unit fee as a double, and a cost price kept
 * as a string.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

/**
 * 会员套餐
 */
public class GetGoodsData {

    @SerializedName("goods_id")
    private String goodsId;
    @SerializedName("unit_fee")
    private double unitFee;
    @SerializedName("cost_price")
    private String costPrice;

    public String getGoodsId() {
        return goodsId == null ? "" : goodsId;
    }

    /**
     * A missing unit_fee leaves the primitive at 0.0; there is no empty-value fallback like the
     * one the string getters use.
     */
    public double getUnitFee() {
        return unitFee;
    }

    public String getCostPrice() {
        return costPrice == null ? "" : costPrice;
    }
}
