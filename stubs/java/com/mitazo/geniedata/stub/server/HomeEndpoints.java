/*
 * Stand-in for the app's own API server (not available): the endpoints of the home tab
 * (recommended feed, follow feed, hot news, the quick lists, search hints, financing needs).
 */
package com.mitazo.geniedata.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Data files (all prefixed home_): news (the recommended feed, "_tag" = its field), trade (financing /
 * old-share products pushed into the feed), banner (per place), rounds, search_hints, persons
 * ("_persona" 1 investor, 0 founder), user_follows (the persons each account follows at start),
 * follow_news (news on persons, "name_ticket" = the person), hot ("_time" = epoch seconds),
 * events ("_invest_type", "_country"), products, agencies, reports.
 * State per instance: the feed position and dropped trade products per device, feedback per caller,
 * follows and collections per user, financing demands and clues.
 */
final class HomeEndpoints {

    private static final int FEED_PAGE = 12;
    private static final int HOT_PAGE = 5;

    private HomeEndpoints() {
    }

    static void register(Map<String, ApiHandler> routes) {
        routes.put("News/getNewsChoiceV2", HomeEndpoints::getNewsChoiceV2);
        routes.put("Data/getTradeProduct", HomeEndpoints::getTradeProduct);
        routes.put("Prefer/deleteTrade", HomeEndpoints::deleteTrade);
        routes.put("Login/setFeedbackData", HomeEndpoints::setFeedbackData);
        routes.put("Banner/getBannerData", HomeEndpoints::getBannerData);
        routes.put("Filter/roundFilter", HomeEndpoints::roundFilter);
        routes.put("Trade/saveFinancingDemand", HomeEndpoints::saveFinancingDemand);
        routes.put("Trade/saveFinancingClue", HomeEndpoints::saveFinancingClue);
        routes.put("Search/searchRecommend", HomeEndpoints::searchRecommend);
        routes.put("Follow/getFollowNewsData", HomeEndpoints::getFollowNews);
        routes.put("Follow/setUserFollow", HomeEndpoints::setUserFollow);
        routes.put("Follow/setUserCollect", HomeEndpoints::setUserCollect);
        routes.put("News/getInvestNews", HomeEndpoints::getInvestNews);
        routes.put("Data/getEventList", HomeEndpoints::getEventList);
        routes.put("Data/getItemList", HomeEndpoints::getItemList);
        routes.put("Data/getOrgList", HomeEndpoints::getAgencyList);
        routes.put("Data/getPersonList", HomeEndpoints::getPersonList);
        routes.put("Data/getReportList", HomeEndpoints::getReportList);
    }

    // ---------------------------------------------------------------- recommended feed

    /**
     * The device's feed: news of its dictionary's fields (setNewsDicData) first, without what the caller
     * gave feedback on. "pull" starts again from the top, "push" gives the next page (empty at the end).
     */
    static Object getNewsChoiceV2(ApiCall call) {
        String uuid = call.require("uuid");
        String action = call.require("action");
        if (!"pull".equals(action) && !"push".equals(action)) {
            throw ApiError.badRequest("action 应为 pull 或 push");
        }
        List<String> fields = strings(call.data().store("news_dic").get(uuid));
        List<String> dropped = strings(call.data().store("home_feedback").get(caller(call)));
        List<JsonObject> preferred = new ArrayList<>();
        List<JsonObject> others = new ArrayList<>();
        for (JsonElement element : call.data().list("home_news")) {
            JsonObject news = element.getAsJsonObject();
            if (!dropped.contains(StubData.str(news, "article_id"))) {
                (fields.contains(StubData.str(news, "_tag")) ? preferred : others).add(news);
            }
        }
        preferred.addAll(others);
        Map<String, JsonElement> offsets = call.data().store("home_feed_offset");
        int from = "pull".equals(action) || !offsets.containsKey(uuid) ? 0 : offsets.get(uuid).getAsInt();
        JsonArray list = new JsonArray();
        for (int i = from; i < preferred.size() && i < from + FEED_PAGE; i++) {
            list.add(StubData.publicCopy(preferred.get(i)));
        }
        offsets.put(uuid, new JsonPrimitive(from + list.size()));
        JsonObject answer = new JsonObject();
        answer.addProperty("cursor", String.valueOf(from + list.size()));
        answer.add("list", list);
        return answer;
    }

