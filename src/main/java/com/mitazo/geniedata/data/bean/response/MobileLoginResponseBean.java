/*
 * Gson-mapped result of a phone-number login: the user id plus nickname, icon, role and auth
 * state. All values stay strings and each getter returns an empty string when the key was absent,
 * so a response without uid yields an empty uid. Only the icon has a setter for replacing it after
 * parsing.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 手机号登录
 */
public class MobileLoginResponseBean implements Serializable {

    @SerializedName("uid")
    private String uid;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("icon")
    private String icon;

    @SerializedName("role")
    private String role;

    @SerializedName("is_auth")
    private String isAuth;

    public String getUid() {
        return null == uid ? "" : uid;
    }

    public String getNickname() {
        return null == nickname ? "" : nickname;
    }

    public String getIcon() {
        return null == icon ? "" : icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getRole() {
        return null == role ? "" : role;
    }

    public String getIsAuth() {
        return null == isAuth ? "" : isAuth;
    }
}
