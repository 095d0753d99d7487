/*
 * Holds a paged response of notice records, each carrying ename, type, people, role, court, date
 * and case_reason strings plus a nested list of related companies. Gson maps the JSON into three
 * levels: the outer count and list, the ListBean entries, and the RelatedCompaniesBean items
 * inside each entry. At every level the getters stand in for missing data: strings read as "" and
 * lists as new empty lists that are stored back in the field. Each of the three classes implements
 * Serializable, so a parsed response with its nested entries can be serialized as one object
 * graph.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetComNoticesDataResponseBean implements Serializable {

    /**
     * Kept as the string from the JSON; getCount gives "" when the key is absent, so numeric
     * parsing must handle that.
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
     * Creates and stores an empty list when none was parsed, so callers can loop over the result
     * without a null check.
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
        @SerializedName("ename")
        private String ename;
        @SerializedName("type")
        private String type;
        @SerializedName("people")
        private String people;
        @SerializedName("role")
        private String role;
        @SerializedName("court")
        private String court;
        @SerializedName("date")
        private String date;
        @SerializedName("case_reason")
        private String caseReason;
        /**
         * A nested JSON array mapped to RelatedCompaniesBean objects; it stays null after parsing
         * when the key is absent, which getRelatedCompanies covers.
         */
        @SerializedName("related_companies")
        private List<RelatedCompaniesBean> relatedCompanies;

        public String getEname() {
            return ename == null ? "" : ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPeople() {
            return people == null ? "" : people;
        }

        public void setPeople(String people) {
            this.people = people;
        }

        public String getRole() {
            return role == null ? "" : role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getCourt() {
            return court == null ? "" : court;
        }

        public void setCourt(String court) {
            this.court = court;
        }

        public String getDate() {
            return date == null ? "" : date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getCaseReason() {
            return caseReason == null ? "" : caseReason;
        }

        public void setCaseReason(String caseReason) {
            this.caseReason = caseReason;
        }

        /**
         * Creates and keeps an empty list on first access, so a second call returns the same list
         * and items added to it remain.
         */
        public List<RelatedCompaniesBean> getRelatedCompanies() {
            if (relatedCompanies == null) {
                relatedCompanies = new ArrayList<>();
            }

            return relatedCompanies;
        }

        public void setRelatedCompanies(List<RelatedCompaniesBean> relatedCompanies) {
            this.relatedCompanies = relatedCompanies;
        }

        /**
         * One company linked to a notice, with its own com_ticket, name, role and type; its role
         * and type are separate from the enclosing entry's fields of the same names.
         */
        public static class RelatedCompaniesBean implements Serializable {
            @SerializedName("com_ticket")
            private String comTicket;
            @SerializedName("name")
            private String name;
            @SerializedName("role")
            private String role;
            @SerializedName("type")
            private String type;

            public String getComTicket() {
                return comTicket == null ? "" : comTicket;
            }

            public void setComTicket(String comTicket) {
                this.comTicket = comTicket;
            }

            public String getName() {
                return name == null ? "" : name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getRole() {
                return role == null ? "" : role;
            }

            public void setRole(String role) {
                this.role = role;
            }

            public String getType() {
                return type == null ? "" : type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
