/*
 * Models a global search result grouped into seven sections: product, agency, person, tag, news,
 * enterprise and report, each parsed by Gson from the key of the same name. Every section bean has
 * a type string, a count string and a list of its own item class. Each outer getter creates and
 * keeps an empty section when its key is absent, so a chain such as getNews().getList() never
 * returns null. Section count getters return "0" rather than "" for a missing value, while other
 * String getters return "". Type and count have no setters, so only parsing sets them.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 全局搜索结果
 */
public class SearchListResponseBean implements Serializable {

    /**
     * None of the seven section fields has a setter. When a key is absent, the default created by
     * its getter is the only section instance callers can reach.
     */
    @SerializedName("product")
    private ProductBean product;

    @SerializedName("agency")
    private AgencyBean agency;

    @SerializedName("person")
    private PersonBean person;

    @SerializedName("tag")
    private TagBean tag;

    @SerializedName("news")
    private NewsBean news;

    @SerializedName("enterprise")
    private EnterpriseBean enterprise;

    @SerializedName("report")
    private ReportBean report;

    /**
     * Stores the new empty ProductBean, so later calls, and any setList made on the returned bean,
     * act on the same object. The other six section getters below follow the same pattern.
     */
    public ProductBean getProduct() {
        if (null == product) {
            product = new ProductBean();
        }
        return product;
    }

    public AgencyBean getAgency() {
        if (null == agency) {
            agency = new AgencyBean();
        }
        return agency;
    }

    public PersonBean getPerson() {
        if (null == person) {
            person = new PersonBean();
        }
        return person;
    }

    public TagBean getTag() {
        if (null == tag) {
            tag = new TagBean();
        }
        return tag;
    }

    public NewsBean getNews() {
        if (null == news) {
            news = new NewsBean();
        }
        return news;
    }

    public EnterpriseBean getEnterprise() {
        if (null == enterprise) {
            enterprise = new EnterpriseBean();
        }
        return enterprise;
    }

    public ReportBean getReport() {
        if (null == report) {
            report = new ReportBean();
        }
        return report;
    }

    /**
     * The product section. Its count and list are parsed independently, and nothing here ties
     * getCount() to getList().size().
     */
    public static class ProductBean implements Serializable {

        @SerializedName("type")
        private String type;

        @SerializedName("count")
        private String count;

        @SerializedName("list")
        private List<ListBean> list;

        public String getType() {
            return null == type ? "" : type;
        }

        /**
         * A missing count reads as "0", not "". A present value such as "12" is returned
         * unchanged, with no parsing, so a non-numeric count passes through as is.
         */
        public String getCount() {
            return null == count ? "0" : count;
        }

