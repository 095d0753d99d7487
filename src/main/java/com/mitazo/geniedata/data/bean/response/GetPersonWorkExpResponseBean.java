/*
 * Holds a parsed work history as a count string and a list of entries. Each entry has the object
 * name, object_icon, object_type, object_ticket, position and is_leave. Getters replace null with
 * "" for most strings, with "0" for count and object type, and with an empty list kept on the bean
 * for list.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 人物 工作经历
 */
public class GetPersonWorkExpResponseBean implements Serializable {

    @SerializedName("count")
    private String count;

    @SerializedName("list")
    private List<ListBean> list;

    /**
     * Returns "0" when absent, so Integer.parseInt gives 0 instead of throwing a
     * NumberFormatException on null or "".
     */
    public String getCount() {
        return null == count ? "0" : count;
    }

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

        @SerializedName("object")
        private String object;

        @SerializedName("object_icon")
        private String objectIcon;

        @SerializedName("object_type")
        private String objectType;

        @SerializedName("object_ticket")
        private String objectTicket;

        @SerializedName("position")
        private String position;

        @SerializedName("is_leave")
        private String isLeave;

        public String getObject() {
            return null == object ? "" : object;
        }

        public void setObject(String object) {
            this.object = object;
        }

        public String getObjectIcon() {
            return null == objectIcon ? "" : objectIcon;
        }

        /**
         * Like count, object_type defaults to "0" rather than "", matching the default in the
         * person-list entry.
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

        /**
         * objectIcon and isLeave have no setters, so they hold what Gson parsed. A missing
         * is_leave reads as "".
         */
        public String getIsLeave() {
            return null == isLeave ? "" : isLeave;
        }
    }
}