    /** The next trade product the device hasn't dropped (rotating); an empty object when none is left. */
    static Object getTradeProduct(ApiCall call) {
        String uuid = call.require("uuid");
        List<String> dropped = strings(call.data().store("home_trade_dropped").get(uuid));
        Map<String, JsonElement> served = call.data().store("home_trade_served");
        JsonArray trades = call.data().list("home_trade");
        int last = served.containsKey(uuid) ? indexOf(trades, StubData.str(served.get(uuid).getAsJsonObject(), "ticket")) : -1;
        for (int i = 1; i <= trades.size(); i++) {
            JsonObject trade = trades.get((last + i) % trades.size()).getAsJsonObject();
            if (!dropped.contains(StubData.str(trade, "ticket"))) {
                served.put(uuid, trade);
                return StubData.publicCopy(trade);
            }
        }
        return new JsonObject();
    }

    /** "Not interested" in the trade product last pushed to the device: it is not pushed again. */
    static Object deleteTrade(ApiCall call) {
        String uuid = call.require("uuid");
        JsonElement served = call.data().store("home_trade_served").remove(uuid);
        if (served == null) {
            throw ApiError.badRequest("没有推荐中的项目");
        }
        String ticket = StubData.str(served.getAsJsonObject(), "ticket");
        add(call.data().store("home_trade_dropped"), uuid, ticket);
        return ticket;
    }

    /** Feedback on a news item (type = reason, uuid = the article id): the caller's feed leaves it out. */
    static Object setFeedbackData(ApiCall call) {
        String type = call.require("type");
        String articleId = call.require("uuid");
        if (StubData.find(call.data().list("home_news"), "article_id", articleId) == null) {
            throw ApiError.notFound("没有这篇文章: " + articleId);
        }
        add(call.data().store("home_feedback"), caller(call), articleId);
        return type;
    }

    static Object getBannerData(ApiCall call) {
        String place = String.valueOf(call.intParam("place", 1));
        JsonArray banners = new JsonArray();
        for (JsonElement element : StubData.filter(call.data().list("home_banner"), "place", place)) {
            JsonObject banner = StubData.publicCopy(element.getAsJsonObject());
            banner.remove("place");
            banners.add(banner);
        }
        return banners;
    }

    static Object roundFilter(ApiCall call) {
        return call.data().list("mine_rounds");
    }

    /** A financing need (certified users): product, a known round, currency 1/2 and an amount. */
    static Object saveFinancingDemand(ApiCall call) {
        JsonObject user = call.requireCertified();
        String product = call.require("product");
        String round = call.require("round");
        if (!call.data().list("mine_rounds").contains(new JsonPrimitive(round))) {
            throw ApiError.badRequest("没有这个轮次: " + round);
        }
        String currency = call.require("currency");
        if (!"1".equals(currency) && !"2".equals(currency)) {
            throw ApiError.badRequest("币种应为 1 或 2");
        }
        JsonObject demand = new JsonObject();
        demand.addProperty("uid", StubData.str(user, "uid"));
        demand.addProperty("product", product);
        demand.addProperty("ticket", call.param("ticket") == null ? "" : call.param("ticket"));
        demand.addProperty("round", round);
        demand.addProperty("currency", currency);
        demand.addProperty("money", call.require("money"));
        demand.addProperty("remarks", call.param("remarks") == null ? "" : call.param("remarks"));
        Map<String, JsonElement> demands = call.data().store("financing_demands");
        String id = String.valueOf(demands.size() + 1);
        demands.put(id, demand);
        return id;
    }

