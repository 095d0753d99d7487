/*
 * Gson-mapped payload for a tapped web image: the list of image urls and the index of the one
 * tapped.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 网页中点击的图片（预览）
 */
public class WebUrlBean implements Serializable {

    @SerializedName("list")
    private List<String> list;

    @SerializedName("index")
    private int index;

    /**
     * A missing list is replaced by an empty list stored in the field, so this getter never
     * returns null. A missing index deserializes to 0.
     */
    public List<String> getList() {
        if (null == list) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public int getIndex() {
        return index;
    }
}
