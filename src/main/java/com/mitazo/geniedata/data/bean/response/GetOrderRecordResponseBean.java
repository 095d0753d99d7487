/*
 * Holds a parsed order-record response as a list of orders, each carrying the JSON keys
 * out_trade_no, total_fee, goods_num, pay_time and body. Getters turn a missing string into "" and
 * a missing list into an empty list that is stored on the bean.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单记录
 */
public class GetOrderRecordResponseBean implements Serializable {

    @SerializedName("list")
    private List<ListBean> list;

    public List<ListBean> getList() {
        if (null == list) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * The order fields have getters but no setters, so their values are whatever the parsed JSON
     * gave. An absent total_fee or goods_num reads as "", not "0", so any numeric parse of them
     * needs an empty check first.
     */
    public static class ListBean implements Serializable {

        @SerializedName("out_trade_no")
        private String outTradeNo;

        @SerializedName("total_fee")
        private String totalFee;

        @SerializedName("goods_num")
        private String goodsNum;

        @SerializedName("pay_time")
        private String payTime;

        @SerializedName("body")
        private String body;

        public String getOutTradeNo() {
            return null == outTradeNo ? "" : outTradeNo;
        }

        public String getTotalFee() {
            return null == totalFee ? "" : totalFee;
        }

        public String getGoodsNum() {
            return null == goodsNum ? "" : goodsNum;
        }

        public String getPayTime() {
            return null == payTime ? "" : payTime;
        }

        public String getBody() {
            return null == body ? "" : body;
        }
    }
}
