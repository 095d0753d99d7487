/*
 * Declares the backend's HTTP endpoints as Retrofit methods, and Retrofit builds the
 * implementation at runtime from the annotations, so no method here has a body. Every method is a
 * POST, and its relative path is resolved against the base URL of the Retrofit instance that
 * creates this interface. All methods except saveCard send their arguments as a URL-encoded form
 * body. Each returns an RxJava 2 Observable of a bean, a List or a String, which works only once
 * that Retrofit instance has an RxJava call adapter and a converter for those types. Many
 * endpoints share one response type, so editing a shared bean changes what every method returning
 * it parses.
 */
package com.mitazo.geniedata.data;

import com.mitazo.geniedata.data.bean.response.AgencyFilterResponseBean;
import com.mitazo.geniedata.data.bean.response.CreateOrderResponseBean;
import com.mitazo.geniedata.data.bean.response.EventFilterResponseBean;
import com.mitazo.geniedata.data.bean.response.ExportDataResponseBean;
import com.mitazo.geniedata.data.bean.response.GetActiveOrgListResponseBean;
import com.mitazo.geniedata.data.bean.response.GetAgencyListResponseBean;
import com.mitazo.geniedata.data.bean.response.GetArticleDetailResponseBean;
import com.mitazo.geniedata.data.bean.response.GetAuditDetailResponseBean;
import com.mitazo.geniedata.data.bean.response.GetAuditStateResponseBean;
import com.mitazo.geniedata.data.bean.response.GetBannerDataResponseBean;
import com.mitazo.geniedata.data.bean.response.GetComBasicResponseBean;
import com.mitazo.geniedata.data.bean.response.GetComChangeDataResponseBean;
import com.mitazo.geniedata.data.bean.response.GetComConciseResponseBean;
import com.mitazo.geniedata.data.bean.response.GetComEmployeesDataResponseBean;
import com.mitazo.geniedata.data.bean.response.GetComInvestDataResponseBean;
import com.mitazo.geniedata.data.bean.response.GetComListResponseBean;
import com.mitazo.geniedata.data.bean.response.GetComNoticesDataResponseBean;
import com.mitazo.geniedata.data.bean.response.GetComPartnersDataResponseBean;
import com.mitazo.geniedata.data.bean.response.GetCommonCountResponseBean;
import com.mitazo.geniedata.data.bean.response.GetCommonListResponseBean;
import com.mitazo.geniedata.data.bean.response.GetCustomerServiceChatHistoryResponseBean;
import com.mitazo.geniedata.data.bean.response.GetEnContactCountResponseBean;
import com.mitazo.geniedata.data.bean.response.GetEnContactListResponseBean;
import com.mitazo.geniedata.data.bean.response.GetEventListResponseBean;
import com.mitazo.geniedata.data.bean.response.GetExportRecordResponseBean;
import com.mitazo.geniedata.data.bean.response.GetFaListResponseBean;
import com.mitazo.geniedata.data.bean.response.GetFaPreferResponseBean;
import com.mitazo.geniedata.data.bean.response.GetFeedbackListResponseBean;
import com.mitazo.geniedata.data.bean.response.GetFinancingListResponseBean;
import com.mitazo.geniedata.data.bean.response.GetFollowNewsResponseBean;
import com.mitazo.geniedata.data.bean.response.GetFootPrintResponseBean;
import com.mitazo.geniedata.data.bean.response.GetGoodsData;
import com.mitazo.geniedata.data.bean.response.GetItemBasicResponseBean;
import com.mitazo.geniedata.data.bean.response.GetItemContractResponseBean;
import com.mitazo.geniedata.data.bean.response.GetItemInvestResponseBean;
import com.mitazo.geniedata.data.bean.response.GetItemListResponseBean;
import com.mitazo.geniedata.data.bean.response.GetItemNewsResponseBean;
import com.mitazo.geniedata.data.bean.response.GetItemSimilarResponseBean;
import com.mitazo.geniedata.data.bean.response.GetItemTeamResponseBean;
import com.mitazo.geniedata.data.bean.response.GetMsgCenterResponseBean;
import com.mitazo.geniedata.data.bean.response.GetNewsDataResponseBean;
import com.mitazo.geniedata.data.bean.response.GetNewsRelatedResponseBean;
import com.mitazo.geniedata.data.bean.response.GetOptionalAgencyResponseBean;
import com.mitazo.geniedata.data.bean.response.GetOptionalProductResponseBean;
import com.mitazo.geniedata.data.bean.response.GetOrderRecordResponseBean;
import com.mitazo.geniedata.data.bean.response.GetOrgBasicResponseBean;
import com.mitazo.geniedata.data.bean.response.GetOrgFaCaseResponseBean;
import com.mitazo.geniedata.data.bean.response.GetOrgInvestCaseResponseBean;
import com.mitazo.geniedata.data.bean.response.GetOrgPreferResponseBean;
import com.mitazo.geniedata.data.bean.response.GetOrgRankingListResponseBean;
import com.mitazo.geniedata.data.bean.response.GetPartakeResponseBean;
import com.mitazo.geniedata.data.bean.response.GetPayTabControlResponseBean;
import com.mitazo.geniedata.data.bean.response.GetPersonBasicResponseBean;
import com.mitazo.geniedata.data.bean.response.GetPersonEduResponseBean;
import com.mitazo.geniedata.data.bean.response.GetPersonListResponseBean;
import com.mitazo.geniedata.data.bean.response.GetPersonRankingListResponseBean;
import com.mitazo.geniedata.data.bean.response.GetPersonWorkExpResponseBean;
import com.mitazo.geniedata.data.bean.response.GetPreferDataResponseBean;
import com.mitazo.geniedata.data.bean.response.GetProductRankingListResponseBean;
import com.mitazo.geniedata.data.bean.response.GetPushListResponseBean;
import com.mitazo.geniedata.data.bean.response.GetRankingListResponseBean;
import com.mitazo.geniedata.data.bean.response.GetRelatedNewsResponseBean;
import com.mitazo.geniedata.data.bean.response.GetRelatedProductResponseBean;
import com.mitazo.geniedata.data.bean.response.GetReportListResponseBean;
import com.mitazo.geniedata.data.bean.response.GetSharesSaleListResponseBean;
import com.mitazo.geniedata.data.bean.response.GetTabControlResponseBean;
import com.mitazo.geniedata.data.bean.response.GetTrackListResponseBean;
import com.mitazo.geniedata.data.bean.response.GetTrackNewsListResponseBean;
import com.mitazo.geniedata.data.bean.response.GetTrackNewsResponseBean;
import com.mitazo.geniedata.data.bean.response.GetTransactionInfoResponseBean;
import com.mitazo.geniedata.data.bean.response.GetUserFansResponseBean;
import com.mitazo.geniedata.data.bean.response.GetUserFinancingListResponseBean;
import com.mitazo.geniedata.data.bean.response.GetUserFollowResponseBean;
import com.mitazo.geniedata.data.bean.response.GetUserResponseBean;
import com.mitazo.geniedata.data.bean.response.GetUserSharesListResponseBean;
import com.mitazo.geniedata.data.bean.response.GetVersionDataResponseBean;
import com.mitazo.geniedata.data.bean.response.MobileLoginResponseBean;
import com.mitazo.geniedata.data.bean.response.OrderWxPayResponseBean;
import com.mitazo.geniedata.data.bean.response.PersonFilterResponseBean;
import com.mitazo.geniedata.data.bean.response.PreferFilterResponseBean;
import com.mitazo.geniedata.data.bean.response.ProductFilterResponseBean;
import com.mitazo.geniedata.data.bean.response.ReportFilterResponseBean;
import com.mitazo.geniedata.data.bean.response.SaveExportParamResponseBean;
import com.mitazo.geniedata.data.bean.response.SearchItemResponseBean;
import com.mitazo.geniedata.data.bean.response.SearchListResponseBean;
import com.mitazo.geniedata.data.bean.response.SearchTopsResponseBean;
import com.mitazo.geniedata.data.bean.response.SeeContactDataResponseBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * http 网络请求接口
 */
