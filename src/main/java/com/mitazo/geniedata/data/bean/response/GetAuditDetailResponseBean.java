/*
 * Gson model for the details of one verification request: its state, personal and company fields,
 * the chosen field, round and area lists, and a list of review steps. Text getters swap null for
 * "". Each list getter creates an empty list on the first call and keeps it, so the same list
 * comes back every time and edits to it persist on this object.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 认证详情
 */
public class GetAuditDetailResponseBean {

    @SerializedName("audit_state")
    private String auditState;
    @SerializedName("name")
    private String name;
    @SerializedName("company")
    private String company;
    @SerializedName("position")
    private String position;
    @SerializedName("wechat")
    private String wechat;
    @SerializedName("email")
    private String email;
    @SerializedName("card")
    private String card;
    @SerializedName("field")
    private List<String> field;
    @SerializedName("round")
    private List<String> round;
    @SerializedName("area")
    private List<String> area;
    /**
     * Each entry is one review step with its code, status text, tip and time.
     */
    @SerializedName("state")
    private List<StateBean> state;

    public String getAuditState() {
        return auditState == null ? "" : auditState;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getCompany() {
        return company == null ? "" : company;
    }

    public String getPosition() {
        return position == null ? "" : position;
    }

    public String getWechat() {
        return wechat == null ? "" : wechat;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public String getCard() {
        return card == null ? "" : card;
    }

    public List<String> getField() {
        if (field == null) {
            field = new ArrayList<>();
        }
        return field;
    }

    public List<String> getRound() {
        if (round == null) {
            round = new ArrayList<>();
        }
        return round;
    }

    public List<String> getArea() {
        if (area == null) {
            area = new ArrayList<>();
        }
        return area;
    }

    public List<StateBean> getState() {
        if (state == null) {
            state = new ArrayList<>();
        }
        return state;
    }

    /**
     * 审核进度
     */
    public static class StateBean {

        @SerializedName("code")
        private String code;
        @SerializedName("status")
        private String status;
        @SerializedName("tips")
        private String tips;
        @SerializedName("time")
        private String time;

        /**
         * Code and status stay strings, and an absent value reads as "" rather than "0".
         */
        public String getCode() {
            return code == null ? "" : code;
        }

        public String getStatus() {
            return status == null ? "" : status;
        }

        public String getTips() {
            return tips == null ? "" : tips;
        }

        public String getTime() {
            return time == null ? "" : time;
        }
    }
}
