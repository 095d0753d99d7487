/*
 * Stand-in for the app's own API server (not available): the endpoints of the main screen's
 * 自选 (Select), 发现 (Discover) and 老股 (Exchange) tabs and the screens they open.
 */
package com.mitazo.geniedata.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Data files: select_products.json (projects; "_recommend" marks the ones offered to a user who tracks
 * none), select_agencies.json (agencies, same), select_news.json (news naming projects and agencies in
 * name_ticket and relate_arr), discover_active.json (the month's active FAs and click counts of agencies
 * and projects), exchange_shares.json (share posts, shares_type 0 出售 / 1 求购; a user's own posts carry
 * "_uid" and is_check, which Mine's share list shows). The tracks are FollowEndpoints' (any project or
 * agency the app shows); a new share post heads the list of its type.
 */
final class TabEndpoints {

    private TabEndpoints() {
    }

    static void register(Map<String, ApiHandler> routes) {
        routes.put("Follow/getOptionalProduct", TabEndpoints::getOptionalProduct);
        routes.put("Follow/getOptionalAgency", TabEndpoints::getOptionalAgency);
        routes.put("Follow/getTrackNewsData", TabEndpoints::getTrackNews);
        routes.put("Data/getActiveFaList", call -> active(call, "fa"));
        routes.put("Data/getClickOrgList", call -> active(call, "org"));
        routes.put("Data/getClickItemList", call -> active(call, "item"));
        routes.put("Trade/getSharesTradeList", TabEndpoints::getSharesTradeList);
        routes.put("Trade/saveSharesLog", TabEndpoints::saveSharesLog);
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
        List<JsonObject> tracks = FollowEndpoints.marks(call, 3, type);
        JsonArray list = new JsonArray();
        if (tracks.isEmpty()) {
            for (JsonElement element : call.data().list(file)) {
                if (element.getAsJsonObject().get("_recommend").getAsBoolean()) {
                    JsonObject item = StubData.publicCopy(element.getAsJsonObject());
                    item.addProperty("is_top", 0);
                    item.addProperty("followState", 0);
                    list.add(item);
                }
            }
        }
        for (JsonObject track : tracks) {
            JsonObject item = StubData.publicCopy(call.data().objectOf(type, StubData.str(track, "object_ticket")));
            item.addProperty("is_top", "1".equals(StubData.str(track, "is_top")) ? 1 : 0);
            item.addProperty("followState", 1);
            list.add(item);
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
        FollowEndpoints.marks(call, 3, null).forEach(track -> tracked.add(StubData.str(track, "object_ticket")));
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

    // ---------------------------------------------------------------- 发现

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
        JsonArray list = new JsonArray();
        for (JsonElement post : call.page(StubData.filter(call.data().list("exchange_shares"), "shares_type", String.valueOf(type)))) {
            list.add(StubData.publicCopy(post.getAsJsonObject()));
        }
        answer.add("list", list);
        return answer;
    }

    /**
     * A share post of the caller (certified users): a known project by ticket (else by name among the
     * 自选 projects), shares_type 0 / 1, currency, money "<number>万|亿"; card, when sent, must be a photo
     * this user uploaded (Upload/saveCard). The post, to be checked, heads its type's list and Mine's share list.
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
                : call.data().objectOf("1", ticket);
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
        post.addProperty("_uid", call.uid());
        post.addProperty("shares_type", type);
        for (String field : new String[]{"ticket", "product", "icon", "business", "scope"}) {
            post.addProperty(field, StubData.str(product, field));
        }
        post.addProperty("amount", (type == 0 ? "转让" : "求购") + money);
        post.addProperty("currency", currency);
        post.addProperty("money", money);
        post.addProperty("money_val", yuan.toBigInteger().toString());
        for (String field : new String[]{"name", "company", "phone", "email"}) {
            post.addProperty(field, "");
        }
        post.addProperty("is_check", "0");
        StubData.prepend(call.data().list("exchange_shares"), post);
        return "委托成功";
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