public interface ApiService {
    @FormUrlEncoded
    @POST("Filter/agencyFilter")
    Observable<AgencyFilterResponseBean> agencyFilter(@Field("test")String test);

    /**
     * Same shape as agencyFilter: one test field, parsed into a ProductFilterResponseBean.
     */
    @FormUrlEncoded
    @POST("Filter/productFilter")
    Observable<ProductFilterResponseBean> productFilter(@Field("test")String test);

    /**
     * The response body is parsed straight into a List<String> rather than a wrapper bean, so the
     * converter must accept a top-level list.
     */
    @FormUrlEncoded
    @POST("Filter/roundFilter")
    Observable<List<String>> roundFilter(@Field("test")String test);

    /**
     * The Java parameter is named id but is sent as invest_type. Being a primitive int, it is
     * always present and is written with its decimal text, so 2 becomes invest_type=2.
     */
    @FormUrlEncoded
    @POST("Filter/eventFilter")
    Observable<EventFilterResponseBean> eventFilter(@Field("invest_type")int id);

    /**
     * Posts contact_id and ec_ticket. If either String is null, Retrofit omits that field instead
     * of sending an empty value.
     */
    @FormUrlEncoded
    @POST("Entrust/seeContactData")
    Observable<SeeContactDataResponseBean> seeContactData(@Field("contact_id")String contactId, @Field("ec_ticket")String ticket);


    /**
     * persona is a primitive int, so unlike the String filter calls it can never be omitted from
     * the form.
     */
    @FormUrlEncoded
    @POST("Filter/personFilter")
    Observable<PersonFilterResponseBean> personFilter(@Field("persona")int persona);

    /**
     * One test field again; the result is a ReportFilterResponseBean.
     */
    @FormUrlEncoded
    @POST("Filter/reportFilter")
    Observable<ReportFilterResponseBean> reportFilter(@Field("test")String test);

    /**
     * Fields from the map are encoded first, then page, following parameter order. A null map,
     * null key or null value makes Retrofit throw IllegalArgumentException while building the
     * request. If the map also holds a page key, both page pairs are sent.
     */
    @FormUrlEncoded
    @POST("OrgDetail/getOrgInvestList")
    Observable<GetEventListResponseBean> getOrgInvestList(@FieldMap Map<String, String> map, @Field("page")int page);

    /**
     * The whole query travels in the map, so any paging keys must be put there by the caller. The
     * map null rules of getOrgInvestList apply, and the response type is shared with it.
     */
    @FormUrlEncoded
    @POST("Data/getEventList")
    Observable<GetEventListResponseBean> getEventList(@FieldMap Map<String, String> map);

    /**
     * Pages by a cursor string instead of page and num. A null cursor drops the field from the
     * form.
     */
    @FormUrlEncoded
    @POST("News/getNewsData")
    Observable<GetNewsDataResponseBean> getNewsData(@Field("cursor")String cursor);

    /**
     * Same cursor paging and GetNewsDataResponseBean as getNewsData, on a different path.
     */
    @FormUrlEncoded
    @POST("News/getInvestNews")
    Observable<GetNewsDataResponseBean> getInvestNews(@Field("cursor")String cursor);

    /**
     * Sends uuid and action, and parses into the same GetNewsDataResponseBean as the cursor-paged
     * news calls.
     */
    @FormUrlEncoded
    @POST("News/getNewsChoiceV2")
    Observable<GetNewsDataResponseBean> getNewsChoiceV2(@Field("uuid")String uuid,@Field("action")String action);

    /**
     * Single test field, same response bean as getNewsChoiceV2.
     */
    @FormUrlEncoded
    @POST("News/getNewsChoice")
    Observable<GetNewsDataResponseBean> getNewsChoice(@Field("test")String test);


    /**
     * Posts to Data/getOrgList despite the method name. Its GetAgencyListResponseBean is also what
     * getTrackOrgList returns.
     */
    @FormUrlEncoded
    @POST("Data/getOrgList")
    Observable<GetAgencyListResponseBean> getAgencyList(@FieldMap Map<String, String> map);

