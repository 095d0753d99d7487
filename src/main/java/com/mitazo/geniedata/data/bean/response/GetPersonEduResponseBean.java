/*
 * Holds one education entry for a person: a name, icon, education text and a list of item strings.
 * The getters replace null with an empty string or a stored empty list.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 人物 教育经历
 */
public class GetPersonEduResponseBean implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("icon")
    private String icon;

    @SerializedName("education")
    private String education;

    @SerializedName("item_arr")
    private List<String> itemArr;

    public String getName() {
        return null == name ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return null == icon ? "" : icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getEducation() {
        return null == education ? "" : education;
    }

    /**
     * Keeps the empty list it creates, so the same list comes back on each call.
     */
    public List<String> getItemArr() {
        if (null == itemArr) {
            itemArr = new ArrayList<>();
        }
        return itemArr;
    }
}
