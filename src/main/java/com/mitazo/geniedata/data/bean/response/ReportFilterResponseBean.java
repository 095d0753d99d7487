/*
 * Holds the source, type and date filter option lists from a JSON response, bound by
 * @SerializedName to source_filter, type_filter and date_filter.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReportFilterResponseBean implements Serializable {

    @SerializedName("source_filter")
    private List<String> sourceFilter;
    @SerializedName("type_filter")
    private List<String> typeFilter;
    @SerializedName("date_filter")
    private List<String> dateFilter;

    /**
     * Each getter hands back the stored list itself, so changes a caller makes to it are seen by
     * every later reader.
     */
    public List<String> getSourceFilter() {
        if (sourceFilter == null)
            sourceFilter = new ArrayList<>();
        return sourceFilter;
    }

    public void setSourceFilter(List<String> sourceFilter) {
        this.sourceFilter = sourceFilter;
    }

    public List<String> getTypeFilter() {
        if (typeFilter == null)
            typeFilter = new ArrayList<>();
        return typeFilter;
    }

    public void setTypeFilter(List<String> typeFilter) {
        this.typeFilter = typeFilter;
    }

    /**
     * Dates are kept as plain strings, so no parsing or ordering happens here; a null field
     * becomes an empty list on first read.
     */
    public List<String> getDateFilter() {
        if (dateFilter == null)
            dateFilter = new ArrayList<>();
        return dateFilter;
    }

    public void setDateFilter(List<String> dateFilter) {
        this.dateFilter = dateFilter;
    }

}
