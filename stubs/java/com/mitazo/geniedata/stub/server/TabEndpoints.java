/*
 * Stand-in for the app's own API server (not available): the endpoints of the main screen's
 * 自选 (Select), 发现 (Discover) and 老股 (Exchange) tabs and the screens they open.
 */
package com.mitazo.geniedata.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Data files: select_products.json (projects; "_recommend" marks the ones offered to a user who tracks
 * none), select_agencies.json (agencies, same), select_tracks.json (tracked objects per uid: object_type
 * 1 project / 2 agency, is_top), select_news.json (news naming projects and agencies in name_ticket and
 * relate_arr), discover_banners.json (banners per place), discover_rounds.json (financing rounds),
 * discover_events.json (events per invest_type 1 融资 / 2 并购 / 3 上市), discover_active.json (the
 * month's active FAs and click counts of agencies and projects), exchange_shares.json (share posts,
 * shares_type 0 出售 / 1 求购). Writes: tracks and pins in the select_tracks copy, collections,
 * financing needs and share posts in stores ("collects", "financing_demands", "shares_logs"); a share
 * post also heads the list of its type.
 */
final class TabEndpoints {

    private TabEndpoints() {
    }

    static void register(Map<String, ApiHandler> routes) {
        routes.put("Follow/getOptionalProduct", TabEndpoints::getOptionalProduct);
        routes.put("Follow/getOptionalAgency", TabEndpoints::getOptionalAgency);
        routes.put("Follow/getTrackNewsData", TabEndpoints::getTrackNews);
        routes.put("Follow/setUserTrack", TabEndpoints::setUserTrack);
        routes.put("Follow/setUserOptTop", TabEndpoints::setUserOptTop);
        routes.put("Follow/setUserCollect", TabEndpoints::setUserCollect);
        routes.put("Banner/getBannerData", TabEndpoints::getBannerData);
        routes.put("Filter/roundFilter", TabEndpoints::roundFilter);
        routes.put("Trade/saveFinancingDemand", TabEndpoints::saveFinancingDemand);
        routes.put("Data/getEventList", TabEndpoints::getEventList);
        routes.put("Data/getActiveFaList", call -> active(call, "fa"));
        routes.put("Data/getClickOrgList", call -> active(call, "org"));
        routes.put("Data/getClickItemList", call -> active(call, "item"));
        routes.put("Trade/getSharesTradeList", TabEndpoints::getSharesTradeList);
        routes.put("Trade/saveSharesLog", TabEndpoints::saveSharesLog);
        routes.put("Search/searchItem", TabEndpoints::searchItem);
    }

    // ---------------------------------------------------------------- 自选

    /** The caller's tracked projects (pinned first, follow_status "1"), else the recommended ones ("0"). */
    static Object getOptionalProduct(ApiCall call) {
        return optional(call, "1", "select_products");
    }

    /** The caller's tracked agencies, as getOptionalProduct. */
    static Object getOptionalAgency(ApiCall call) {
        return optional(call, "2", "select_agencies");
    }

