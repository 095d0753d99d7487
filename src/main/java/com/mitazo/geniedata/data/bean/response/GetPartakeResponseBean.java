/*
 * Represents one person taking part in a project: a name, icon, position, description and ticket,
 * plus an object with its type and ticket. It is Serializable. Every field has a getter that maps
 * null to an empty string, and each field also has a plain setter.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 项目 参与人物
 */
public class GetPartakeResponseBean implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("icon")
    private String icon;

    @SerializedName("object")
    private String object;

    @SerializedName("position")
    private String position;

    @SerializedName("desc")
    private String desc;

    /**
     * ticket and object_ticket are separate keys; each getter reads only its own field.
     */
    @SerializedName("ticket")
    private String ticket;

    /**
     * The object type is a string, not a number, so compare it as text; if absent, it reads as an
     * empty string.
     */
    @SerializedName("object_type")
    private String objectType;

    @SerializedName("object_ticket")
    private String objectTicket;

    public String getName() {
        return null == name ? "" : name;
    }

    /**
     * Setters write the value as given, so passing null brings back the getter's empty-string
     * result.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return null == icon ? "" : icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getObject() {
        return null == object ? "" : object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public String getPosition() {
        return null == position ? "" : position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getDesc() {
        return null == desc ? "" : desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTicket() {
        return null == ticket ? "" : ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getObjectType() {
        return null == objectType ? "" : objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String getObjectTicket() {
        return null == objectTicket ? "" : objectTicket;
    }

    public void setObjectTicket(String objectTicket) {
        this.objectTicket = objectTicket;
    }
}
