/*
 * Holds the body of a message the client sends: several display strings and a ticket plus an int
 * type, which Gson writes under the annotated keys. It implements Serializable and does not extend
 * BaseRequestBean. String getters turn null into an empty string.
 */
package com.mitazo.geniedata.data.bean.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 客户端发送消息时，消息body工具类
 */
public class SendMsgBodyRequestBean implements Serializable {
    /**
     * name : 名称
     * icon : 图标
     * desc : 描述
     * type : 类型
     */

    @SerializedName("name")
    private String name;
    @SerializedName("icon")
    private String icon;
    /**
     * type is a primitive int, so a body built without setType carries 0, which the getter cannot
     * tell apart from an explicit 0.
     */
    @SerializedName("type")
    private int type;
    @SerializedName("desc")
    private String desc;
    /**
     * brief and ticket are not named in the header comment but follow the same null-to-empty
     * getter rule.
     */
    @SerializedName("brief")
    private String brief;
    @SerializedName("ticket")
    private String ticket;

    public String getTicket() {
        if (ticket == null)
            return "";
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getName() {
        if (name == null)
            return "";
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        if (icon == null)
            return "";
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDesc() {
        if (desc == null)
            return "";
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBrief() {
        if (brief == null)
            return "";
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }
}
