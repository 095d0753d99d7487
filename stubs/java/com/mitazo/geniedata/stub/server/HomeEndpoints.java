/*
 * Stand-in for the app's own API server (not available): the endpoints of the home tab
 * (recommended feed, follow feed, hot news, search hints).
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
 * old-share products pushed into the feed), search_hints, follow_news (news on the libraries' people,
 * "name_ticket" = the person), hot ("_time" = epoch seconds). The investors to follow are the libraries'
 * (lib_persons.json), the follows FollowEndpoints'. The quick lists (Data/*) are LibraryEndpoints'.
 * State per instance: the feed position and dropped trade products per device, feedback per caller.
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
        routes.put("Search/searchRecommend", HomeEndpoints::searchRecommend);
        routes.put("Follow/getFollowNewsData", HomeEndpoints::getFollowNews);
        routes.put("News/getInvestNews", HomeEndpoints::getInvestNews);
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

    static Object searchRecommend(ApiCall call) {
        return call.data().list("home_search_hints");
    }

    // ---------------------------------------------------------------- follow feed

    /**
     * follow_status "1" and the news on the persons the user follows (paged), else "0" and the
     * investors to follow.
     */
    static Object getFollowNews(ApiCall call) {
        List<String> follows = new ArrayList<>();
        FollowEndpoints.marks(call, 1, "3").forEach(mark -> follows.add(StubData.str(mark, "object_ticket")));
        JsonObject answer = new JsonObject();
        if (follows.isEmpty()) {
            JsonArray investors = new JsonArray();
            for (JsonElement element : StubData.filter(call.data().list("lib_persons"), "_persona", "1")) {
                JsonObject person = StubData.publicCopy(element.getAsJsonObject());
                person.addProperty("is_follow", "0");
                investors.add(person);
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

    // ---------------------------------------------------------------- helpers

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