    /**
     * Parses into the nested ListBean of GetNewsDataResponseBean, not the outer bean, so changes
     * to that nested class change what this call reads.
     */
    @FormUrlEncoded
    @POST("Data/getTradeProduct")
    Observable<GetNewsDataResponseBean.ListBean> getTradeProduct(@Field("uuid")String uuid);

    /**
     * Map-driven list query. GetItemListResponseBean is also returned by getUnicornList and
     * getTrackItemList.
     */
    @FormUrlEncoded
    @POST("Data/getItemList")
    Observable<GetItemListResponseBean> getItemList(@FieldMap Map<String, String> map);

    /**
     * Same map rules and response bean as getItemList.
     */
    @FormUrlEncoded
    @POST("Data/getUnicornList")
    Observable<GetItemListResponseBean> getUnicornList(@FieldMap Map<String, String> map);


    /**
     * Paged by two ints that are always sent; for example, page 1 with num 20 gives page=1&num=20
     * in the body.
     */
    @FormUrlEncoded
    @POST("Data/getComList")
    Observable<GetComListResponseBean> getComList(@Field("page")int page,@Field("num")int num);

    @FormUrlEncoded
    @POST("Data/getFaList")
    Observable<GetFaListResponseBean> getFaList(@FieldMap Map<String, String> map);

    /**
     * Map-driven person list; a null map throws before any request is made.
     */
    @FormUrlEncoded
    @POST("Data/getPersonList")
    Observable<GetPersonListResponseBean> getPersonList(@FieldMap Map<String, String> map);

    /**
     * Plain page and num paging with no filter fields.
     */
    @FormUrlEncoded
    @POST("Data/getFinancingList")
    Observable<GetFinancingListResponseBean> getFinancingList(@Field("page")int page,@Field("num")int num);

    /**
     * Map-driven. Its GetReportListResponseBean is shared with getTrackReportList.
     */
    @FormUrlEncoded
    @POST("Data/getReportList")
    Observable<GetReportListResponseBean> getReportList(@FieldMap Map<String, String> map);

    /**
     * Posts to Search/searchIndex under a different method name. The form body percent-encodes
     * keywords as UTF-8, so non-ASCII search text is safe to pass. A null keywords drops the
     * field, while page, num and type are always sent.
     */
    @FormUrlEncoded
    @POST("Search/searchIndex")
    Observable<SearchListResponseBean> getSearchList(@Field("keywords")String searchStr, @Field("page")int page, @Field("num")int num, @Field("type")int type);

    /**
     * Same keywords, page and num fields as getSearchList, minus type.
     */
    @FormUrlEncoded
    @POST("Search/searchItem")
    Observable<SearchItemResponseBean> searchItem(@Field("keywords")String searchStr, @Field("page")int page, @Field("num")int num);

    /**
     * is_change is an int flag sent verbatim; the body is parsed as a list of beans.
     */
    @FormUrlEncoded
    @POST("Search/searchTops")
    Observable<List<SearchTopsResponseBean>> searchTops(@Field("is_change")int isChange);

    /**
     * Single test field; the result is a bare List<String>.
     */
    @FormUrlEncoded
    @POST("Search/searchRecommend")
    Observable<List<String>> searchRecommend(@Field("test")String test);

    /**
     * type goes as a String here, not an int as in getSearchList.
     */
    @FormUrlEncoded
    @POST("Search/searchPrefer")
    Observable<List<String>> searchPrefer(@Field("type")String type);

    /**
     * Sends a keywords string and reads matching suggestions back as plain strings.
     */
    @FormUrlEncoded
    @POST("Search/searchTips")
    Observable<List<String>> searchTips(@Field("keywords")String keywords);

    /**
     * A write call whose reply is read as a raw String; what that String holds depends on the
     * registered converter.
     */
    @FormUrlEncoded
    @POST("User/saveWxShareData")
    Observable<String> saveWxShareData(@Field("ticket")String ticket,@Field("type")int type);


    @Multipart
    @POST("Upload/saveCard")
    Observable<String> saveCard(@Part List<MultipartBody.Part> parts, @Part MultipartBody.Part file);


    /**
     * img travels as a form string, not a file part, so this call uploads no binary data.
     */
    @FormUrlEncoded
    @POST("User/saveFeedback")
    Observable<String> saveFeedback(@Field("type")String type ,@Field("desc")String desc,@Field("img")String img);

    /**
     * Single email field; a null email sends an empty form.
     */
    @FormUrlEncoded
    @POST("Email/sendEmail")
    Observable<String> sendEmail(@Field("email")String email);

    /**
     * Sends type and keywords as strings and reads a List<String>.
     */
    @FormUrlEncoded
    @POST("Search/searchAudit")
    Observable<List<String>> searchAudit(@Field("type")String type,@Field("keywords")String keywords);

    /**
     * Map-driven write. The map must be non-null with no null keys or values.
     */
    @FormUrlEncoded
    @POST("Trade/saveFinancingDemand")
    Observable<String> saveFinancingDemand(@FieldMap Map<String, String> map);

    /**
     * Sends ticket and remarks; either is omitted when null.
     */
    @FormUrlEncoded
    @POST("Trade/saveFinancingClue")
    Observable<String> saveFinancingClue(@Field("ticket")String ticket,@Field("remarks")String remarks);

    /**
     * Map-driven write whose result can be read back through getAuditState and getAuditDetail.
     */
    @FormUrlEncoded
    @POST("UserAudit/setUserAudit")
    Observable<String> setUserAudit(@FieldMap Map<String, String> map);

    /**
     * Single test field; the body is parsed as a list of GetAuditStateResponseBean.
     */
    @FormUrlEncoded
    @POST("UserAudit/getAuditState")
    Observable<List<GetAuditStateResponseBean>> getAuditState(@Field("test")String test);

    /**
     * The Java parameter and the form field are both audit_type.
     */
    @FormUrlEncoded
    @POST("UserAudit/getAuditDetail")
    Observable<GetAuditDetailResponseBean> getAuditDetail(@Field("audit_type")String audit_type);


    /**
     * Posts to Trade/getSharesTradeList despite the method name; shares_type is an int placed
     * after the paging fields.
     */
    @FormUrlEncoded
    @POST("Trade/getSharesTradeList")
    Observable<GetSharesSaleListResponseBean> getSharesSaleList(@Field("page")int page, @Field("num")int num,@Field("shares_type")int shares_type);