        /**
         * The lazily created list is kept in the field, so items added through it persist, and
         * setList(null) leads to a fresh empty list on the next call.
         */
        public List<ListBean> getList() {
            if (null == list) {
                list = new ArrayList<>();
            }
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One product hit. Its strings fall back to "", and its tracking flag is an int rather
         * than a string.
         */
        public static class ListBean implements Serializable {

            @SerializedName("product")
            private String product;

            @SerializedName("icon")
            private String icon;

            @SerializedName("scope")
            private String scope;

            @SerializedName("business")
            private String business;

            /**
             * Primitive int, so an absent key reads as 0. setIsTrack changes only this in-memory
             * copy.
             */
            @SerializedName("is_track")
            private int isTrack;

            @SerializedName("ticket")
            private String ticket;

            public String getProduct() {
                return null == product ? "" : product;
            }

            public void setProduct(String product) {
                this.product = product;
            }

            public String getIcon() {
                return null == icon ? "" : icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getScope() {
                return null == scope ? "" : scope;
            }

            public void setScope(String scope) {
                this.scope = scope;
            }

            public String getBusiness() {
                return null == business ? "" : business;
            }

            public void setBusiness(String business) {
                this.business = business;
            }

            public int getIsTrack() {
                return isTrack;
            }

            public void setIsTrack(int isTrack) {
                this.isTrack = isTrack;
            }

            public String getTicket() {
                return null == ticket ? "" : ticket;
            }

            public void setTicket(String ticket) {
                this.ticket = ticket;
            }
        }
    }

    /**
     * The agency section, whose items are of class ListBeanX. It follows the same lazy list and
     * "0" count rules as the product section.
     */
    public static class AgencyBean implements Serializable {

        @SerializedName("type")
        private String type;

        @SerializedName("count")
        private String count;

        @SerializedName("list")
        private List<ListBeanX> list;

        public String getType() {
            return null == type ? "" : type;
        }

        public String getCount() {
            return null == count ? "0" : count;
        }

        public List<ListBeanX> getList() {
            if (null == list) {
                list = new ArrayList<>();
            }
            return list;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        public static class ListBeanX implements Serializable {

            @SerializedName("name")
            private String name;

            @SerializedName("icon")
            private String icon;

            @SerializedName("com_count")
            private String comCount;

            @SerializedName("scope_str")
            private String scopeStr;

            @SerializedName("desc")
            private String desc;

            @SerializedName("ticket")
            private String ticket;

            public String getName() {
                return null == name ? "" : name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return null == icon ? "" : icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            /**
             * Unlike the section counts, this per-item count falls back to "" rather than "0" when
             * missing.
             */
            public String getComCount() {
                return null == comCount ? "" : comCount;
            }

            public void setComCount(String comCount) {
                this.comCount = comCount;
            }

            public String getScopeStr() {
                return null == scopeStr ? "" : scopeStr;
            }

            public void setScopeStr(String scopeStr) {
                this.scopeStr = scopeStr;
            }

            public String getDesc() {
                return null == desc ? "" : desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getTicket() {
                return null == ticket ? "" : ticket;
            }

            public void setTicket(String ticket) {
                this.ticket = ticket;
            }
        }
    }

    /**
     * The person section, whose items are of class ListBeanXXXXX. It uses the same lazy list and
     * "0" count rules as the other sections.
     */
    public static class PersonBean implements Serializable {

        @SerializedName("type")
        private String type;

        @SerializedName("count")
        private String count;

        @SerializedName("list")
        private List<ListBeanXXXXX> list;

        public String getType() {
            return null == type ? "" : type;
        }

        public String getCount() {
            return null == count ? "0" : count;
        }

        public List<ListBeanXXXXX> getList() {
            if (null == list) {
                list = new ArrayList<>();
            }
            return list;
        }

        public void setList(List<ListBeanXXXXX> list) {
            this.list = list;
        }

        public static class ListBeanXXXXX implements Serializable {

            @SerializedName("name")
            private String name;

            @SerializedName("icon")
            private String icon;

            /**
             * Type labels for a person. The getter creates and keeps an empty list when the key is
             * absent, so labels added through it persist.
             */
            @SerializedName("type_arr")
            private List<String> typeArr;

            @SerializedName("desc")
            private String desc;

            /**
             * Follow state is kept as a String and compared as text, and a missing key reads as
             * "".
             */
            @SerializedName("is_follow")
            private String isFollow;

            @SerializedName("ticket")
            private String ticket;

            public String getName() {
                return null == name ? "" : name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return null == icon ? "" : icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public List<String> getTypeArr() {
                if (null == typeArr) {
                    typeArr = new ArrayList<>();
                }
                return typeArr;
            }

            public void setTypeArr(List<String> typeArr) {
                this.typeArr = typeArr;
            }

            public String getDesc() {
                return null == desc ? "" : desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getIsFollow() {
                return null == isFollow ? "" : isFollow;
            }

            public void setIsFollow(String isFollow) {
                this.isFollow = isFollow;
            }

            public String getTicket() {
                return null == ticket ? "" : ticket;
            }

            public void setTicket(String ticket) {
                this.ticket = ticket;
            }
        }
    }

    /**
     * The tag section, whose items of class ListBeanXXXX expose getters only, so tag entries are
     * filled solely by parsing.
     */
    public static class TagBean implements Serializable {

        @SerializedName("type")
        private String type;

        @SerializedName("count")
        private String count;

        @SerializedName("list")
        private List<ListBeanXXXX> list;

        public String getType() {
            return null == type ? "" : type;
        }

        public String getCount() {
            return null == count ? "0" : count;
        }

        public List<ListBeanXXXX> getList() {
            if (null == list) {
                list = new ArrayList<>();
            }
            return list;
        }

        public void setList(List<ListBeanXXXX> list) {
            this.list = list;
        }

        public static class ListBeanXXXX implements Serializable {

            @SerializedName("tag")
            private String tag;

            @SerializedName("product_count")
            private String productCount;

            public String getTag() {
                return null == tag ? "" : tag;
            }

            /**
             * Falls back to "0" like the section counts, so a tag without a product_count key
             * reports "0" instead of "".
             */
            public String getProductCount() {
                return null == productCount ? "0" : productCount;
            }
        }
    }

    /**
     * The news section, whose items of class ListBeanXX carry title, source, time, article id and
     * invest sign strings. The same lazy list and "0" count rules apply.
     */
    public static class NewsBean implements Serializable {

        @SerializedName("type")
        private String type;

        @SerializedName("count")
        private String count;

        @SerializedName("list")
        private List<ListBeanXX> list;

        public String getType() {
            return null == type ? "" : type;
        }

        public String getCount() {
            return null == count ? "0" : count;
        }

        public List<ListBeanXX> getList() {
            if (null == list) {
                list = new ArrayList<>();
            }
            return list;
        }

        public void setList(List<ListBeanXX> list) {
            this.list = list;
        }

        public static class ListBeanXX implements Serializable {

            @SerializedName("title")
            private String title;

            @SerializedName("news_source")
            private String newsSource;

            @SerializedName("news_time")
            private String newsTime;

            @SerializedName("article_id")
            private String articleId;

            /**
             * This field has no setter, unlike the other news fields, so only parsing fills it.
             * The getter returns "" when it is missing.
             */
            @SerializedName("invest_sign")
            private String investSign;

            public String getTitle() {
                return null == title ? "" : title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getNewsSource() {
                return null == newsSource ? "" : newsSource;
            }

            public void setNewsSource(String newsSource) {
                this.newsSource = newsSource;
            }

            public String getNewsTime() {
                return null == newsTime ? "" : newsTime;
            }

            public void setNewsTime(String newsTime) {
                this.newsTime = newsTime;
            }

            public String getArticleId() {
                return null == articleId ? "" : articleId;
            }

            public void setArticleId(String articleId) {
                this.articleId = articleId;
            }

            public String getInvestSign() {
                return null == investSign ? "" : investSign;
            }
        }
    }

    /**
     * The enterprise section. Its item class is also named ListBean but is nested here, so it is a
     * different type from ProductBean.ListBean, and code outside must qualify it by its section
     * class.
     */
    public static class EnterpriseBean implements Serializable {

        @SerializedName("type")
        private String type;

        @SerializedName("count")
        private String count;

        /**
         * Within this section, the unqualified ListBean resolves to EnterpriseBean.ListBean below,
         * not to the product item class.
         */
        @SerializedName("list")
        private List<ListBean> list;

        public String getType() {
            return null == type ? "" : type;
        }

        public String getCount() {
            return null == count ? "0" : count;
        }

        public List<ListBean> getList() {
            if (null == list) {
                list = new ArrayList<>();
            }
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Only name has a setter. com_ticket, oper_name, status, regist_capi and start_date are
         * set only by parsing, and each reads "" when missing.
         */
        public static class ListBean implements Serializable {

            @SerializedName("name")
            private String name;

            @SerializedName("com_ticket")
            private String comTicket;

            @SerializedName("oper_name")
            private String operName;

            @SerializedName("status")
            private String status;

            @SerializedName("regist_capi")
            private String registCapi;

            /**
             * Kept as the raw string from the response. No date parsing or formatting happens
             * here, so callers get the text exactly as sent.
             */
            @SerializedName("start_date")
            private String startDate;

            public String getName() {
                return null == name ? "" : name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getComTicket() {
                return null == comTicket ? "" : comTicket;
            }

            public String getOperName() {
                return null == operName ? "" : operName;
            }

            public String getStatus() {
                return null == status ? "" : status;
            }

            public String getRegistCapi() {
                return null == registCapi ? "" : registCapi;
            }

            public String getStartDate() {
                return null == startDate ? "" : startDate;
            }
        }
    }

    /**
     * The report section, whose items of class ListBeanXXX carry title, url, report date and
     * report type strings. It uses the same lazy list and "0" count rules as the other sections.
     */
    public static class ReportBean implements Serializable {

        @SerializedName("type")
        private String type;

        @SerializedName("count")
        private String count;

        @SerializedName("list")
        private List<ListBeanXXX> list;

        public String getType() {
            return null == type ? "" : type;
        }

        public String getCount() {
            return null == count ? "0" : count;
        }

        public List<ListBeanXXX> getList() {
            if (null == list) {
                list = new ArrayList<>();
            }
            return list;
        }

        public void setList(List<ListBeanXXX> list) {
            this.list = list;
        }

        public static class ListBeanXXX implements Serializable {

            @SerializedName("title")
            private String title;

            /**
             * Returned exactly as parsed. An absent url reads as "", so code that opens it must
             * handle the empty case.
             */
            @SerializedName("url")
            private String url;

            @SerializedName("report_date")
            private String reportDate;

            @SerializedName("report_type")
            private String reportType;

            public String getTitle() {
                return null == title ? "" : title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return null == url ? "" : url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getReportDate() {
                return null == reportDate ? "" : reportDate;
            }

            public void setReportDate(String reportDate) {
                this.reportDate = reportDate;
            }

            public String getReportType() {
                return null == reportType ? "" : reportType;
            }

            public void setReportType(String reportType) {
                this.reportType = reportType;
            }
        }
    }
}
