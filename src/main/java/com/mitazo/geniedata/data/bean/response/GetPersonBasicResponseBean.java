/*
 * Carries a person's basic information: name, icon, type strings, an associated object with its
 * type and ticket, position, description, follow flag, and a list of scope tags. Gson fills the
 * fields by their SerializedName keys. String getters map null to an empty string, and list
 * getters create and store an empty list. The nested tag class is Serializable too, so the tags
 * can be serialized along with the outer object.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 人物 基本信息
 */
public class GetPersonBasicResponseBean implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("icon")
    private String icon;

    /**
     * type_str maps to a list of strings, not a single string.
     */
    @SerializedName("type_str")
    private List<String> typeStr;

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

    @SerializedName("scope_arr")
    private List<ScopeArrBean> scopeArr;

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

    /**
     * Stores the empty list it creates, so later calls return the same list and any additions by a
     * caller persist.
     */
    public List<String> getTypeStr() {
        if (null == typeStr) {
            typeStr = new ArrayList<>();
        }
        return typeStr;
    }

    public String getObject() {
        return null == object ? "" : object;
    }

    public void setObject(String object) {
        this.object = object;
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

    public String getIsFollow() {
        return null == isFollow ? "" : isFollow;
    }

    /**
     * Changes the follow flag held by this bean; null makes getIsFollow report an empty string.
     */
    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public List<ScopeArrBean> getScopeArr() {
        if (null == scopeArr) {
            scopeArr = new ArrayList<>();
        }
        return scopeArr;
    }

    /**
     * One scope tag with tag text, association type, atlas flag, ticket and type. Unlike the tag
     * class in the project-detail bean, a missing association type here reads as an empty string,
     * not "0".
     */
    public static class ScopeArrBean implements Serializable {

        @SerializedName("tag")
        private String tag;

        @SerializedName("association_type")
        private String associationType;

        @SerializedName("is_atlas")
        private String isAtlas;

        /**
         * The JSON key is ticket, but the field and its getter are named ticketX, so code reading
         * this value must call getTicketX.
         */
        @SerializedName("ticket")
        private String ticketX;

        @SerializedName("type")
        private String type;

        public String getTag() {
            return null == tag ? "" : tag;
        }

        public String getAssociationType() {
            return null == associationType ? "" : associationType;
        }

        public void setAssociationType(String associationType) {
            this.associationType = associationType;
        }

        public String getIsAtlas() {
            return null == isAtlas ? "" : isAtlas;
        }

        public String getTicketX() {
            return null == ticketX ? "" : ticketX;
        }

        public String getType() {
            return null == type ? "" : type;
        }
    }
}