    @FormUrlEncoded
    @POST("Trade/saveSharesLog")
    Observable<String> saveSharesLog(@FieldMap Map<String, String> map);

    /**
     * s_uid is the same field name used by send, read and msg, alongside client_id.
     */
    @FormUrlEncoded
    @POST("Msg/bind")
    Observable<String> bind(@Field("s_uid")String s_uid,@Field("client_id")String client_id);

    /**
     * page and num paging for the push list.
     */
    @FormUrlEncoded
    @POST("News/getPushList")
    Observable<GetPushListResponseBean> getPushList(@Field("page")int page, @Field("num")int num);

    /**
     * Single test field for the message-center summary.
     */
    @FormUrlEncoded
    @POST("Message/getMsgCenter")
    Observable<GetMsgCenterResponseBean> getMsgCenter(@Field("test")String test);


    /**
     * Fetches one article by article_id; a null id omits the field.
     */
    @FormUrlEncoded
    @POST("News/getArticleDetail")
    Observable<GetArticleDetailResponseBean> getArticleDetail(@Field("article_id")String article_id);


    /**
     * Takes the same article_id as getRelatedNews, but parses into a list of beans instead of one
     * wrapper bean.
     */
    @FormUrlEncoded
    @POST("News/getNewsRelated")
    Observable<List<GetNewsRelatedResponseBean>> getNewsRelated(@Field("article_id")String article_id);

    /**
     * Wrapper-bean form of related news for an article_id.
     */
    @FormUrlEncoded
    @POST("News/getRelatedNews")
    Observable<GetRelatedNewsResponseBean>  getRelatedNews(@Field("article_id")String article_id);

    /**
     * Posts to ItemDetail/getRelatedItem; ticket selects the item, and page and num page the
     * result.
     */
    @FormUrlEncoded
    @POST("ItemDetail/getRelatedItem")
    Observable<GetRelatedProductResponseBean> getRelatedProduct(@Field("ticket")String ticket,@Field("page")int page,@Field("num")int num);

    /**
     * GetItemTeamResponseBean is shared with getOrgTeam.
     */
    @FormUrlEncoded
    @POST("ItemDetail/getItemTeam")
    Observable<GetItemTeamResponseBean> getItemTeam(@Field("ticket")String ticket,@Field("page")int page,@Field("num")int num);

    /**
     * ticket only, with the result parsed as a list.
     */
    @FormUrlEncoded
    @POST("ItemDetail/getItemInvest")
    Observable<List<GetItemInvestResponseBean>> getItemInvest(@Field("ticket")String ticket);

    /**
     * Takes num but no page, so it returns a single batch.
     */
    @FormUrlEncoded
    @POST("ItemDetail/getSimilarItem")
    Observable<GetItemSimilarResponseBean> getSimilarItem(@Field("ticket")String ticket,@Field("num")int num);

    /**
     * Basic item detail keyed by ticket.
     */
    @FormUrlEncoded
    @POST("ItemDetail/getItemBasic")
    Observable<GetItemBasicResponseBean> getItemBasic(@Field("ticket")String ticket);

    /**
     * GetItemNewsResponseBean is shared with getOrgNews and getPersonNews.
     */
    @FormUrlEncoded
    @POST("ItemDetail/getItemNews")
    Observable<GetItemNewsResponseBean> getItemNews(@Field("ticket")String ticket,@Field("page")int page,@Field("num")int num);

    /**
     * ticket only; the result is a list of GetPartakeResponseBean.
     */
    @FormUrlEncoded
    @POST("ItemDetail/getPartakeData")
    Observable<List<GetPartakeResponseBean>> getPartakeData(@Field("ticket")String ticket);

    /**
     * Returns the same GetItemContractResponseBean as getOrgContact.
     */
    @FormUrlEncoded
    @POST("ItemDetail/getItemContact")
    Observable<GetItemContractResponseBean> getItemContact(@Field("ticket")String ticket);

    /**
     * Keyed by ticket alone.
     */
    @FormUrlEncoded
    @POST("ItemDetail/getTransactionInfo")
    Observable<GetTransactionInfoResponseBean> getTransactionInfo(@Field("ticket")String ticket);


    /**
     * Sends uuid and scope; either is dropped when null.
     */
    @FormUrlEncoded
    @POST("Prefer/setPrefer")
    Observable<String> setPrefer(@Field("uuid")String uuid,@Field("scope")String scope);

    /**
     * uuid only, result read as a String.
     */
    @FormUrlEncoded
    @POST("Prefer/mergePrefer")
    Observable<String> mergePrefer(@Field("uuid")String uuid);

    /**
     * Lives under the Prefer path and sends only uuid.
     */
    @FormUrlEncoded
    @POST("Prefer/deleteTrade")
    Observable<String> deleteTrade(@Field("uuid")String uuid);


    /**
     * Reads the data written by setPrefer for a uuid.
     */
    @FormUrlEncoded
    @POST("Prefer/getPreferData")
    Observable<GetPreferDataResponseBean> getPreferData(@Field("uuid")String uuid);

    /**
     * uuid only, String result.
     */
    @FormUrlEncoded
    @POST("News/setNewsDicData")
    Observable<String> setNewsDicData(@Field("uuid")String uuid);

    /**
     * is_follow is an int sent verbatim. Unlike setUserTrack and setUserCollect, this call sends
     * no object_type.
     */
    @FormUrlEncoded
    @POST("Follow/setUserFollow")
    Observable<String> setUserFollow(@Field("object_ticket")String ticket,@Field("is_follow")int is_follow);

    /**
     * Three fields: object_ticket, then object_type and is_follow, which are always sent.
     */
    @FormUrlEncoded
    @POST("Follow/setUserTrack")
    Observable<String> setUserTrack(@Field("object_ticket")String object_ticket, @Field("object_type")int object_type, @Field("is_follow")int is_follow);

