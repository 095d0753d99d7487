/*
 * Models one organization response (the class doc says 机构 basic response). Gson fills the private
 * fields from the snake_case JSON keys named in each @SerializedName, and there is no constructor
 * logic or validation. The getters normalize missing data for display. Most String getters turn
 * null into "", the tel, email and address getters turn null or empty into "--", and three String
 * lists are created empty on first read. Each scope_arr entry is parsed into the nested
 * ScopeArrBean, whose getters mostly return raw values. Both classes implement Serializable so an
 * instance can go through Java serialization.
 */
package com.mitazo.geniedata.data.bean.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 机构 基本响应 实体
 */
public class GetOrgBasicResponseBean implements Serializable {

    /**
     * Gson matches JSON keys through the annotation string, not the field name, so a field can be
     * renamed freely but editing the annotation text changes which key fills it.
     */
    @SerializedName("alias_name")
    private String aliasName;
    @SerializedName("main")
    private String main;
    @SerializedName("name")
    private String name;
    @SerializedName("icon")
    private String icon;
    @SerializedName("ticket")
    private String ticket;
    @SerializedName("country")
    private String country;
    @SerializedName("region")
    private String region;
    @SerializedName("city")
    private String city;
    @SerializedName("born_year")
    private String bornYear;
    @SerializedName("website")
    private String website;
    @SerializedName("desc")
    private String desc;
    /**
     * Flag-like values such as is_del, is_choice and the is_follow, is_track and is_collect fields
     * stay raw Strings; nothing here converts them to booleans, so callers compare the text
     * themselves.
     */
    @SerializedName("is_del")
    private String isDel;
    @SerializedName("is_choice")
    private String isChoice;
    @SerializedName("currency")
    private String currency;
    @SerializedName("scale")
    private String scale;
    /**
     * The four single_* bounds are kept as the Strings received; this class does no numeric
     * parsing and does not check that min is below max.
     */
    @SerializedName("single_rmb_max")
    private String singleRmbMax;
    @SerializedName("single_rmb_min")
    private String singleRmbMin;
    @SerializedName("single_usd_max")
    private String singleUsdMax;
    @SerializedName("single_usd_min")
    private String singleUsdMin;
    @SerializedName("tel")
    private String tel;
    @SerializedName("email")
    private String email;
    @SerializedName("address")
    private String address;
    @SerializedName("is_follow")
    private String isFollow;
    @SerializedName("is_track")
    private String isTrack;
    @SerializedName("is_collect")
    private String isCollect;
    /**
     * When type_str, round_str or scope_str is absent from the JSON, Gson leaves the field null
     * until its getter replaces it with an empty list.
     */
    @SerializedName("type_str")
    private List<String> typeStr;
    @SerializedName("round_str")
    private List<String> roundStr;
    @SerializedName("scope_str")
    private List<String> scopeStr;
    /**
     * Unlike the three String lists, this list gets no lazy default, so it can stay null after
     * parsing.
     */
    @SerializedName("scope_arr")
    private List<ScopeArrBean> scopeArr;