    private static JsonObject optional(ApiCall call, String type, String file) {
        JsonArray objects = call.data().list(file);
        List<JsonObject> tracks = tracks(call, type);
        JsonArray list = new JsonArray();
        if (tracks.isEmpty()) {
            for (JsonElement element : objects) {
                if (element.getAsJsonObject().get("_recommend").getAsBoolean()) {
                    JsonObject item = StubData.publicCopy(element.getAsJsonObject());
                    item.addProperty("is_top", 0);
                    item.addProperty("followState", 0);
                    list.add(item);
                }
            }
        } else {
            for (int top = 1; top >= 0; top--) {
                for (JsonObject track : tracks) {
                    if (track.get("is_top").getAsInt() == top) {
                        JsonObject item = StubData.publicCopy(StubData.find(objects, "ticket", StubData.str(track, "object_ticket")));
                        item.addProperty("is_top", top);
                        item.addProperty("followState", 1);
                        list.add(item);
                    }
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", String.valueOf(tracks.size()));
        answer.addProperty("follow_status", tracks.isEmpty() ? "0" : "1");
        answer.add("list", tracks.isEmpty() ? list : call.page(list));
        return answer;
    }

    /**
     * News naming a tracked project or agency, newest first (follow_status "1"); with nothing tracked,
     * the recommended projects as items without article_id (follow_status "0").
     */
    static Object getTrackNews(ApiCall call) {
        Set<String> tracked = new HashSet<>();
        for (JsonObject track : tracks(call, null)) {
            tracked.add(StubData.str(track, "object_ticket"));
        }
        JsonArray list = new JsonArray();
        if (tracked.isEmpty()) {
            for (JsonElement element : call.data().list("select_products")) {
                if (element.getAsJsonObject().get("_recommend").getAsBoolean()) {
                    JsonObject item = StubData.publicCopy(element.getAsJsonObject());
                    item.addProperty("follow_state", 0);
                    list.add(item);
                }
            }
        } else {
            for (JsonElement element : call.data().list("select_news")) {
                JsonObject news = element.getAsJsonObject();
                boolean match = tracked.contains(StubData.str(news, "name_ticket"));
                for (JsonElement relate : news.getAsJsonArray("relate_arr")) {
                    match |= tracked.contains(StubData.str(relate.getAsJsonObject(), "object_ticket"));
                }
                if (match) {
                    list.add(StubData.publicCopy(news));
                }
            }
            list = call.page(list);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("follow_status", tracked.isEmpty() ? "0" : "1");
        answer.add("list", list);
        return answer;
    }

    /** Tracks (is_follow 1) or untracks (0) a project (object_type 1) or agency (2); login needed. */
    static Object setUserTrack(ApiCall call) {
        call.requireUser();
        String type = objectType(call);
        String ticket = call.require("object_ticket");
        int follow = call.intParam("is_follow", -1);
        if (follow != 0 && follow != 1) {
            throw ApiError.badRequest("is_follow 应为 0 或 1");
        }
        if (StubData.find(call.data().list("1".equals(type) ? "select_products" : "select_agencies"), "ticket", ticket) == null) {
            throw ApiError.notFound("没有这个对象: " + ticket);
        }
        JsonObject track = track(call, type, ticket);
        JsonArray all = call.data().list("select_tracks");
        if (follow == 1 && track == null) {
            track = new JsonObject();
            track.addProperty("uid", call.uid());
            track.addProperty("object_type", type);
            track.addProperty("object_ticket", ticket);
            track.addProperty("is_top", 0);
            all.add(track);
        } else if (follow == 0 && track != null) {
            all.remove(track);
        }
        return String.valueOf(follow);
    }

    /** Pins (is_top 1) or unpins (0) a tracked object; 404 when the caller doesn't track it. */
    static Object setUserOptTop(ApiCall call) {
        call.requireUser();
        int top = call.intParam("is_top", -1);
        if (top != 0 && top != 1) {
            throw ApiError.badRequest("is_top 应为 0 或 1");
        }
        JsonObject track = track(call, objectType(call), call.require("object_ticket"));
        if (track == null) {
            throw ApiError.notFound("未自选: " + call.param("object_ticket"));
        }
        track.addProperty("is_top", top);
        return String.valueOf(top);
    }

    /** Collects (is_follow 1) or drops (0) an object; object_type 4 is a news article. Login needed. */
    static Object setUserCollect(ApiCall call) {
        call.requireUser();
        String ticket = call.require("object_ticket");
        String type = call.require("object_type");
        if ("4".equals(type) && StubData.find(call.data().list("select_news"), "article_id", ticket) == null) {
            throw ApiError.notFound("没有这篇文章: " + ticket);
        }
        String key = call.uid() + "|" + type + "|" + ticket;
        if (call.intParam("is_follow", 1) == 1) {
            call.data().store("collects").put(key, new JsonPrimitive(ticket));
        } else {
            call.data().store("collects").remove(key);
        }
        return ticket;
    }

    private static String objectType(ApiCall call) {
        String type = call.require("object_type");
        if (!"1".equals(type) && !"2".equals(type)) {
            throw ApiError.badRequest("object_type 应为 1 或 2");
        }
        return type;
    }

    /** The caller's tracks of the type (null: all); none when not logged in. */
    private static List<JsonObject> tracks(ApiCall call, String type) {
        List<JsonObject> result = new ArrayList<>();
        if (call.user() == null) {
            return result;
        }
        for (JsonElement element : call.data().list("select_tracks")) {
            JsonObject track = element.getAsJsonObject();
            if (call.uid().equals(StubData.str(track, "uid")) && (type == null || type.equals(StubData.str(track, "object_type")))) {
                result.add(track);
            }
        }
        return result;
    }

    private static JsonObject track(ApiCall call, String type, String ticket) {
        for (JsonObject track : tracks(call, type)) {
            if (ticket.equals(StubData.str(track, "object_ticket"))) {
                return track;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- 发现

    /** The banners of a place (1 home, 2 discover). */
    static Object getBannerData(ApiCall call) {
        JsonArray list = new JsonArray();
        for (JsonElement banner : StubData.filter(call.data().list("discover_banners"), "place", String.valueOf(call.intParam("place", 0)))) {
            list.add(StubData.publicCopy(banner.getAsJsonObject()));
        }
        return list;
    }

    /** The financing rounds a need may name. */
    static Object roundFilter(ApiCall call) {
        return call.data().list("mine_rounds");
    }

    /**
     * A financing need (certified users): product, a known round, currency 1 人民币 / 2 美元, money
     * "<number>万"; ticket (optional) must be a known project. Answers the need's id.
     */
    static Object saveFinancingDemand(ApiCall call) {
        call.requireCertified();
        String product = call.require("product");
        String round = call.require("round");
        if (!call.data().list("mine_rounds").contains(new JsonPrimitive(round))) {
            throw ApiError.badRequest("没有这个轮次: " + round);
        }
        String currency = currency(call);
        String money = call.require("money");
        amount(money);
        String ticket = call.param("ticket");
        if (ticket != null && !ticket.isEmpty() && StubData.find(call.data().list("select_products"), "ticket", ticket) == null) {
            throw ApiError.notFound("没有这个项目: " + ticket);
        }
        Map<String, JsonElement> demands = call.data().store("financing_demands");
        String id = "fd" + (demands.size() + 1);
        JsonObject demand = new JsonObject();
        demand.addProperty("uid", call.uid());
        demand.addProperty("product", product);
        demand.addProperty("ticket", ticket == null ? "" : ticket);
        demand.addProperty("round", round);
        demand.addProperty("currency", currency);
        demand.addProperty("money", money);
        demand.addProperty("remarks", call.param("remarks") == null ? "" : call.param("remarks"));
        demands.put(id, demand);
        return id;
    }

    /** Events of an invest_type, newest first, paged. */
    static Object getEventList(ApiCall call) {
        JsonArray all = new JsonArray();
        for (JsonElement event : StubData.filter(call.data().list("discover_events"), "invest_type", String.valueOf(call.intParam("invest_type", 1)))) {
            JsonObject copy = StubData.publicCopy(event.getAsJsonObject());
            copy.remove("invest_type");
            all.add(copy);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", String.valueOf(all.size()));
        answer.add("list", call.page(all));
        return answer;
    }

    /** This month's active FAs ("fa") or most clicked agencies ("org") / projects ("item"), by num, paged. */
    static Object active(ApiCall call, String kind) {
        JsonObject active = call.data().object("discover_active");
        List<JsonElement> sorted = new ArrayList<>();
        active.getAsJsonArray(kind).forEach(sorted::add);
        sorted.sort((a, b) -> Integer.compare(b.getAsJsonObject().get("num").getAsInt(), a.getAsJsonObject().get("num").getAsInt()));
        JsonArray all = new JsonArray();
        sorted.forEach(all::add);
        JsonObject answer = new JsonObject();
        answer.addProperty("date", StubData.str(active, "date"));
        answer.add("list", call.page(all));
        return answer;
    }

    // ---------------------------------------------------------------- 老股

    /** The share posts of shares_type 0 (出售) or 1 (求购), newest first, paged. */
    static Object getSharesTradeList(ApiCall call) {
        int type = call.intParam("shares_type", -1);
        if (type != 0 && type != 1) {
            throw ApiError.badRequest("shares_type 应为 0 或 1");
        }
        JsonObject answer = new JsonObject();
        answer.add("list", call.page(StubData.filter(call.data().list("exchange_shares"), "shares_type", String.valueOf(type))));
        return answer;
    }

    /**
     * A share post (certified users): a known project by ticket or name, shares_type 0 / 1, currency,
     * money "<number>万|亿"; card, when sent, must be a photo this user uploaded (Upload/saveCard).
     * The post heads its type's list; answers its id.
     */
    static Object saveSharesLog(ApiCall call) {
        call.requireCertified();
        int type = call.intParam("shares_type", -1);
        if (type != 0 && type != 1) {
            throw ApiError.badRequest("shares_type 应为 0 或 1");
        }
        String ticket = call.param("ticket");
        JsonObject product = ticket == null || ticket.isEmpty()
                ? StubData.find(call.data().list("select_products"), "product", call.require("product"))
                : StubData.find(call.data().list("select_products"), "ticket", ticket);
        if (product == null) {
            throw ApiError.notFound("没有这个项目: " + (ticket == null ? call.param("product") : ticket));
        }
        String currency = currency(call);
        String money = call.require("money");
        BigDecimal yuan = amount(money);
        String card = call.param("card");
        if (card != null && !card.isEmpty() && (!card.startsWith(call.baseUrl())
                || !call.data().store("cards").containsKey(card.substring(call.baseUrl().length()))
                || !call.uid().equals(call.data().store("cards").get(card.substring(call.baseUrl().length())).getAsString()))) {
            throw ApiError.badRequest("名片无效");
        }
        JsonObject post = new JsonObject();
        post.addProperty("shares_type", type);
        for (String field : new String[]{"ticket", "product", "icon", "business", "scope"}) {
            post.add(field, product.get(field));
        }
        post.addProperty("amount", (type == 0 ? "转让" : "求购") + money);
        post.addProperty("currency", currency);
        post.addProperty("money", money);
        post.addProperty("money_val", yuan.toBigInteger().toString());
        for (String field : new String[]{"name", "company", "phone", "email"}) {
            post.addProperty(field, "");
        }
        JsonArray list = call.data().list("exchange_shares");
        list.add(post);
        for (int i = list.size() - 1; i > 0; i--) {
            list.set(i, list.get(i - 1));
        }
        list.set(0, post);
        Map<String, JsonElement> logs = call.data().store("shares_logs");
        String id = "sl" + (logs.size() + 1);
        JsonObject log = post.deepCopy();
        log.addProperty("uid", call.uid());
        for (String field : new String[]{"name", "company", "phone", "email", "card", "remarks"}) {
            log.addProperty(field, call.param(field) == null ? "" : call.param(field));
        }
        logs.put(id, log);
        return id;
    }

    /** Projects whose name contains the keywords, paged. */
    static Object searchItem(ApiCall call) {
        JsonArray found = StubData.search(call.data().list("select_products"), call.param("keywords"), "product");
        JsonArray list = new JsonArray();
        for (JsonElement element : call.page(found)) {
            JsonObject product = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String field : new String[]{"product", "icon", "ticket"}) {
                item.add(field, product.get(field));
            }
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", String.valueOf(found.size()));
        answer.addProperty("type", "1");
        answer.add("list", list);
        return answer;
    }

    private static String currency(ApiCall call) {
        String currency = call.require("currency");
        if (!"1".equals(currency) && !"2".equals(currency)) {
            throw ApiError.badRequest("currency 应为 1 (人民币) 或 2 (美元)");
        }
        return currency;
    }

    /** "<number>万" or "<number>亿" in yuan; 400 otherwise. */
    private static BigDecimal amount(String money) {
        String text = money.trim();
        BigDecimal unit = text.endsWith("亿") ? new BigDecimal("100000000") : text.endsWith("万") ? new BigDecimal("10000") : null;
        try {
            BigDecimal value = new BigDecimal(text.substring(0, text.length() - 1));
            if (unit == null || value.signum() <= 0) {
                throw new NumberFormatException();
            }
            return value.multiply(unit);
        } catch (RuntimeException e) {
            throw ApiError.badRequest("金额格式不对: " + money);
        }
    }
}
