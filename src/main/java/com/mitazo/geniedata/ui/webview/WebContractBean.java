/*
 * Holds one record parsed by Gson. Each field is filled from the JSON key named in its
 * SerializedName annotation. Every String getter returns "" in place of null. This covers keys
 * that are absent, keys sent as JSON null, and setters called with null, so callers can use the
 * result without a null check. The class implements Serializable, so an instance can be put into
 * an Intent or Bundle as a whole.
 */
package com.mitazo.geniedata.ui.webview;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WebContractBean implements Serializable {

    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "bus")
    private String bus;
    @SerializedName(value = "sub")
    private String sub;
    @SerializedName(value = "icon")
    private String icon;
    @SerializedName(value = "desc")
    private String desc;
    @SerializedName(value = "ticket")
    private String ticket;
    @SerializedName(value = "type")
    private String type;

    /**
     * Unlike the string fields, the ints have no null form. A missing "x" or "y" key leaves the
     * Java default of 0, so 0 cannot be told apart from an absent value.
     */
    @SerializedName(value = "x")
    private int x;
    @SerializedName(value = "y")
    private int y;

    /**
     * Only the getter replaces null. The field itself may still hold null, which is what gets
     * serialized.
     */
    public String getName() {
        return null == name ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBus() {
        return null == bus ? "" : bus;
    }

    public void setBus(String bus) {
        this.bus = bus;
    }

    public String getSub() {
        return null == sub ? "" : sub;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }

    public String getIcon() {
        return null == icon ? "" : icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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

    public String getType() {
        return null == type ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
