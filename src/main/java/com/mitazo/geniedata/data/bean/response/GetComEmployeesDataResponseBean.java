/*
 * Holds a paged response of employee entries: a count string and a list of records with name,
 * seq_no and job title. Gson maps the JSON keys onto the fields, and the getters replace null with
 * an empty string or a new empty list.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetComEmployeesDataResponseBean implements Serializable {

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
     * Stores an empty list when the response had no list key, so the result is never null and
     * later additions persist.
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
        @SerializedName("job_title")
        private String jobTitle;
        @SerializedName("name")
        private String name;
        /**
         * seq_no arrives as text, not a number; getSeqNo gives "" when it is absent.
         */
        @SerializedName("seq_no")
        private String seqNo;

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSeqNo() {
            return seqNo == null ? "" : seqNo;
        }

        public void setSeqNo(String seqNo) {
            this.seqNo = seqNo;
        }

        public String getJobTitle() {
            return jobTitle == null ? "" : jobTitle;
        }

        public void setJobTitle(String jobTitle) {
            this.jobTitle = jobTitle;
        }
    }
}
