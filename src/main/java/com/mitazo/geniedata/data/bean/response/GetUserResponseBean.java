/*
 * Gson-mapped user profile read from a JSON response, with every field a string except the audit
 * list. Each getter substitutes a default for a key absent from the JSON, mostly an empty string,
 * so callers can display values without null checks. Only the icon has a setter and can be
 * replaced after parsing.
 */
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

    /**
     * A missing audit array is lazily replaced by an empty list stored in the field, so every
     * later call returns that same list and changes made to it stay in this bean.
     */
    public List<String> getAudit() {
        if (null == audit) {
            audit = new ArrayList<>();
        }
        return audit;
    }

    /**
     * Unlike the fans, follow and track counters, which default to an empty string, a missing
     * unread count reads as "0", so it shows as zero rather than blank.
     */
    public String getUnReadCount() {
        return null == unReadCount ? "0" : unReadCount;
    }

    public String getFansCount() {
        return null == fansCount ? "" : fansCount;
    }

    public String getFollowCount() {
        return null == followCount ? "" : followCount;
    }

    public String getTrackCount() {
        return null == trackCount ? "" : trackCount;
    }

    public String getExpireTime() {
        return null == expireTime ? "" : expireTime;
    }

    public String getPersonTicket() {
        return null == personTicket ? "" : personTicket;
    }
}
