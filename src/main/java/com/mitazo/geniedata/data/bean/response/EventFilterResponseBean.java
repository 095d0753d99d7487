/*
 * Gson model for the filter options on the investment event list. Area, round, date and money
 * arrive as flat string lists, while field scope arrives as groups that each hold a name and its
 * sub-items. Every list getter swaps null for an empty list that it keeps, so callers may iterate
 * or add items without null checks.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 投资事件筛选条件
 */
public class EventFilterResponseBean {

    @SerializedName("scope_filter")
    private List<ScopeFilterBean> scopeFilter;
    @SerializedName("round_filter")
    private List<String> roundFilter;
    @SerializedName("area_filter")
    private List<String> areaFilter;
    @SerializedName("date_filter")
    private List<String> dateFilter;
    @SerializedName("money_filter")
    private List<String> moneyFilter;

    public List<ScopeFilterBean> getScopeFilter() {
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

    public List<String> getDateFilter() {
        if (dateFilter == null) {
            dateFilter = new ArrayList<>();
        }
        return dateFilter;
    }

    public List<String> getMoneyFilter() {
        if (moneyFilter == null) {
            moneyFilter = new ArrayList<>();
        }
        return moneyFilter;
    }

    /**
     * One top-level scope with its sub-scopes; an absent name reads as "".
     */
    public static class ScopeFilterBean {

        @SerializedName("scope")
        private String scope;
        @SerializedName("scope_arr")
        private List<String> scopeArr;

        public String getScope() {
            return scope == null ? "" : scope;
        }

        public List<String> getScopeArr() {
            // Uses the same kept empty list as the outer getters, so a scope with no sub-items
            // yields an empty list, never null.
            if (scopeArr == null) {
                scopeArr = new ArrayList<>();
            }
            return scopeArr;
        }
    }
}
