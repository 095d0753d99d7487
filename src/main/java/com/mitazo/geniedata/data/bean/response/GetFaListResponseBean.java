/*
 * Carries the parsed FA list response: a count, plus a list of entries each with a ticket, name,
 * icon, FA count, scope text and description. Gson fills the fields by their SerializedName keys,
 * and every getter turns a missing or null value into an empty string or an empty list.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * FA 列表
 */
public class GetFaListResponseBean {

    /**
     * The count arrives as a string, not a number; when it is absent, getCount returns an empty
     * string rather than "0".
     */
    @SerializedName("count")
    private String count;
    @SerializedName("list")
    private List<ListBean> list;

    public String getCount() {
        return count == null ? "" : count;
    }

    /**
     * Stores the empty list it creates, so later calls and any edits a caller makes share one
     * instance.
     */
    public List<ListBean> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public static class ListBean {

        @SerializedName("ticket")
        private String ticket;
        @SerializedName("name")
        private String name;
        @SerializedName("icon")
        private String icon;
        @SerializedName("fa_count")
        private String faCount;
        @SerializedName("scope_str")
        private String scopeStr;
        @SerializedName("desc")
        private String desc;

        public String getTicket() {
            return ticket == null ? "" : ticket;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getIcon() {
            return icon == null ? "" : icon;
        }

        public String getFaCount() {
            return faCount == null ? "" : faCount;
        }

        public String getScopeStr() {
            return scopeStr == null ? "" : scopeStr;
        }

        public String getDesc() {
            return desc == null ? "" : desc;
        }
    }
}