    /**
     * Same three fields as setUserTrack on the collect path.
     */
    @FormUrlEncoded
    @POST("Follow/setUserCollect")
    Observable<String> setUserCollect(@Field("object_ticket")String ticket,@Field("object_type")int object_type,@Field("is_follow")int is_follow);

    /**
     * Uses is_top in place of is_follow, with the same object_ticket and object_type.
     */
    @FormUrlEncoded
    @POST("Follow/setUserOptTop")
    Observable<String> setUserOptTop(@Field("object_ticket")String object_ticket, @Field("object_type")int object_type, @Field("is_top")int is_top);

    /**
     * Posts under ItemDetail, yet its GetComConciseResponseBean is also returned by getOrgConcise.
     */
    @FormUrlEncoded
    @POST("ItemDetail/getComConcise")
    Observable<GetComConciseResponseBean> getComConcise(@Field("ticket")String ticket);

    /**
     * Single test field for the current user.
     */
    @FormUrlEncoded
    @POST("User/getUser")
    Observable<GetUserResponseBean> getUser(@Field("test")String test);

    /**
     * page and num paging.
     */
    @FormUrlEncoded
    @POST("User/getUserFinancingList")
    Observable<GetUserFinancingListResponseBean> getUserFinancingList(@Field("page")int page, @Field("num")int num);

    /**
     * page and num paging of feedback entries.
     */
    @FormUrlEncoded
    @POST("User/getFeedbackList")
    Observable<GetFeedbackListResponseBean> getFeedbackList(@Field("page")int page,@Field("num") int num);

    /**
     * page and num paging.
     */
    @FormUrlEncoded
    @POST("User/getUserSharesList")
    Observable<GetUserSharesListResponseBean> getUserSharesList(@Field("page")int page, @Field("num")int num);

    /**
     * duration is sent as a String, not a number.
     */
    @FormUrlEncoded
    @POST("Login/setKeepDuration")
    Observable<String> setKeepDuration(@Field("duration")String duration);

    /**
     * page and num paging of orders.
     */
    @FormUrlEncoded
    @POST("User/getOrderRecord")
    Observable<GetOrderRecordResponseBean> getOrderRecord(@Field("page")int page,@Field("num") int num);

    /**
     * page and num paging of exports.
     */
    @FormUrlEncoded
    @POST("User/getExportRecord")
    Observable<GetExportRecordResponseBean> getExportRecord(@Field("page")int page,@Field("num") int num);

    /**
     * Keyed by out_trade_no, the same field used by orderAliPay and both query calls. This one
     * parses into a bean, while orderAliPay reads a String.
     */
    @FormUrlEncoded
    @POST("WxPay/orderWxPay")
    Observable<OrderWxPayResponseBean> orderWxPay(@Field("out_trade_no")String out_trade_no);

    /**
     * Same out_trade_no field as orderWxPay, but the reply is a raw String.
     */
    @FormUrlEncoded
    @POST("AliPay/orderAliPay")
    Observable<String> orderAliPay(@Field("out_trade_no")String out_trade_no);

    /**
     * Queries under the WxPay path with out_trade_no.
     */
    @FormUrlEncoded
    @POST("WxPay/queryOrder")
    Observable<String> queryWxOrder(@Field("out_trade_no")String out_trade_no);

    /**
     * Queries under the AliPay path with the same out_trade_no field.
     */
    @FormUrlEncoded
    @POST("AliPay/queryOrder")
    Observable<String> queryAliOrder(@Field("out_trade_no")String out_trade_no);

    /**
     * goods_id is the only field; the reply parses into CreateOrderResponseBean.
     */
    @FormUrlEncoded
    @POST("User/createOrder")
    Observable<CreateOrderResponseBean> createOrder(@Field("goods_id")String goods_id);

    /**
     * Parses into a list of GetGoodsData, a type without the ResponseBean suffix.
     */
    @FormUrlEncoded
    @POST("Data/getGoodsData")
    Observable<List<GetGoodsData>> getGoodsData(@Field("test")String test);

    /**
     * Export endpoints send order_id and email, and all nine parse into ExportDataResponseBean.
     */
    @FormUrlEncoded
    @POST("Export/exportPersonData")
    Observable<ExportDataResponseBean> exportPersonData(@Field("order_id")String order_id,@Field("email")String email);

    /**
     * Same two fields as exportPersonData.
     */
    @FormUrlEncoded
    @POST("Export/exportInvestData")
    Observable<ExportDataResponseBean> exportInvestData(@Field("order_id")String order_id,@Field("email")String email);

    /**
     * Same two fields as exportPersonData.
     */
    @FormUrlEncoded
    @POST("Export/exportOrgData")
    Observable<ExportDataResponseBean> exportOrgData(@Field("order_id")String order_id,@Field("email")String email);

    /**
     * Same two fields as exportPersonData.
     */
    @FormUrlEncoded
    @POST("Export/exportFaData")
    Observable<ExportDataResponseBean> exportFaData(@Field("order_id")String order_id,@Field("email")String email);

    /**
     * Adds a ticket field ahead of order_id. exportFaCaseData and exportOrgCaseData take the same
     * three fields.
     */
    @FormUrlEncoded
    @POST("Export/exportOrgInvestData")
    Observable<ExportDataResponseBean> exportOrgInvestData(@Field("ticket")String ticket,@Field("order_id")String order_id,@Field("email")String email);

    /**
     * ticket, order_id and email, in that order.
     */
    @FormUrlEncoded
    @POST("Export/exportFaCaseData")
    Observable<ExportDataResponseBean> exportFaCaseData(@Field("ticket")String ticket,@Field("order_id")String order_id,@Field("email")String email);

    /**
     * order_id and email only.
     */
    @FormUrlEncoded
    @POST("Export/exportItemsData")
    Observable<ExportDataResponseBean> exportItemsData(@Field("order_id")String order_id,@Field("email")String email);

    /**
     * ticket, order_id and email, in that order.
     */
    @FormUrlEncoded
    @POST("Export/exportOrgCaseData")
    Observable<ExportDataResponseBean> exportOrgCaseData(@Field("ticket")String ticket,@Field("order_id")String order_id,@Field("email")String email);

