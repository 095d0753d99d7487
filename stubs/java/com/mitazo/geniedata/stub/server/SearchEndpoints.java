/*
 * Stand-in for the app's own API server (not available): the search endpoints (global search, tips,
 * hot words, the product picker).
 */
package com.mitazo.geniedata.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Data files: search_products.json, search_agencies.json, search_persons.json, search_tags.json,
 * search_news.json, search_reports.json, search_enterprises.json (what Search/searchIndex finds, one
 * file per result type), search_tops.json (the hot words in rank order).
 * The results' is_track / is_follow are the caller's (FollowEndpoints), which the app sets from them.
 */
final class SearchEndpoints {

    /** Result types in the order of searchIndex's type ids 1..7: name, data file, fields searched. */
    private static final String[][] TYPES = {
            {"product", "search_products", "product", "business", "scope"},
            {"agency", "search_agencies", "name", "desc", "scope_str"},
            {"person", "search_persons", "name", "desc"},
            {"news", "search_news", "title"},
            {"report", "search_reports", "title"},
            {"tag", "search_tags", "tag"},
            {"enterprise", "search_enterprises", "name", "oper_name"},
    };
    private static final int TOPS_BATCH = 10;
    private static final int TIPS_MAX = 10;

    private SearchEndpoints() {
    }

    static void register(Map<String, ApiHandler> routes) {
        routes.put("Search/searchIndex", SearchEndpoints::searchIndex);
        routes.put("Search/searchItem", SearchEndpoints::searchItem);
        routes.put("Search/searchTops", SearchEndpoints::searchTops);
        routes.put("Search/searchTips", SearchEndpoints::searchTips);
    }

    /**
     * type 0: every result type with its count and first page; type 1..7 (product, agency, person, news,
     * report, tag, enterprise): that type alone, paged. Products carry the caller's is_track, people is_follow.
     */
    static Object searchIndex(ApiCall call) {
        String keywords = call.require("keywords");
        int type = call.intParam("type", 0);
        if (type < 0 || type > TYPES.length) {
            throw ApiError.badRequest("没有这个搜索类型: " + type);
        }
        JsonObject answer = new JsonObject();
        for (int i = 0; i < TYPES.length; i++) {
            if (type != 0 && type != i + 1) {
                continue;
            }
            String[] spec = TYPES[i];
            String[] fields = new String[spec.length - 2];
            System.arraycopy(spec, 2, fields, 0, fields.length);
            JsonArray found = StubData.search(call.data().list(spec[1]), keywords, fields);
            JsonArray list = new JsonArray();
            for (JsonElement element : call.page(found)) {
                JsonObject item = StubData.publicCopy(element.getAsJsonObject());
                if ("product".equals(spec[0])) {
                    item.addProperty("is_track", FollowEndpoints.marked(call, 3, StubData.str(item, "ticket")) ? 1 : 0);
                } else if ("person".equals(spec[0])) {
                    item.addProperty("is_follow", FollowEndpoints.marked(call, 1, StubData.str(item, "ticket")) ? "1" : "0");
                }
                list.add(item);
            }
            JsonObject section = new JsonObject();
            section.addProperty("type", spec[0]);
            section.addProperty("count", String.valueOf(found.size()));
            section.add("list", list);
            answer.add(spec[0], section);
        }
        return answer;
    }

    /** Products whose name contains the keywords (the product picker), paged. */
    static Object searchItem(ApiCall call) {
        String keywords = call.require("keywords");
        JsonArray found = StubData.search(call.data().list("search_products"), keywords, "product");
        JsonArray list = new JsonArray();
        for (JsonElement element : call.page(found)) {
            JsonObject product = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("product", StubData.str(product, "product"));
            item.addProperty("icon", StubData.str(product, "icon"));
            item.addProperty("ticket", StubData.str(product, "ticket"));
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("type", "product");
        answer.addProperty("count", String.valueOf(found.size()));
        answer.add("list", list);
        return answer;
    }

    /**
     * The hot words, ten at a time in rank order: is_change 0 the first ten, 1 the ten after the caller's
     * last batch (wrapping; state "tops_batch", uid: batch shown last).
     */
    static Object searchTops(ApiCall call) {
        JsonArray all = call.data().list("search_tops");
        int batches = Math.max(1, (all.size() + TOPS_BATCH - 1) / TOPS_BATCH);
        Map<String, JsonElement> shown = call.data().store("tops_batch");
        String caller = String.valueOf(call.uid());
        int batch = call.intParam("is_change", 0) == 1
                ? (shown.getOrDefault(caller, new JsonPrimitive(0)).getAsInt() + 1) % batches : 0;
        shown.put(caller, new JsonPrimitive(batch));
        int start = batch * TOPS_BATCH;
        JsonArray result = new JsonArray();
        for (int i = start; i < all.size() && i < start + TOPS_BATCH; i++) {
            result.add(all.get(i));
        }
        return result;
    }

    /** Names of products, agencies, people and sectors containing the keywords, at most ten. */
    static Object searchTips(ApiCall call) {
        String keywords = call.require("keywords");
        Set<String> tips = new LinkedHashSet<>();
        String[][] names = {{"search_products", "product"}, {"search_agencies", "name"},
                {"search_persons", "name"}, {"search_tags", "tag"}};
        for (String[] source : names) {
            for (JsonElement element : StubData.search(call.data().list(source[0]), keywords, source[1])) {
                if (tips.size() < TIPS_MAX) {
                    tips.add(StubData.str(element.getAsJsonObject(), source[1]));
                }
            }
        }
        JsonArray result = new JsonArray();
        for (String tip : tips) {
            result.add(new JsonPrimitive(tip));
        }
        return result;
    }
}
