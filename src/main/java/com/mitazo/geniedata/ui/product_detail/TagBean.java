/*
 * Serializable holder for one product tag: its text, a numeric type and an optional sub type,
 * ticket and association type. The presenter sets type 0 to 2 for industry tags, and the
 * association type plus 2 for album tags. The string getters return an empty string instead of
 * null, so callers need no null checks.
 */
package com.mitazo.geniedata.ui.product_detail;

import java.io.Serializable;

/**
 * Tag类
 */
public class TagBean implements Serializable {
    private String tag;
    private int type;
    private String subType;
    private String ticket;
    private String associationType;

    /**
     * Leaves ticket, subType and associationType null, which their getters report as empty
     * strings.
     */
    public TagBean(String tag, int type) {
        this.tag = tag;
        this.type = type;
    }

    public TagBean(String tag, int type, String ticket) {
        this.tag = tag;
        this.type = type;
        this.ticket = ticket;
    }

    public String getTag() {
        return tag == null ? "" : tag;
    }

    public void setTag(String tag) {
        // Only setTag turns null into an empty string when storing it. The other setters keep null
        // and rely on their getters.
        this.tag = tag == null ? "" : tag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSubType() {
        return subType == null ? "" : subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getAssociationType() {
        return associationType == null ? "" : associationType;
    }

    public void setAssociationType(String associationType) {
        this.associationType = associationType;
    }

    public String getTicket() {
        return ticket == null ? "" : ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