    /**
     * order_id and email only.
     */
    @FormUrlEncoded
    @POST("Export/exportUnicornData")
    Observable<ExportDataResponseBean> exportUnicornData(@Field("order_id")String order_id,@Field("email")String email);



    /**
     * Sends s_uid, r_uid, msg and an int type. A null msg drops the field, but type is always
     * sent.
     */
    @FormUrlEncoded
    @POST("Msg/send")
    Observable<String> send(@Field("s_uid")String s_uid,@Field("r_uid")String r_uid,@Field("msg")String msg,@Field("type")int type);

    /**
     * Sends only the two user ids, s_uid and r_uid.
     */
    @FormUrlEncoded
    @POST("Msg/read")
    Observable<String> read(@Field("s_uid")String s_uid,@Field("r_uid")String r_uid);

    /**
     * Pages chat history by cursor rather than page and num; a null cursor leaves the field out.
     */
    @FormUrlEncoded
    @POST("Msg/msg")
    Observable<GetCustomerServiceChatHistoryResponseBean> msg(@Field("s_uid")String s_uid, @Field("r_uid")String r_uid, @Field("cursor")String cursor);

    /**
     * page and num paging.
     */
    @FormUrlEncoded
    @POST("Follow/getOptionalProduct")
    Observable<GetOptionalProductResponseBean> getOptionalProduct(@Field("page")int page,@Field("num") int num);

    /**
     * page and num paging.
     */
    @FormUrlEncoded
    @POST("Follow/getOptionalAgency")
    Observable<GetOptionalAgencyResponseBean> getOptionalAgency(@Field("page")int page,@Field("num") int num);

    /**
     * Posts to Follow/getTrackNewsData despite the method name.
     */
    @FormUrlEncoded
    @POST("Follow/getTrackNewsData")
    Observable<GetTrackNewsResponseBean> getTrackNews(@Field("page")int page, @Field("num")int num);

    /**
     * type is sent before page and num; all three are ints and always present.
     */
    @FormUrlEncoded
    @POST("Follow/getFootprint")
    Observable<GetFootPrintResponseBean> getFootprint(@Field("type")int type, @Field("page")int page, @Field("num")int num);

    /**
     * Sends ticket with the same int type used by getFootprint.
     */
    @FormUrlEncoded
    @POST("User/deleteFootprint")
    Observable<String> deleteFootprint(@Field("ticket")String ticket, @Field("type")int type);

    /**
     * ticket only.
     */
    @FormUrlEncoded
    @POST("OrgDetail/getFaPrefer")
    Observable<GetFaPreferResponseBean> getFaPrefer(@Field("ticket")String ticket);

    /**
     * follow_type and object_type are ints sent ahead of the paging fields.
     */
    @FormUrlEncoded
    @POST("Follow/getUserFollow")
    Observable<GetUserFollowResponseBean> getUserFollow(@Field("follow_type") int followType, @Field("object_type") int object_type, @Field("page")int page, @Field("num")int num);

    /**
     * page and num paging.
     */
    @FormUrlEncoded
    @POST("Follow/getUserFans")
    Observable<GetUserFansResponseBean> getUserFans(@Field("page")int page, @Field("num")int num);

    /**
     * Posts to Follow/getFollowNewsData and pages by page and num.
     */
    @FormUrlEncoded
    @POST("Follow/getFollowNewsData")
    Observable<GetFollowNewsResponseBean> getFollowNews(@Field("page")int page, @Field("num")int num);
    /**
     * Adds a tag string to page and num. A null tag omits it, leaving only the paging fields.
     */
    @FormUrlEncoded
    @POST("TrackDetail/getTrackNewsList")
    Observable<GetTrackNewsListResponseBean> getTrackNewsList(@Field("page")int page, @Field("num")int num, @Field("tag")String tag);

    /**
     * Same page, num and tag fields, and the same response bean as getReportList.
     */
    @FormUrlEncoded
    @POST("TrackDetail/getTrackReportList")
    Observable<GetReportListResponseBean> getTrackReportList(@Field("page")int page, @Field("num")int num, @Field("tag")String tag);

    /**
     * Same three fields, with results in the bean shared with getItemList.
     */
    @FormUrlEncoded
    @POST("TrackDetail/getTrackItemList")
    Observable<GetItemListResponseBean> getTrackItemList(@Field("page")int page, @Field("num")int num, @Field("tag")String tag);


    /**
     * Same three fields, with results in the bean shared with getAgencyList.
     */
    @FormUrlEncoded
    @POST("TrackDetail/getTrackOrgList")
    Observable<GetAgencyListResponseBean> getTrackOrgList(@Field("page")int page, @Field("num")int num, @Field("tag")String tag);

    /**
     * fa_case is an int, so it is always sent with ticket.
     */
    @FormUrlEncoded
    @POST("Filter/preferFilter")
    Observable<PreferFilterResponseBean> preferFilter(@Field("ticket")String ticket,@Field("fa_case") int fa_case);

    /**
     * association_type is an int sent ahead of page and num.
     */
    @FormUrlEncoded
    @POST("Data/getRankingList")
    Observable<GetRankingListResponseBean> getRankingList(@Field("association_type")int association_type, @Field("page")int page, @Field("num")int num);

    /**
     * ticket selects the list, and page and num page it.
     */
    @FormUrlEncoded
    @POST("Data/getProductRankingList")
    Observable<GetProductRankingListResponseBean> getProductRankingList(@Field("ticket")String ticket, @Field("page")int page, @Field("num")int num);

    /**
     * Same ticket, page and num fields as getProductRankingList.
     */
    @FormUrlEncoded
    @POST("Data/getOrgRankingList")
    Observable<GetOrgRankingListResponseBean> getOrgRankingList(@Field("ticket")String ticket, @Field("page")int page, @Field("num")int num);

    /**
     * Same ticket, page and num fields as getProductRankingList.
     */
    @FormUrlEncoded
    @POST("Data/getPersonRankingList")
    Observable<GetPersonRankingListResponseBean> getPersonRankingList(@Field("ticket")String ticket, @Field("page")int page, @Field("num")int num);


