/*
 * Holds the filter option lists of a response, read from the JSON keys named in the SerializedName
 * annotations, with a nested type that pairs a scope label with its own value list. The outer list
 * getters store and return an empty list when the field is null, so callers can loop without null
 * checks, while setters keep whatever reference they get, null included.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductFilterResponseBean implements Serializable {

    @SerializedName("scope_filter")
    private List<ScopeFilterBean> scopeFilter;
    @SerializedName("round_filter")
    private List<String> roundFilter;
    @SerializedName("area_filter")
    private List<String> areaFilter;
    @SerializedName("born_filter")
    private List<String> bornFilter;

    /**
     * The returned list is the stored one, so adding to it changes this bean.
     */
    public List<ScopeFilterBean> getScopeFilter() {
        if (scopeFilter == null)
            scopeFilter = new ArrayList<>();
        return scopeFilter;
    }

    public void setScopeFilter(List<ScopeFilterBean> scopeFilter) {
        this.scopeFilter = scopeFilter;
    }

    public List<String> getRoundFilter() {
        if (roundFilter == null)
            roundFilter = new ArrayList<>();
        return roundFilter;
    }

    public void setRoundFilter(List<String> roundFilter) {
        this.roundFilter = roundFilter;
    }

    public List<String> getAreaFilter() {
        if (areaFilter == null)
            areaFilter = new ArrayList<>();
        return areaFilter;
    }

    public void setAreaFilter(List<String> areaFilter) {
        this.areaFilter = areaFilter;
    }

    public List<String> getBornFilter() {
        if (bornFilter == null)
            bornFilter = new ArrayList<>();
        return bornFilter;
    }

    public void setBornFilter(List<String> bornFilter) {
        this.bornFilter = bornFilter;
    }

    public static class ScopeFilterBean implements Serializable {

        @SerializedName("scope")
        private String scope;
        @SerializedName("scope_arr")
        private List<String> scopeArr;

        public String getScope() {
            // A null scope reads as an empty string, but the field itself stays null.
            return scope == null ? "" : scope;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public List<String> getScopeArr() {
            // Unlike the outer getters, this returns null when the field is unset.
            return scopeArr;
        }

        public void setScopeArr(List<String> scopeArr) {
            this.scopeArr = scopeArr;
        }

    }
}
