/*
 * Holds four lists of filter option strings read from JSON, each field bound to its snake_case key
 * by Gson's @SerializedName. The getters never return null: a missing key leaves the field null,
 * and the first get call stores and returns a fresh empty ArrayList, so callers can iterate or add
 * items without null checks.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PersonFilterResponseBean implements Serializable {

    @SerializedName("scope_filter")
    private List<String> scopeFilter;
    @SerializedName("round_filter")
    private List<String> roundFilter;
    @SerializedName("area_filter")
    private List<String> areaFilter;
    @SerializedName("position_filter")
    private List<String> positionFilter;

    /**
     * The list created here is kept in the field, so a later call returns the same instance and
     * any items added through it stay there.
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

    public List<String> getAreaFilter() {
        if (areaFilter == null)
            areaFilter = new ArrayList<>();
        return areaFilter;
    }

    public void setAreaFilter(List<String> areaFilter) {
        this.areaFilter = areaFilter;
    }

    public List<String> getPositionFilter() {
        if (positionFilter == null)
            positionFilter = new ArrayList<>();
        return positionFilter;
    }

    public void setPositionFilter(List<String> positionFilter) {
        this.positionFilter = positionFilter;
    }

}