    /**
     * Posts to OrgDetail/getPreferChart and parses a list of GetOrgPreferResponseBean.
     */
    @FormUrlEncoded
    @POST("OrgDetail/getPreferChart")
    Observable<List<GetOrgPreferResponseBean>> getOrgPrefer(@Field("ticket")String ticket, @Field("type")String type);

    /**
     * Basic organization detail keyed by ticket.
     */
    @FormUrlEncoded
    @POST("OrgDetail/getOrgBasic")
    Observable<GetOrgBasicResponseBean> getOrgBasic(@Field("ticket")String ticket);


    /**
     * Shares GetComConciseResponseBean with getComConcise.
     */
    @FormUrlEncoded
    @POST("OrgDetail/getOrgConcise")
    Observable<GetComConciseResponseBean> getOrgConcise(@Field("ticket")String ticket);

    /**
     * Six fields. Null scope, round or invest_time values are omitted, so callers can leave a
     * filter unset, while page and num are always sent.
     */
    @FormUrlEncoded
    @POST("OrgDetail/getOrgInvestCase")
    Observable<GetOrgInvestCaseResponseBean> getOrgInvestCase(@Field("ticket")String ticket,@Field("scope")String scope, @Field("round")String round,@Field("invest_time")String invest_time,@Field("page")int page,@Field("num")int num);

    /**
     * Same six fields and null handling as getOrgInvestCase.
     */
    @FormUrlEncoded
    @POST("OrgDetail/getOrgFaCase")
    Observable<GetOrgFaCaseResponseBean> getOrgFaCase(@Field("ticket")String ticket, @Field("scope")String scope, @Field("round")String round,@Field("invest_time")String invest_time,@Field("page")int page,@Field("num")int num);

    /**
     * Shares GetItemNewsResponseBean with getItemNews.
     */
    @FormUrlEncoded
    @POST("OrgDetail/getOrgNews")
    Observable<GetItemNewsResponseBean> getOrgNews(@Field("ticket")String ticket,@Field("page")int page,@Field("num") int num);

    /**
     * Shares GetItemTeamResponseBean with getItemTeam.
     */
    @FormUrlEncoded
    @POST("OrgDetail/getOrgTeam")
    Observable<GetItemTeamResponseBean> getOrgTeam(@Field("ticket")String ticket,@Field("page")int page,@Field("num")int num);

    /**
     * Shares GetItemContractResponseBean with getItemContact.
     */
    @FormUrlEncoded
    @POST("OrgDetail/getOrgContact")
    Observable<GetItemContractResponseBean> getOrgContact(@Field("ticket")String ticket);

    /**
     * Takes page and num even though it returns a count bean.
     */
    @FormUrlEncoded
    @POST("OrgDetail/getCommonCount")
    Observable<GetCommonCountResponseBean> getCommonCount(@Field("ticket")String ticket,@Field("page")int page,@Field("num")int num);

    /**
     * Adds relate_id between ticket and the paging fields; shares its bean with getCooperateList.
     */
    @FormUrlEncoded
    @POST("OrgDetail/getCommonList")
    Observable<GetCommonListResponseBean> getCommonList(@Field("ticket")String ticket,@Field("relate_id")String relate_id,@Field("page")int page,@Field("num")int num);

    /**
     * order_type is placed after num here but before relate_id in getCooperateList. Only the field
     * names matter to the form, not this order.
     */
    @FormUrlEncoded
    @POST("OrgDetail/getCooperateCount")
    Observable<GetCommonCountResponseBean> getCooperateCount(@Field("ticket")String ticket,@Field("page")int page,@Field("num")int num,@Field("order_type")int order_type);

    /**
     * Same bean as getCommonList, with an extra int order_type.
     */
    @FormUrlEncoded
    @POST("OrgDetail/getCooperateList")
    Observable<GetCommonListResponseBean> getCooperateList(@Field("ticket")String ticket,@Field("order_type")int order_type,@Field("relate_id")String relate_id,@Field("page")int page,@Field("num")int num);


    /**
     * Posts under PersonDetail but parses the same GetOrgInvestCaseResponseBean as
     * getOrgInvestCase.
     */
    @FormUrlEncoded
    @POST("PersonDetail/getPartakeCase")
    Observable<GetOrgInvestCaseResponseBean> getPartakeCase(@Field("ticket")String ticket,@Field("page")int page,@Field("num")int num);

    /**
     * ticket only.
     */
    @FormUrlEncoded
    @POST("PersonDetail/getPersonWorkExp")
    Observable<GetPersonWorkExpResponseBean> getPersonWorkExp(@Field("ticket")String ticket);

    /**
     * ticket only.
     */
    @FormUrlEncoded
    @POST("PersonDetail/getPersonBasic")
    Observable<GetPersonBasicResponseBean> getPersonBasic(@Field("ticket")String ticket);

    /**
     * Parses a list of GetPersonEduResponseBean.
     */
    @FormUrlEncoded
    @POST("PersonDetail/getPersonEduExp")
    Observable<List<GetPersonEduResponseBean>> getPersonEduExp(@Field("ticket")String ticket);

    /**
     * Shares GetItemNewsResponseBean with the item and org news calls.
     */
    @FormUrlEncoded
    @POST("PersonDetail/getPersonNews")
    Observable<GetItemNewsResponseBean> getPersonNews(@Field("ticket")String ticket,@Field("page")int page,@Field("num")int num);



    /**
     * ComDetail calls send the key as com_ticket, not ticket, although the Java parameter is still
     * named ticket.
     */
    @FormUrlEncoded
    @POST("ComDetail/getComBasic")
    Observable<GetComBasicResponseBean> getComBasic(@Field("com_ticket")String ticket);

    /**
     * com_ticket plus page and num.
     */
    @FormUrlEncoded
    @POST("ComDetail/getComChangeData")
    Observable<GetComChangeDataResponseBean> getComChangeData(@Field("com_ticket")String ticket,@Field("page")int page,@Field("num")int num);

    /**
     * com_ticket only.
     */
    @FormUrlEncoded
    @POST("ComDetail/getComInvestData")
    Observable<GetComInvestDataResponseBean> getComInvestData(@Field("com_ticket")String ticket);

