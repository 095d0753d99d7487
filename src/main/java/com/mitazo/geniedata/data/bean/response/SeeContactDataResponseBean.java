/*
 * Gson-mapped contact person of an entrustment: name, position, phone, WeChat id and email, all
 * strings. Getters turn a missing key into an empty string. Every field except tel has a setter,
 * so callers can overwrite the name, position, WeChat and email after parsing while the phone
 * number stays as the server sent it.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 查看委托联系人
 */
public class SeeContactDataResponseBean implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("position")
    private String position;

    @SerializedName("tel")
    private String tel;

    @SerializedName("wechat")
    private String wechat;

    @SerializedName("email")
    private String email;

    public String getName() {
        return null == name ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPosition() {
        return null == position ? "" : position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getTel() {
        return null == tel ? "" : tel;
    }

    public String getWechat() {
        return null == wechat ? "" : wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getEmail() {
        return null == email ? "" : email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
