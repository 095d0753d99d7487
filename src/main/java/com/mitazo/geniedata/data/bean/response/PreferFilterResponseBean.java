/*
 * Carries three lists of filter option strings parsed from the JSON keys scope_filter,
 * round_filter and year_filter, with getters that swap a null field for a stored empty list.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PreferFilterResponseBean implements Serializable {

    @SerializedName("scope_filter")
    private List<String> scopeFilter;
    @SerializedName("round_filter")
    private List<String> roundFilter;
    @SerializedName("year_filter")
    private List<String> yearFilter;

    /**
     * Returns the list held in the field itself, not a copy.
     */
    public List<String> getScopeFilter() {
        if (scopeFilter == null)
            scopeFilter = new ArrayList<>();
        return scopeFilter;
    }

    public void setScopeFilter(List<String> scopeFilter) {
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

    public List<String> getYearFilter() {
        if (yearFilter == null)
            yearFilter = new ArrayList<>();
        return yearFilter;
    }

    /**
     * Passing null is allowed; the next getYearFilter call replaces it with a new empty list
     * rather than returning null.
     */
    public void setYearFilter(List<String> yearFilter) {
        this.yearFilter = yearFilter;
    }
}
