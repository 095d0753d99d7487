/*
 * Gson model for the filter options on the agency lists: four string lists, each read through a
 * getter that replaces a missing list with an empty one.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构库 / FA库筛选条件
 */
public class AgencyFilterResponseBean {

    @SerializedName("scope_filter")
    private List<String> scopeFilter;
    @SerializedName("round_filter")
    private List<String> roundFilter;
    @SerializedName("area_filter")
    private List<String> areaFilter;
    @SerializedName("born_filter")
    private List<String> bornFilter;

    public List<String> getScopeFilter() {
        // The empty list is created on the first call and kept, so later calls, and any items a
        // caller adds, all use that same list; the other three getters work the same way.
        if (scopeFilter == null) {
            scopeFilter = new ArrayList<>();
        }
        return scopeFilter;
    }

    public List<String> getRoundFilter() {
        if (roundFilter == null) {
            roundFilter = new ArrayList<>();
        }
        return roundFilter;
    }

    public List<String> getAreaFilter() {
        if (areaFilter == null) {
            areaFilter = new ArrayList<>();
        }
        return areaFilter;
    }

    public List<String> getBornFilter() {
        if (bornFilter == null) {
            bornFilter = new ArrayList<>();
        }
        return bornFilter;
    }
}
