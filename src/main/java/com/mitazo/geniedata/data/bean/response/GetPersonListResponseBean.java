/*
 * Holds a parsed person list: a count string and a list of people. Each person has a name, icon,
 * ticket, type text and a type_arr list of strings. Each person also has the linked object with
 * its type and ticket, a position, a desc, and is_follow and is_audit flags kept as strings.
 * Getters shield callers from null: most strings default to "", count and object_type default to
 * "0", and both lists default to empty lists that are stored back on the bean.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取人物列表
 */
public class GetPersonListResponseBean implements Serializable {

    @SerializedName("count")
    private String count;

    @SerializedName("list")
    private List<ListBean> list;

    /**
     * Defaults to "0" so that Integer.parseInt on a missing count yields 0. Both null and "" would
     * throw a NumberFormatException.
     */
    public String getCount() {
        return null == count ? "0" : count;
    }

    /**
     * The list is created once when it is null and then stored, so repeated calls share one
     * instance.
     */
    public List<ListBean> getList() {
        if (null == list) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        @SerializedName("name")
        private String name;

        @SerializedName("icon")
        private String icon;

        @SerializedName("ticket")
        private String ticket;

        @SerializedName("type_str")
        private String typeStr;

        /**
         * Gson fills this from a JSON array of strings. A missing or null key leaves it null until
         * getTypeArr replaces it.
         */
        @SerializedName("type_arr")
        private List<String> typeArr;

        @SerializedName("object")
        private String object;

        @SerializedName("object_type")
        private String objectType;

        @SerializedName("object_ticket")
        private String objectTicket;

        @SerializedName("position")
        private String position;

        @SerializedName("desc")
        private String desc;

        @SerializedName("is_follow")
        private String isFollow;

        @SerializedName("is_audit")
        private String isAudit;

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

        public String getTicket() {
            return null == ticket ? "" : ticket;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }

        public String getTypeStr() {
            return null == typeStr ? "" : typeStr;
        }

        public void setTypeStr(String typeStr) {
            this.typeStr = typeStr;
        }

        /**
         * Like getList, this stores the empty list on the first null read, so adding entries to
         * the result changes this person's typeArr.
         */
        public List<String> getTypeArr() {
            if (null == typeArr) {
                typeArr = new ArrayList<>();
            }
            return typeArr;
        }

        public void setTypeArr(List<String> typeArr) {
            this.typeArr = typeArr;
        }

        public String getObject() {
            return null == object ? "" : object;
        }

        public void setObject(String object) {
            this.object = object;
        }

        /**
         * Defaults to "0" instead of "". Code that compares or parses the type therefore sees "0"
         * for a person with no object_type.
         */
        public String getObjectType() {
            return null == objectType ? "0" : objectType;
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

        /**
         * isFollow and isAudit are strings, not booleans. An absent flag reads as "", so an
         * equality test against any non-empty marker fails for it.
         */
        public String getIsFollow() {
            return null == isFollow ? "" : isFollow;
        }

        public void setIsFollow(String isFollow) {
            this.isFollow = isFollow;
        }

        public String getIsAudit() {
            return null == isAudit ? "" : isAudit;
        }

        public void setIsAudit(String isAudit) {
            this.isAudit = isAudit;
        }
    }
}
