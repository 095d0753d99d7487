/*
 * Gson model for one page of the agency list: a total count and entries with name, company count,
 * field text, description, icon and id. Getters turn absent values into "", and the list getter
 * turns a missing list into an empty one that it keeps. Each entry also has setters, so code can
 * build or edit entries by hand as well as through Gson.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取机构列表
 */
public class GetAgencyListResponseBean {

    @SerializedName("count")
    private String count;
    @SerializedName("list")
    private List<ListBean> list;

    public String getCount() {
        // Defaults to "", so a caller parsing it as a number must handle the empty case.
        return count == null ? "" : count;
    }

    public List<ListBean> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Setters accept null, but the getters still hide it behind "".
     */
    public static class ListBean {

        @SerializedName("name")
        private String name;
        @SerializedName("com_count")
        private String comCount;
        @SerializedName("scope_str")
        private String scopeStr;
        @SerializedName("desc")
        private String desc;
        @SerializedName("icon")
        private String icon;
        @SerializedName("ticket")
        private String ticket;

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getComCount() {
            return comCount == null ? "" : comCount;
        }

        public void setComCount(String comCount) {
            this.comCount = comCount;
        }

        public String getScopeStr() {
            return scopeStr == null ? "" : scopeStr;
        }

        public void setScopeStr(String scopeStr) {
            this.scopeStr = scopeStr;
        }

        public String getDesc() {
            return desc == null ? "" : desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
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
