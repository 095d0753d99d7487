/*
 * Gson model for co-investing or partner organisations: a total count and entries with two ids,
 * name, icon, type labels, region, city, founding year and a shared count. Text getters give ""
 * for absent values, and list getters create an empty list and keep it.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 同投 / 合作机构
 */
public class GetCommonCountResponseBean {

    @SerializedName("count")
    private String count;
    @SerializedName("list")
    private List<ListBean> list;

    public String getCount() {
        // The "0" default lets a missing count be shown or parsed as zero.
        return count == null ? "0" : count;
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
        /**
         * Separate from the main id; both are passed through as strings untouched.
         */
        @SerializedName("relate_id")
        private String relateId;
        @SerializedName("name")
        private String name;
        @SerializedName("icon")
        private String icon;
        @SerializedName("type_str")
        private List<String> typeStr;
        @SerializedName("region")
        private String region;
        @SerializedName("city")
        private String city;
        @SerializedName("born_year")
        private String bornYear;
        @SerializedName("num")
        private String num;

        public String getTicket() {
            return ticket == null ? "" : ticket;
        }

        public String getRelateId() {
            return relateId == null ? "" : relateId;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getIcon() {
            return icon == null ? "" : icon;
        }

        public List<String> getTypeStr() {
            // Type labels arrive as an array, so one entry may carry several labels or none.
            if (typeStr == null) {
                typeStr = new ArrayList<>();
            }
            return typeStr;
        }

        public String getRegion() {
            return region == null ? "" : region;
        }

        public String getCity() {
            return city == null ? "" : city;
        }

        public String getBornYear() {
            return bornYear == null ? "" : bornYear;
        }

        public String getNum() {
            return num == null ? "" : num;
        }
    }
}
