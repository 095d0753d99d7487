/*
 * Holds a paged response of change records: a count string plus a list of entries, each with a
 * type, a change date and before and after content strings. Gson fills the fields by the JSON keys
 * in the annotations, and the getters turn a missing value into an empty string or an empty list,
 * so callers never receive null from them.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetComChangeDataResponseBean implements Serializable {

    /**
     * Kept as the string from the JSON; getCount gives "" when the key is absent, so code that
     * parses it as a number must handle the empty case.
     */
    @SerializedName("count")
    private String count;
    @SerializedName("list")
    private List<ListBean> list;

    public String getCount() {
        return count == null ? "" : count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Creates an empty list on the first call when none was parsed and stores it, so items added
     * to the returned list stay in this bean.
     */
    public List<ListBean> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        @SerializedName("after_content")
        private String afterContent;
        @SerializedName("type")
        private String type;
        @SerializedName("change_date")
        private String changeDate;
        @SerializedName("before_content")
        private String beforeContent;

        public String getType() {
            return type == null ? "" : type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getChangeDate() {
            return changeDate == null ? "" : changeDate;
        }

        public void setChangeDate(String changeDate) {
            this.changeDate = changeDate;
        }

        public String getBeforeContent() {
            return beforeContent == null ? "" : beforeContent;
        }

        public void setBeforeContent(String beforeContent) {
            this.beforeContent = beforeContent;
        }

        public String getAfterContent() {
            return afterContent == null ? "" : afterContent;
        }

        public void setAfterContent(String afterContent) {
            this.afterContent = afterContent;
        }
    }
}