    /** Asks for contact on a product in financing (certified users). */
    static Object saveFinancingClue(ApiCall call) {
        JsonObject user = call.requireCertified();
        String ticket = call.require("ticket");
        if (StubData.find(call.data().list("home_trade"), "ticket", ticket) == null) {
            throw ApiError.notFound("没有这个项目: " + ticket);
        }
        JsonObject clue = new JsonObject();
        clue.addProperty("uid", StubData.str(user, "uid"));
        clue.addProperty("ticket", ticket);
        clue.addProperty("remarks", call.param("remarks") == null ? "" : call.param("remarks"));
        Map<String, JsonElement> clues = call.data().store("financing_clues");
        String id = String.valueOf(clues.size() + 1);
        clues.put(id, clue);
        return id;
    }

    static Object searchRecommend(ApiCall call) {
        return call.data().list("home_search_hints");
    }

    // ---------------------------------------------------------------- follow feed

    /**
     * follow_status "1" and the news on the persons the user follows (paged), else "0" and the
     * investors to follow.
     */
    static Object getFollowNews(ApiCall call) {
        List<String> follows = follows(call);
        JsonObject answer = new JsonObject();
        if (follows.isEmpty()) {
            JsonArray investors = new JsonArray();
            for (JsonElement element : StubData.filter(call.data().list("home_persons"), "_persona", "1")) {
                JsonObject person = element.getAsJsonObject();
                JsonObject item = new JsonObject();
                for (String field : new String[]{"ticket", "name", "icon", "desc"}) {
                    item.add(field, person.get(field));
                }
                item.add("type_arr", person.get("type_arr"));
                item.addProperty("is_follow", "0");
                investors.add(item);
            }
            answer.addProperty("follow_status", "0");
            answer.add("list", investors);
            return answer;
        }
        JsonArray news = new JsonArray();
        for (JsonElement element : call.data().list("home_follow_news")) {
            if (follows.contains(StubData.str(element.getAsJsonObject(), "name_ticket"))) {
                news.add(element);
            }
        }
        answer.addProperty("follow_status", "1");
        answer.add("list", call.page(news));
        return answer;
    }

    /** Follows (is_follow 1) or unfollows (0) a person. */
    static Object setUserFollow(ApiCall call) {
        call.requireUser();
        String ticket = call.require("object_ticket");
        int follow = call.intParam("is_follow", -1);
        if (follow != 0 && follow != 1) {
            throw ApiError.badRequest("is_follow 应为 0 或 1");
        }
        if (StubData.find(call.data().list("home_persons"), "ticket", ticket) == null) {
            throw ApiError.notFound("没有这个人物: " + ticket);
        }
        List<String> follows = follows(call);
        follows.remove(ticket);
        if (follow == 1) {
            follows.add(ticket);
        }
        call.data().store("home_follows").put(call.uid(), toJson(follows));
        return String.valueOf(follow);
    }

    /** Collects (is_follow 1) or drops (0) a news article (object_type 4). */
    static Object setUserCollect(ApiCall call) {
        call.requireUser();
        String ticket = call.require("object_ticket");
        int type = call.intParam("object_type", -1);
        int collect = call.intParam("is_follow", -1);
        if (type != 4 || (collect != 0 && collect != 1)) {
            throw ApiError.badRequest("object_type 应为 4，is_follow 应为 0 或 1");
        }
        if (StubData.find(call.data().list("home_follow_news"), "article_id", ticket) == null
                && StubData.find(call.data().list("home_news"), "article_id", ticket) == null
                && StubData.find(call.data().list("home_hot"), "article_id", ticket) == null) {
            throw ApiError.notFound("没有这篇文章: " + ticket);
        }
        Map<String, JsonElement> collections = call.data().store("home_collections");
        List<String> list = strings(collections.get(call.uid()));
        list.remove(ticket);
        if (collect == 1) {
            list.add(ticket);
        }
        collections.put(call.uid(), toJson(list));
        return String.valueOf(collect);
    }

    // ---------------------------------------------------------------- hot news

