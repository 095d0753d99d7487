/*
 * Carries the basic-information response for a project detail: identity, funding round, business,
 * contact details, collect and track flags, descriptions, and a list of tags. Gson fills the
 * fields by their SerializedName keys. Every string getter returns an empty string for a null
 * value, with one exception in the tag class. The tag list is created lazily and stored, so it is
 * never null.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目详情：基本信息
 */
public class GetItemBasicResponseBean {

    @SerializedName("ticket")
    private String ticket;
    @SerializedName("product")
    private String product;
    @SerializedName("icon")
    private String icon;
    @SerializedName("round")
    private String round;
    @SerializedName("business")
    private String business;
    /**
     * died_date is a string with no date parsing here; an empty result means the key was absent or
     * null.
     */
    @SerializedName("died_date")
    private String diedDate;
    @SerializedName("tel")
    private String tel;
    @SerializedName("email")
    private String email;
    @SerializedName("address")
    private String address;
    @SerializedName("website")
    private String website;
    @SerializedName("entrust")
    private String entrust;
    @SerializedName("en_status")
    private String enStatus;
    /**
     * Flags such as is_collect, is_track and en_status are strings; a missing flag reads as an
     * empty string, not as "0".
     */
    @SerializedName("is_collect")
    private String isCollect;
    @SerializedName("is_track")
    private String isTrack;
    @SerializedName("detail")
    private String detail;
    @SerializedName("desc")
    private String desc;
    @SerializedName("tags_arr")
    private List<TagsArrBean> tagsArr;

    public String getTicket() {
        return ticket == null ? "" : ticket;
    }

    public String getProduct() {
        return product == null ? "" : product;
    }

    public String getIcon() {
        return icon == null ? "" : icon;
    }

    public String getRound() {
        return round == null ? "" : round;
    }

    public String getBusiness() {
        return business == null ? "" : business;
    }

    public String getDiedDate() {
        return diedDate == null ? "" : diedDate;
    }

    public String getTel() {
        return tel == null ? "" : tel;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public String getWebsite() {
        return website == null ? "" : website;
    }

    public String getEntrust() {
        return entrust == null ? "" : entrust;
    }

    public String getEnStatus() {
        return enStatus == null ? "" : enStatus;
    }

    public String getIsCollect() {
        return isCollect == null ? "" : isCollect;
    }

    public String getIsTrack() {
        return isTrack == null ? "" : isTrack;
    }

    public String getDetail() {
        return detail == null ? "" : detail;
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    /**
     * Assigns the new empty list to the field, so each call returns that same list and any
     * additions by a caller remain on this bean.
     */
    public List<TagsArrBean> getTagsArr() {
        if (tagsArr == null) {
            tagsArr = new ArrayList<>();
        }
        return tagsArr;
    }

    /**
     * 标签；isAtlas 为 1 时是图谱标签（associationType 为关联类型），否则 industry 为 scope / sub_scope / 其他
     */
    public static class TagsArrBean {

        @SerializedName("tag")
        private String tag;
        @SerializedName("type")
        private String type;
        @SerializedName("industry")
        private String industry;
        @SerializedName("is_atlas")
        private String isAtlas;
        @SerializedName("association_type")
        private String associationType;
        @SerializedName("ticket")
        private String ticket;

        public String getTag() {
            return tag == null ? "" : tag;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public String getIndustry() {
            return industry == null ? "" : industry;
        }

        /**
         * Compare the returned string, such as "1", rather than testing for null; an absent
         * is_atlas reads as an empty string.
         */
        public String getIsAtlas() {
            return isAtlas == null ? "" : isAtlas;
        }

        /**
         * Unlike every other getter in this file, a missing association_type falls back to "0"
         * rather than an empty string, so Integer.parseInt on the result gives 0 instead of
         * throwing on "".
         */
        public String getAssociationType() {
            return associationType == null ? "0" : associationType;
        }

        public String getTicket() {
            return ticket == null ? "" : ticket;
        }
    }
}
