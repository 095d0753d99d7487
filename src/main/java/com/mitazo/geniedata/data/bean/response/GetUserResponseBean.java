package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息
 */
public class GetUserResponseBean implements Serializable {

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("icon")
    private String icon;

    @SerializedName("role")
    private String role;

    @SerializedName("is_auth")
    private String isAuth;

    @SerializedName("audit")
    private List<String> audit;

    @SerializedName("un_read_count")
    private String unReadCount;

    @SerializedName("fans_count")
    private String fansCount;

    @SerializedName("follow_count")
    private String followCount;

    @SerializedName("track_count")
    private String trackCount;

    @SerializedName("expire_time")
    private String expireTime;

    @SerializedName("person_ticket")
    private String personTicket;

    public String getNickname() {
        return null == nickname ? "" : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public void setRole(String role) {
        this.role = role;
    }

    public String getIsAuth() {
        return null == isAuth ? "" : isAuth;
    }

    public void setIsAuth(String isAuth) {
        this.isAuth = isAuth;
    }

    public List<String> getAudit() {
        if (null == audit) {
            audit = new ArrayList<>();
        }
        return audit;
    }

    public void setAudit(List<String> audit) {
        this.audit = audit;
    }

    public String getUnReadCount() {
        return null == unReadCount ? "0" : unReadCount;
    }

    public void setUnReadCount(String unReadCount) {
        this.unReadCount = unReadCount;
    }

    public String getFansCount() {
        return null == fansCount ? "" : fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public String getFollowCount() {
        return null == followCount ? "" : followCount;
    }

    public void setFollowCount(String followCount) {
        this.followCount = followCount;
    }

    public String getTrackCount() {
        return null == trackCount ? "" : trackCount;
    }

    public void setTrackCount(String trackCount) {
        this.trackCount = trackCount;
    }

    public String getExpireTime() {
        return null == expireTime ? "" : expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getPersonTicket() {
        return null == personTicket ? "" : personTicket;
    }

    public void setPersonTicket(String personTicket) {
        this.personTicket = personTicket;
    }
}