    /**
     * com_ticket only.
     */
    @FormUrlEncoded
    @POST("ComDetail/getComNoticesData")
    Observable<GetComNoticesDataResponseBean> getComNoticesData(@Field("com_ticket")String ticket);

    /**
     * com_ticket only.
     */
    @FormUrlEncoded
    @POST("ComDetail/getComEmployeesData")
    Observable<GetComEmployeesDataResponseBean> getComEmployeesData(@Field("com_ticket")String ticket);

    /**
     * com_ticket plus page and num.
     */
    @FormUrlEncoded
    @POST("ComDetail/getComPartnersData")
    Observable<GetComPartnersDataResponseBean> getComPartnersData(@Field("com_ticket")String ticket, @Field("page")int page, @Field("num")int num);

    /**
     * Single test field; the result is read as a raw String.
     */
    @FormUrlEncoded
    @POST("User/getVerify")
    Observable<String> getVerify(@Field("test")String test);

    /**
     * version is sent as a String.
     */
    @FormUrlEncoded
    @POST("Login/getVersionData")
    Observable<GetVersionDataResponseBean> getVersionData(@Field("version")String version);

    /**
     * The field name device_tikens must match the server's spelling exactly. Any null argument is
     * dropped from the form.
     */
    @FormUrlEncoded
    @POST("Login/updateVersionData")
    Observable<String> updateVersionData(@Field("device_tikens")String device_tikens, @Field("uuid")String uuid, @Field("device")String device);

    /**
     * Sends type and uuid under the Login path.
     */
    @FormUrlEncoded
    @POST("Login/setFeedbackData")
    Observable<String> setFeedbackData(@Field("type")String type,@Field("uuid")String uuid);

    /**
     * A null nickname or icon omits that field, so either can be sent alone.
     */
    @FormUrlEncoded
    @POST("User/setUserInfo")
    Observable<String> setUserInfo(@Field("nickname")String nickname, @Field("icon")String icon);

    /**
     * Sends phone and code, and parses the reply into MobileLoginResponseBean.
     */
    @FormUrlEncoded
    @POST("Login/mobileLogin")
    Observable<MobileLoginResponseBean> mobileLogin(@Field("phone")String phone,@Field("code")String code);

    /**
     * trial_code only, String result.
     */
    @FormUrlEncoded
    @POST("Login/trialCodeActivation")
    Observable<String> trialCodeActivation(@Field("trial_code")String trial_code);

    /**
     * phone only, String result.
     */
    @FormUrlEncoded
    @POST("Login/mobileVerifyCode")
    Observable<String> mobileVerifyCode(@Field("phone") String phone);


    /**
     * place is an int selector; the reply is a list of banner beans.
     */
    @FormUrlEncoded
    @POST("Banner/getBannerData")
    Observable<List<GetBannerDataResponseBean>> getBannerData(@Field("place") int place);

    /**
     * Single test field; the result is a list of GetTrackListResponseBean.
     */
    @FormUrlEncoded
    @POST("Data/getTrackList")
    Observable<List<GetTrackListResponseBean>> getTrackList(@Field("test") String test);

    /**
     * These four paged calls all parse into GetActiveOrgListResponseBean.
     */
    @FormUrlEncoded
    @POST("Data/getActiveFaList")
    Observable<GetActiveOrgListResponseBean> getActiveFaList(@Field("page") int page, @Field("num") int num);

    /**
     * page and num, with the same bean as getActiveFaList.
     */
    @FormUrlEncoded
    @POST("Data/getActiveOrgList")
    Observable<GetActiveOrgListResponseBean> getActiveOrgList(@Field("page") int page, @Field("num") int num);

    /**
     * page and num, with the same bean as getActiveFaList.
     */
    @FormUrlEncoded
    @POST("Data/getClickItemList")
    Observable<GetActiveOrgListResponseBean> getClickItemList(@Field("page") int page, @Field("num") int num);

    /**
     * page and num, with the same bean as getActiveFaList.
     */
    @FormUrlEncoded
    @POST("Data/getClickOrgList")
    Observable<GetActiveOrgListResponseBean> getClickOrgList(@Field("page") int page, @Field("num") int num);

    /**
     * Single test field for the count.
     */
    @FormUrlEncoded
    @POST("Entrust/getEnContactCount")
    Observable<GetEnContactCountResponseBean> getEnContactCount(@Field("test") String test);

    /**
     * page and num paging.
     */
    @FormUrlEncoded
    @POST("Entrust/getEnContactList")
    Observable<GetEnContactListResponseBean> getEnContactList(@Field("page") int page, @Field("num") int num);


    /**
     * keywords plus num, with no page; the reply is a list.
     */
    @FormUrlEncoded
    @POST("Search/searchEnContactProduct")
    Observable<List<SearchEnContractProductResponseBean>> searchEnContactProduct(@Field("keywords") String keywords, @Field("num") int num);

    /**
     * The Java parameter org_ticket is sent under the field name ticket.
     */
    @FormUrlEncoded
    @POST("Entrust/saveEnContact")
    Observable<String> saveEnContact(@Field("ticket") String  org_ticket, @Field("intention") String intention);

    /**
     * Sends ec_ticket, the same key seeContactData uses, with feedback.
     */
    @FormUrlEncoded
    @POST("Entrust/saveEnFeedback")
    Observable<String> saveEnFeedback(@Field("ec_ticket") String  ec_ticket, @Field("feedback") String feedback);

    /**
     * device and column are ints and always sent.
     */
    @FormUrlEncoded
    @POST("Banner/getTabControl")
    Observable<GetTabControlResponseBean> getTabControl(@Field("device") int device, @Field("column") int column);

    /**
     * device only.
     */
    @FormUrlEncoded
    @POST("Banner/getPayTabControl")
    Observable<GetPayTabControlResponseBean> getPayTabControl(@Field("device") int device);

    /**
     * type and count are encoded first, then every map entry. A null map, key or value throws
     * while the request is built, and a type or count key in the map would be sent a second time.
     */
    @FormUrlEncoded
    @POST("Export/saveExportParam")
    Observable<SaveExportParamResponseBean> saveExportParam(@Field("type") int type, @Field("count") int count, @FieldMap Map<String, String> map);

}
