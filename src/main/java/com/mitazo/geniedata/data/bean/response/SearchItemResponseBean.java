/*
 * Represents a search result group read from JSON: a count and a type kept as strings, plus a list
 * of nested ListBean entries, each with product, icon and ticket strings. Every getter substitutes
 * a value for null, an empty string for text and a stored empty ArrayList for the list, so display
 * code can use results without null checks.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchItemResponseBean implements Serializable {

    @SerializedName("count")
    private String count;
    @SerializedName("type")
    private String type;
    @SerializedName("list")
    private List<ListBean> list;

    /**
     * Count arrives as a string, so a caller needing a number must parse it, and an absent count
     * reads as an empty string, not "0".
     */
    public String getCount() {
        return count == null ? "" : count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ListBean> getList() {
        if (list == null)
            list = new ArrayList<>();
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        @SerializedName("product")
        private String product;
        @SerializedName("icon")
        private String icon;
        @SerializedName("ticket")
        private String ticket;

        public String getProduct() {
            return product == null ? "" : product;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public String getIcon() {
            return icon == null ? "" : icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTicket() {
            return ticket == null ? "" : ticket;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }
    }
}
