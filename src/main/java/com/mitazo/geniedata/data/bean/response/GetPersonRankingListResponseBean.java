/*
 * Holds a parsed person ranking as a list of entries. Each entry has a name, icon and ticket, a
 * position, and a linked object with its object_ticket. Getters give "" for any missing string,
 * and they give an empty list held by the bean when list is absent.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 人物榜单
 */
public class GetPersonRankingListResponseBean implements Serializable {

    @SerializedName("list")
    private List<ListBean> list;

    /**
     * A null list is replaced by an empty one that is stored on the bean, so callers can iterate
     * without a null check and all later calls get that same list.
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

    /**
     * Each entry reads two separate keys, ticket and object_ticket, independently. Neither is
     * derived from the other, so one can be "" while the other is set.
     */
    public static class ListBean implements Serializable {

        @SerializedName("name")
        private String name;

        @SerializedName("icon")
        private String icon;

        @SerializedName("position")
        private String position;

        @SerializedName("object")
        private String object;

        @SerializedName("object_ticket")
        private String objectTicket;

        @SerializedName("ticket")
        private String ticket;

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

        public String getPosition() {
            return null == position ? "" : position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getObject() {
            return null == object ? "" : object;
        }

        public void setObject(String object) {
            this.object = object;
        }

        public String getObjectTicket() {
            return null == objectTicket ? "" : objectTicket;
        }

        public void setObjectTicket(String objectTicket) {
            this.objectTicket = objectTicket;
        }

        public String getTicket() {
            return null == ticket ? "" : ticket;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }
    }
}
