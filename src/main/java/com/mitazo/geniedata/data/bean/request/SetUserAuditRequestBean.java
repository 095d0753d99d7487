/*
 * Gathers the fields a user submits for an audit into one object that Gson maps to the annotated
 * keys. All eleven fields are strings, so no field has a numeric default to watch for. Each getter
 * returns an empty string when its field is null, while setters store null as given. Nothing in
 * this class validates or trims a value.
 */
package com.mitazo.geniedata.data.bean.request;

import com.google.gson.annotations.SerializedName;

/**
 * 设置认证信息请求参数
 */

public class SetUserAuditRequestBean extends BaseRequestBean {
    /**
     * name : 姓名
     * wechat : 微信号
     * field : 领域
     * round : 轮次
     * area : 地区
     * email : 邮箱
     * company : 公司
     * card : 名片
     * code : 验证码
     * audit_type : 认证类型
     * position : 职位
     */

    @SerializedName("name")
    private String name;
    @SerializedName("wechat")
    private String wechat;
    @SerializedName("field")
    private String field;
    @SerializedName("round")
    private String round;
    @SerializedName("area")
    private String area;
    @SerializedName("email")
    private String email;
    @SerializedName("company")
    private String company;
    @SerializedName("card")
    private String card;
    @SerializedName("code")
    private String code;
    /**
     * auditType is a string here, not an int like the type fields of other beans, so its value is
     * sent as text exactly as set.
     */
    @SerializedName("audit_type")
    private String auditType;
    @SerializedName("position")
    private String position;

    /**
     * Every getter in this class follows this pattern: null becomes an empty string, and any other
     * value is returned as stored.
     */
    public String getName() {
        if (name == null)
            return "";
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWechat() {
        if (wechat == null)
            return "";
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getEmail() {
        if (email == null)
            return "";
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCard() {
        if (card == null)
            return "";
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    /**
     * Returns an empty string if no code was set, so a caller checking for a code should test
     * isEmpty rather than null.
     */
    public String getCode() {
        if (code == null)
            return "";
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAuditType() {
        if (auditType == null)
            return "";
        return auditType;
    }

    public void setAuditType(String auditType) {
        this.auditType = auditType;
    }

    public String getField() {
        if (field == null)
            return "";
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getRound() {
        if (round == null)
            return "";
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getArea() {
        if (area == null)
            return "";
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCompany() {
        if (company == null)
            return "";
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPosition() {
        if (position == null)
            return "";
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
