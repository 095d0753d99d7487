/*
 * Represents one entry of a project's funding history: time, round, money, investor text, article
 * id and an investment sign, all as strings. It is Serializable, and its getters return an empty
 * string for any null field.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 项目 融资历程
 */
public class GetItemInvestResponseBean implements Serializable {

    @SerializedName("invest_time")
    private String investTime;

    @SerializedName("invest_round")
    private String investRound;

    @SerializedName("money")
    private String money;

    @SerializedName("investor_str")
    private String investorStr;

    @SerializedName("article_id")
    private String articleId;

    @SerializedName("invest_sign")
    private String investSign;

    public String getInvestTime() {
        return null == investTime ? "" : investTime;
    }

    /**
     * Setters store the raw argument; null is allowed and makes the matching getter return an
     * empty string again. Round and investment sign have no setters, so after parsing they cannot
     * be changed through this class.
     */
    public void setInvestTime(String investTime) {
        this.investTime = investTime;
    }

    public String getInvestRound() {
        return null == investRound ? "" : investRound;
    }

    public String getMoney() {
        return null == money ? "" : money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getInvestorStr() {
        return null == investorStr ? "" : investorStr;
    }

    public void setInvestorStr(String investorStr) {
        this.investorStr = investorStr;
    }

    public String getArticleId() {
        return null == articleId ? "" : articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getInvestSign() {
        return null == investSign ? "" : investSign;
    }
}