    /** Hot news older than cursor (epoch seconds), newest first; cursor of the answer = the last one's time. */
    static Object getInvestNews(ApiCall call) {
        long cursor;
        try {
            cursor = Long.parseLong(call.require("cursor").trim());
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("cursor 应为时间戳");
        }
        List<JsonObject> older = new ArrayList<>();
        for (JsonElement element : call.data().list("home_hot")) {
            if (element.getAsJsonObject().get("_time").getAsLong() < cursor) {
                older.add(element.getAsJsonObject());
            }
        }
        older.sort((a, b) -> Long.compare(b.get("_time").getAsLong(), a.get("_time").getAsLong()));
        JsonArray list = new JsonArray();
        long next = cursor;
        for (int i = 0; i < older.size() && i < HOT_PAGE; i++) {
            list.add(StubData.publicCopy(older.get(i)));
            next = older.get(i).get("_time").getAsLong();
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("cursor", String.valueOf(next));
        answer.add("list", list);
        return answer;
    }

    // ---------------------------------------------------------------- quick lists

    /** Investment events, filtered by country, invest_type, scope and round. */
    static Object getEventList(ApiCall call) {
        JsonArray events = select(call, call.data().list("home_events"), "country", "_country", "invest_type", "_invest_type",
                "scope", "scope", "round", "round");
        return counted(call, events);
    }

    static Object getItemList(ApiCall call) {
        return counted(call, select(call, call.data().list("home_products"), "scope", "scope", "round", "round"));
    }

    static Object getAgencyList(ApiCall call) {
        JsonArray agencies = call.data().list("home_agencies");
        String scope = call.param("scope");
        return counted(call, scope == null || scope.isEmpty() ? agencies : StubData.search(agencies, scope, "scope_str"));
    }

    /** Persons of a persona (1 investors, 0 founders); is_follow for the caller. */
    static Object getPersonList(ApiCall call) {
        List<String> follows = follows(call);
        JsonArray persons = new JsonArray();
        for (JsonElement element : select(call, call.data().list("home_persons"), "persona", "_persona")) {
            JsonObject person = StubData.publicCopy(element.getAsJsonObject());
            person.addProperty("is_follow", follows.contains(StubData.str(person, "ticket")) ? "1" : "0");
            persons.add(person);
        }
        return counted(call, persons);
    }

    static Object getReportList(ApiCall call) {
        return counted(call, select(call, call.data().list("home_reports"), "report_type", "report_type"));
    }

    /** The items whose field matches each given request parameter (pairs: parameter, field); absent ones don't filter. */
    private static JsonArray select(ApiCall call, JsonArray all, String... pairs) {
        JsonArray result = all;
        for (int i = 0; i < pairs.length; i += 2) {
            String value = call.param(pairs[i]);
            if (value != null && !value.isEmpty()) {
                result = StubData.filter(result, pairs[i + 1], value);
            }
        }
        return result;
    }

    private static JsonObject counted(ApiCall call, JsonArray all) {
        JsonArray page = new JsonArray();
        for (JsonElement element : call.page(all)) {
            page.add(StubData.publicCopy(element.getAsJsonObject()));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", String.valueOf(all.size()));
        answer.add("list", page);
        return answer;
    }

    // ---------------------------------------------------------------- helpers

    /** The persons the logged-in user follows (none when not logged in). */
    private static List<String> follows(ApiCall call) {
        if (call.user() == null) {
            return new ArrayList<>();
        }
        JsonElement saved = call.data().store("home_follows").get(call.uid());
        return strings(saved != null ? saved : call.data().object("home_user_follows").get(call.uid()));
    }

    private static String caller(ApiCall call) {
        return call.user() != null ? call.uid() : "guest";
    }

    private static int indexOf(JsonArray list, String ticket) {
        for (int i = 0; i < list.size(); i++) {
            if (ticket.equals(StubData.str(list.get(i).getAsJsonObject(), "ticket"))) {
                return i;
            }
        }
        return -1;
    }

    private static void add(Map<String, JsonElement> store, String key, String value) {
        List<String> values = strings(store.get(key));
        if (!values.contains(value)) {
            values.add(value);
        }
        store.put(key, toJson(values));
    }

    private static List<String> strings(JsonElement array) {
        List<String> values = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            for (JsonElement element : array.getAsJsonArray()) {
                values.add(element.getAsString());
            }
        }
        return values;
    }

    private static JsonArray toJson(List<String> values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(value);
        }
        return array;
    }
}
