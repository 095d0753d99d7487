/*
 * Gson model for a ranked activity list: one period string plus entries that each carry an id,
 * name, count and icon. The list getter replaces null with an empty list that it keeps, and each
 * entry getter returns "" for an absent value.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 活跃库列表（活跃FA / 机构热度 / 项目热度）
 * date：统计月份（yyyy-MM）
 */
public class GetActiveOrgListResponseBean {

    @SerializedName("date")
    private String date;
    @SerializedName("list")
    private List<ListBean> list;

    public String getDate() {
        return date == null ? "" : date;
    }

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
        @SerializedName("num")
        private String num;
        @SerializedName("icon")
        private String icon;

        public String getTicket() {
            return ticket == null ? "" : ticket;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getNum() {
            // Kept as text exactly as sent, so callers that need arithmetic must parse it and
            // handle "".
            return num == null ? "" : num;
        }

        public String getIcon() {
            return icon == null ? "" : icon;
        }
    }
}
