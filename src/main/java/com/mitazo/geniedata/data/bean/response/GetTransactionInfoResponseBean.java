/*
 * Represents a project's transaction info in two parts: financing, with round and amount, and
 * shares, with amount. Gson maps each part from its JSON key. Each outer getter creates and stores
 * an empty part when the key is absent, and each part's getters turn null into "", so a chain such
 * as getFinancing().getAmount() never meets a null.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 项目 交易信息（融资需求、老股）
 */
public class GetTransactionInfoResponseBean implements Serializable {

    @SerializedName("financing")
    private FinancingBean financing;

    @SerializedName("shares")
    private SharesBean shares;

    /**
     * No setter exists for either part. The lazily created bean is kept in the field, so setters
     * called on it persist in this object.
     */
    public FinancingBean getFinancing() {
        if (null == financing) {
            financing = new FinancingBean();
        }
        return financing;
    }

    public SharesBean getShares() {
        if (null == shares) {
            shares = new SharesBean();
        }
        return shares;
    }

    /**
     * The amount is a raw string and the getter returns "" when it is missing, so callers that
     * need a number must parse it and handle the empty case.
     */
    public static class FinancingBean implements Serializable {

        @SerializedName("round")
        private String round;

        @SerializedName("amount")
        private String amount;

        public String getRound() {
            return null == round ? "" : round;
        }

        public void setRound(String round) {
            this.round = round;
        }

        public String getAmount() {
            return null == amount ? "" : amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }

    public static class SharesBean implements Serializable {

        @SerializedName("amount")
        private String amount;

        public String getAmount() {
            return null == amount ? "" : amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