    /**
     * Returns "" instead of null so callers can render or concatenate without null checks; an
     * empty string from the JSON passes through unchanged, which differs from the "--" rule used
     * by getTel, getEmail and getAddress.
     */
    public String getAliasName() {
        if (aliasName == null) {
            return "";
        }
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public String getMain() {
        if (main == null) {
            return "";
        }
        return main;
    }

    public void setMain(String main) {
        this.main = main;
    }

    public String getName() {
        if (name == null) {
            return "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        if (icon == null) {
            return "";
        }
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTicket() {
        if (ticket == null) {
            return "";
        }
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getCountry() {
        if (country == null) {
            return "";
        }
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getRegion() {
        if (region == null) {
            return "";
        }
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCity() {
        if (city == null) {
            return "";
        }
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBornYear() {
        if (bornYear == null) {
            return "";
        }
        return bornYear;
    }

    public void setBornYear(String bornYear) {
        this.bornYear = bornYear;
    }

    public String getWebsite() {
        if (website == null) {
            return "";
        }
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getDesc() {
        if (desc == null) {
            return "";
        }
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIsDel() {
        if (isDel == null) {
            return "";
        }
        return isDel;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public String getIsChoice() {
        if (isChoice == null) {
            return "";
        }
        return isChoice;
    }

    public void setIsChoice(String isChoice) {
        this.isChoice = isChoice;
    }

    public String getCurrency() {
        if (currency == null) {
            return "";
        }
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getScale() {
        if (scale == null) {
            return "";
        }
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getSingleRmbMax() {
        if (singleRmbMax == null) {
            return "";
        }
        return singleRmbMax;
    }

    public void setSingleRmbMax(String singleRmbMax) {
        this.singleRmbMax = singleRmbMax;
    }

    public String getSingleRmbMin() {
        if (singleRmbMin == null) {
            return "";
        }
        return singleRmbMin;
    }

    public void setSingleRmbMin(String singleRmbMin) {
        this.singleRmbMin = singleRmbMin;
    }

    public String getSingleUsdMax() {
        if (singleUsdMax == null) {
            return "";
        }
        return singleUsdMax;
    }

    public void setSingleUsdMax(String singleUsdMax) {
        this.singleUsdMax = singleUsdMax;
    }

    public String getSingleUsdMin() {
        if (singleUsdMin == null) {
            return "";
        }
        return singleUsdMin;
    }

    public void setSingleUsdMin(String singleUsdMin) {
        this.singleUsdMin = singleUsdMin;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so an absent or blank tel becomes the "--"
     * placeholder; for example tel "" returns "--" while tel "123" returns "123".
     */
    public String getTel() {
        return TextUtils.isEmpty(tel) ? "--" : tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * Same placeholder rule as getTel: null or "" yields "--", anything else is returned
     * unchanged.
     */
    public String getEmail() {
        return TextUtils.isEmpty(email) ? "--" : email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Same placeholder rule as getTel, so a missing address displays as "--" rather than blank.
     */
    public String getAddress() {
        return TextUtils.isEmpty(address) ? "--" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIsFollow() {
        if (isFollow == null) {
            return "";
        }
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public String getIsTrack() {
        if (isTrack == null) {
            return "";
        }
        return isTrack;
    }

    public void setIsTrack(String isTrack) {
        this.isTrack = isTrack;
    }

    public String getIsCollect() {
        if (isCollect == null) {
            return "";
        }
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    /**
     * On the first call with a null field it creates and stores an empty ArrayList, so later calls
     * return that same instance and items a caller adds to it remain in this bean.
     */
    public List<String> getTypeStr() {
        if (typeStr == null) {
            typeStr = new ArrayList<>();
        }
        return typeStr;
    }

    public void setTypeStr(List<String> typeStr) {
        this.typeStr = typeStr;
    }

    /**
     * Same lazy empty-list rule as getTypeStr, so the returned list is never null and is shared
     * with the bean.
     */
    public List<String> getRoundStr() {
        if (roundStr == null) {
            roundStr = new ArrayList<>();
        }
        return roundStr;
    }

    public void setRoundStr(List<String> roundStr) {
        this.roundStr = roundStr;
    }

    /**
     * Same lazy empty-list rule as getTypeStr.
     */
    public List<String> getScopeStr() {
        if (scopeStr == null) {
            scopeStr = new ArrayList<>();
        }
        return scopeStr;
    }

    public void setScopeStr(List<String> scopeStr) {
        this.scopeStr = scopeStr;
    }

    /**
     * Returns the field directly, which is null when scope_arr was missing, so callers must check
     * before iterating.
     */
    public List<ScopeArrBean> getScopeArr() {
        return scopeArr;
    }

    public void setScopeArr(List<ScopeArrBean> scopeArr) {
        this.scopeArr = scopeArr;
    }

    /**
     * One element of scope_arr. It implements Serializable because Java serialization of the outer
     * bean must also serialize every element held in its scopeArr list.
     */
    public static class ScopeArrBean implements Serializable{

        @SerializedName("tag")
        private String tag;
        @SerializedName("association_type")
        private String associationType;
        @SerializedName("is_choice")
        private String isChoice;
        /**
         * The JSON key "ticket" fills ticketX; the annotation, not the field name, keeps this
         * mapping, matching the outer class's own ticket key.
         */
        @SerializedName("ticket")
        private String ticketX;
        @SerializedName("type")
        private String type;
        @SerializedName("is_atlas")
        private String isAtlas;

        /**
         * Getters in this nested class return stored values as they are, null included, except
         * getType.
         */
        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getIsChoice() {
            return isChoice;
        }

        public void setIsChoice(String isChoice) {
            this.isChoice = isChoice;
        }

        public String getTicketX() {
            return ticketX;
        }

        public void setTicketX(String ticketX) {
            this.ticketX = ticketX;
        }

        public String getAssociationType() {
            return associationType;
        }

        public void setAssociationType(String associationType) {
            this.associationType = associationType;
        }

        public String getIsAtlas() {
            return isAtlas;
        }

        /**
         * Only getter in ScopeArrBean that maps null to "", so type alone is safe to use without a
         * null check.
         */
        public String getType() {
            if (type == null) {
                return "";
            }
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setIsAtlas(String isAtlas) {
            this.isAtlas = isAtlas;
        }
    }
}
