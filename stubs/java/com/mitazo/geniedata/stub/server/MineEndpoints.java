/*
 * Stand-in for the app's own API server (not available): the endpoints of the "Mine" screens
 * (footprints, fans, messages and chat, feedback, my financing and share posts, entrust contact,
 * export records, orders).
 */
package com.mitazo.geniedata.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * Data files (all per user through the server-side field "_uid"): mine_footprints.json, mine_fans.json,
 * mine_push.json (push notices, for all), mine_chat.json (the service account, its auto-reply and the chat
 * history, whose unread messages getUser counts), mine_feedback.json, mine_financing.json, mine_rounds.json
 * (the rounds every financing form offers), mine_products.json (the projects Mine's search finds to entrust),
 * mine_entrust.json (quota per role, entrusts, contacts; the only entrust contact, the product detail
 * screen's too), mine_export_records.json. The projects named are any the app shows (StubData.objectOf).
 * My share posts are the caller's in exchange_shares.json (TabEndpoints); my orders the caller's orders made in
 * the member centre (MemberEndpoints' "member_orders"); my follows, collections and tracks FollowEndpoints'.
 * Writes go to this instance's copies, so later reads see them.
 */
final class MineEndpoints {

    private MineEndpoints() {
    }

    static void register(Map<String, ApiHandler> routes) {
        routes.put("Follow/getFootprint", MineEndpoints::getFootprint);
        routes.put("User/deleteFootprint", MineEndpoints::deleteFootprint);
        routes.put("Follow/getUserFans", MineEndpoints::getUserFans);
        routes.put("Message/getMsgCenter", MineEndpoints::getMsgCenter);
        routes.put("News/getPushList", MineEndpoints::getPushList);
        routes.put("Msg/msg", MineEndpoints::msg);
        routes.put("Msg/send", MineEndpoints::send);
        routes.put("Msg/read", MineEndpoints::read);
        routes.put("User/getFeedbackList", MineEndpoints::getFeedbackList);
        routes.put("User/saveFeedback", MineEndpoints::saveFeedback);
        routes.put("User/getUserFinancingList", MineEndpoints::getUserFinancingList);
        routes.put("Trade/saveFinancingDemand", MineEndpoints::saveFinancingDemand);
        routes.put("Filter/roundFilter", MineEndpoints::roundFilter);
        routes.put("User/getUserSharesList", MineEndpoints::getUserSharesList);
        routes.put("Entrust/getEnContactCount", MineEndpoints::getEnContactCount);
        routes.put("Entrust/getEnContactList", MineEndpoints::getEnContactList);
        routes.put("Search/searchEnContactProduct", MineEndpoints::searchEnContactProduct);
        routes.put("Entrust/saveEnContact", MineEndpoints::saveEnContact);
        routes.put("Entrust/seeContactData", MineEndpoints::seeContactData);
        routes.put("Entrust/saveEnFeedback", MineEndpoints::saveEnFeedback);
        routes.put("User/getExportRecord", MineEndpoints::getExportRecord);
        routes.put("User/getOrderRecord", MineEndpoints::getOrderRecord);
    }

    // ---------------------------------------------------------------- helpers

    /** The caller's items of a list file (702 when not logged in). */
    private static JsonArray mine(ApiCall call, JsonArray list) {
        call.requireUser();
        return StubData.filter(list, "_uid", call.uid());
    }

    /** {"list": one page of the items without their server-side fields}. */
    private static JsonObject page(ApiCall call, JsonArray items) {
        JsonArray list = new JsonArray();
        for (JsonElement item : call.page(items)) {
            list.add(item.isJsonObject() ? StubData.publicCopy(item.getAsJsonObject()) : item);
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    private static String text(ApiCall call, String name) {
        String value = call.param(name);
        return value == null ? "" : value.trim();
    }

    // ---------------------------------------------------------------- footprints

    /** The caller's browsing history of one object type (1 product, 2 agency, 3 person, 4 article). */
    static Object getFootprint(ApiCall call) {
        String type = String.valueOf(call.intParam("type", 1));
        return page(call, StubData.filter(mine(call, call.data().list("mine_footprints")), "object_type", type));
    }

    /** Removes one entry (ticket + type) from the caller's history; 404 when it isn't there. */
    static Object deleteFootprint(ApiCall call) {
        String ticket = call.require("ticket");
        String type = String.valueOf(call.intParam("type", 0));
        JsonArray list = call.data().list("mine_footprints");
        for (JsonElement item : mine(call, list)) {
            JsonObject print = item.getAsJsonObject();
            if (ticket.equals(StubData.str(print, "object_ticket")) && type.equals(StubData.str(print, "object_type"))) {
                list.remove(item);
                return "删除成功";
            }
        }
        throw ApiError.notFound("没有这条浏览记录");
    }

    // ---------------------------------------------------------------- fans

    static Object getUserFans(ApiCall call) {
        return page(call, mine(call, call.data().list("mine_fans")));
    }

    // ---------------------------------------------------------------- messages and chat

    /** Two rows: push notices (the latest one) and the customer-service chat (last message, unread count). */
    static Object getMsgCenter(ApiCall call) {
        call.requireUser();
        JsonArray list = new JsonArray();
        JsonArray pushes = call.data().list("mine_push");
        JsonObject push = new JsonObject();
        push.addProperty("name", "推送通知");
        push.addProperty("icon", "");
        if (pushes.size() > 0) {
            JsonObject latest = pushes.get(0).getAsJsonObject();
            push.addProperty("content", StubData.str(latest, "title"));
            push.addProperty("time", StubData.str(latest, "time_str"));
        }
        push.addProperty("unread", "0");
        list.add(push);

        JsonObject chat = call.data().object("mine_chat");
        JsonObject service = chat.getAsJsonObject("service");
        JsonArray history = conversation(call, call.uid(), StubData.str(service, "uid"));
        JsonObject row = new JsonObject();
        row.addProperty("name", StubData.str(service, "name"));
        row.addProperty("icon", StubData.str(service, "icon"));
        if (history.size() > 0) {
            JsonObject last = history.get(history.size() - 1).getAsJsonObject();
            row.addProperty("content", StubData.str(last, "msg"));
            row.addProperty("time", StubData.str(last, "msg_time"));
        }
        row.addProperty("unread", String.valueOf(unread(call)));
        list.add(row);
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    /** The caller's unread chat messages. */
    static int unread(ApiCall call) {
        int unread = 0;
        for (JsonElement item : conversation(call, call.uid(), StubData.str(call.data().object("mine_chat").getAsJsonObject("service"), "uid"))) {
            JsonObject message = item.getAsJsonObject();
            if (call.uid().equals(StubData.str(message, "r_uid")) && !message.get("_read").getAsBoolean()) {
                unread++;
            }
        }
        return unread;
    }

    static Object getPushList(ApiCall call) {
        return page(call, call.data().list("mine_push"));
    }

    /** The messages between two users, oldest first. */
    private static JsonArray conversation(ApiCall call, String a, String b) {
        JsonArray result = new JsonArray();
        JsonObject chat = call.data().object("mine_chat");
        synchronized (chat) {
            for (JsonElement item : chat.getAsJsonArray("history")) {
                JsonObject message = item.getAsJsonObject();
                String s = StubData.str(message, "s_uid");
                String r = StubData.str(message, "r_uid");
                if ((a.equals(s) && b.equals(r)) || (a.equals(r) && b.equals(s))) {
                    result.add(message);
                }
            }
        }
        return result;
    }

    /** The caller must be s_uid. */
    private static void requireSender(ApiCall call) {
        if (!call.require("s_uid").equals(StubData.str(call.requireUser(), "uid"))) {
            throw ApiError.notLoggedIn();
        }
    }

    /**
     * Chat history of s_uid with r_uid, 10 at a time from the newest: cursor = the position of the
     * oldest message already shown (absent: start from the newest); answers the new cursor.
     */
    static Object msg(ApiCall call) {
        requireSender(call);
        JsonArray history = conversation(call, call.param("s_uid"), call.require("r_uid"));
        int end = call.param("cursor") == null || call.param("cursor").isEmpty()
                ? history.size() : Math.min(history.size(), call.intParam("cursor", history.size()));
        int start = Math.max(0, end - 10);
        JsonArray list = new JsonArray();
        for (int i = start; i < end; i++) {
            list.add(StubData.publicCopy(history.get(i).getAsJsonObject()));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("cursor", String.valueOf(start));
        answer.add("list", list);
        return answer;
    }

    /**
     * Stores a message (type 0 text, 1/2/3 a product/agency/person card) and pushes it to r_uid's chat
     * connection. A text message to the customer service is answered by its auto-reply, pushed back live
     * (a card only tells the service what the user looks at).
     */
    static Object send(ApiCall call) {
        requireSender(call);
        String sUid = call.param("s_uid");
        String rUid = call.require("r_uid");
        String text = call.require("msg");
        int type = call.intParam("type", 0);
        if (type < 0 || type > 3) {
            throw ApiError.badRequest("消息类型不对: " + type);
        }
        JsonObject chat = call.data().object("mine_chat");
        synchronized (chat) {
            store(chat, sUid, rUid, text, type);
        }
        StubServer.chat().deliver(sUid, rUid, text, type);
        String service = StubData.str(chat.getAsJsonObject("service"), "uid");
        if (rUid.equals(service) && type == 0) {
            // the service answers a moment later, after the sender has its own message back
            String reply = StubData.str(chat, "auto_reply");
            ChatSocketServer socket = StubServer.chat();
            CompletableFuture.delayedExecutor(300, TimeUnit.MILLISECONDS).execute(() -> {
                synchronized (chat) {
                    store(chat, service, sUid, reply, 0);
                }
                socket.deliver(service, sUid, reply, 0);
            });
        }
        return "发送成功";
    }

    private static void store(JsonObject chat, String sUid, String rUid, String text, int type) {
        JsonObject message = new JsonObject();
        message.addProperty("s_uid", sUid);
        message.addProperty("r_uid", rUid);
        message.addProperty("msg", text);
        message.addProperty("msg_time", now("yyyy-MM-dd HH:mm:ss"));
        message.addProperty("type", type);
        message.addProperty("_read", false);
        chat.getAsJsonArray("history").add(message);
    }

    /** Marks r_uid's messages to s_uid as read. */
    static Object read(ApiCall call) {
        requireSender(call);
        for (JsonElement item : conversation(call, call.param("s_uid"), call.require("r_uid"))) {
            JsonObject message = item.getAsJsonObject();
            if (call.param("s_uid").equals(StubData.str(message, "r_uid"))) {
                message.addProperty("_read", true);
            }
        }
        return "ok";
    }

    // ---------------------------------------------------------------- feedback

    static Object getFeedbackList(ApiCall call) {
        return page(call, mine(call, call.data().list("mine_feedback")));
    }

    /** A new feedback (type, desc, img = "|"-joined image URLs), waiting to be handled. */
    static Object saveFeedback(ApiCall call) {
        call.requireUser();
        String desc = text(call, "desc");
        if (desc.isEmpty()) {
            throw ApiError.badRequest("请输入反馈的问题");
        }
        JsonArray images = new JsonArray();
        for (String url : text(call, "img").split("\\|")) {
            if (!url.trim().isEmpty()) {
                images.add(url.trim());
            }
        }
        JsonObject feedback = new JsonObject();
        feedback.addProperty("_uid", call.uid());
        feedback.addProperty("_type", text(call, "type"));
        feedback.addProperty("desc", desc);
        feedback.add("img", images);
        feedback.addProperty("status", "1");
        feedback.addProperty("visit_date", now("yyyy-MM-dd"));
        feedback.addProperty("deal_time", "");
        StubData.prepend(call.data().list("mine_feedback"), feedback);
        return "提交成功";
    }

    // ---------------------------------------------------------------- financing needs, share posts

    static Object getUserFinancingList(ApiCall call) {
        return page(call, mine(call, call.data().list("mine_financing")));
    }

    static Object roundFilter(ApiCall call) {
        return call.data().list("mine_rounds");
    }

    /** Any project the app shows, by ticket (StubData.objectOf), or null. */
    private static JsonObject product(ApiCall call, String ticket) {
        return ticket.isEmpty() ? null : call.data().objectOf("1", ticket);
    }

    private static String money(ApiCall call) {
        String money = text(call, "money");
        if (!money.matches("\\d+(\\.\\d+)?万")) {
            throw ApiError.badRequest("金额不对: " + money);
        }
        return money;
    }

    /** A certified user's financing need (product, round, currency, money, ticket, remarks), to be checked. */
    static Object saveFinancingDemand(ApiCall call) {
        call.requireCertified();
        String name = call.require("product");
        String round = call.require("round");
        boolean known = false;
        for (JsonElement r : call.data().list("mine_rounds")) {
            known |= r.getAsString().equals(round);
        }
        if (!known) {
            throw ApiError.badRequest("没有这个轮次: " + round);
        }
        JsonObject product = product(call, text(call, "ticket"));
        JsonObject need = new JsonObject();
        need.addProperty("_uid", call.uid());
        need.addProperty("product", name);
        need.addProperty("icon", product == null ? "" : StubData.str(product, "icon"));
        need.addProperty("scope", product == null ? "" : StubData.str(product, "scope"));
        need.addProperty("round", round);
        need.addProperty("amount", money(call));
        need.addProperty("is_check", "0");
        need.addProperty("ticket", text(call, "ticket"));
        need.addProperty("_currency", call.require("currency"));
        need.addProperty("_remarks", text(call, "remarks"));
        StubData.prepend(call.data().list("mine_financing"), need);
        return "提交成功";
    }

    /** The caller's share posts, each with its amount. */
    static Object getUserSharesList(ApiCall call) {
        JsonArray posts = new JsonArray();
        for (JsonElement post : mine(call, call.data().list("exchange_shares"))) {
            JsonObject item = post.getAsJsonObject().deepCopy();
            item.add("amount", item.get("money"));
            posts.add(item);
        }
        return page(call, posts);
    }

    // ---------------------------------------------------------------- entrust contact

    /** The caller, who must be certified or a paying member (else 703), as the app's gate. */
    private static JsonObject entrustUser(ApiCall call) {
        JsonObject user = call.requireUser();
        if (!"1".equals(StubData.str(user, "is_auth")) && "0".equals(StubData.str(user, "role"))) {
            throw ApiError.notCertified();
        }
        return user;
    }

    /** {surplus, total}: roles 0/1 have a total quota, 2/3 a daily one (mine_entrust.json "quota"). */
    private static int[] quota(ApiCall call, JsonObject user) {
        JsonObject entrust = call.data().object("mine_entrust");
        JsonObject rule = entrust.getAsJsonObject("quota").getAsJsonObject(StubData.str(user, "role"));
        int total = rule.get("total").getAsInt();
        boolean daily = rule.get("daily").getAsBoolean();
        String today = now("yyyy-MM-dd");
        int used = 0;
        for (JsonElement item : mine(call, entrust.getAsJsonArray("list"))) {
            if (!daily || StubData.str(item.getAsJsonObject(), "entrust_time").startsWith(today)) {
                used++;
            }
        }
        return new int[]{Math.max(0, total - used), total};
    }

    static Object getEnContactCount(ApiCall call) {
        int[] quota = quota(call, entrustUser(call));
        JsonObject answer = new JsonObject();
        answer.addProperty("surplus", String.valueOf(quota[0]));
        answer.addProperty("total", String.valueOf(quota[1]));
        return answer;
    }

    static Object getEnContactList(ApiCall call) {
        return page(call, mine(call, call.data().object("mine_entrust").getAsJsonArray("list")));
    }

    /** Projects whose name contains the keyword, num at most. */
    static Object searchEnContactProduct(ApiCall call) {
        JsonArray found = StubData.search(call.data().list("mine_products"), call.require("keywords"), "product");
        JsonArray result = new JsonArray();
        int num = Math.max(1, call.intParam("num", 4));
        for (int i = 0; i < found.size() && i < num; i++) {
            JsonObject product = found.get(i).getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("ticket", StubData.str(product, "ticket"));
            item.addProperty("product", StubData.str(product, "product"));
            item.addProperty("icon", StubData.str(product, "icon"));
            result.add(item);
        }
        return result;
    }

    /** Entrusts the platform to contact a project (ticket, intention), within the quota. */
    static Object saveEnContact(ApiCall call) {
        JsonObject user = entrustUser(call);
        String ticket = call.require("ticket");
        JsonObject product = product(call, ticket);
        if (product == null) {
            throw ApiError.notFound("没有这个项目");
        }
        if ("0".equals(StubData.str(product, "entrust")) || "4".equals(StubData.str(product, "en_status"))) {
            throw ApiError.badRequest("该项目不支持委托");
        }
        if (quota(call, user)[0] == 0) {
            throw ApiError.badRequest("委托次数已用完");
        }
        JsonArray list = call.data().object("mine_entrust").getAsJsonArray("list");
        JsonObject entrust = new JsonObject();
        entrust.addProperty("_uid", call.uid());
        entrust.addProperty("ec_ticket", "ec_" + call.uid() + "_" + (list.size() + 1));
        entrust.addProperty("contact_id", "");
        entrust.addProperty("ticket", StubData.str(product, "ticket"));
        entrust.addProperty("product", StubData.str(product, "product"));
        entrust.addProperty("icon", StubData.str(product, "icon"));
        entrust.addProperty("entrust_time", now("yyyy-MM-dd HH:mm"));
        entrust.addProperty("status", "3");
        entrust.addProperty("_intention", text(call, "intention"));
        StubData.prepend(list, entrust);
        return "委托成功";
    }

    /** The caller's entrust by ec_ticket, else 404. */
    private static JsonObject entrust(ApiCall call) {
        JsonObject entrust = StubData.find(mine(call, call.data().object("mine_entrust").getAsJsonArray("list")),
                "ec_ticket", call.require("ec_ticket"));
        if (entrust == null) {
            throw ApiError.notFound("没有这条委托");
        }
        return entrust;
    }

    /** The contact obtained by a successful entrust of the caller. */
    static Object seeContactData(ApiCall call) {
        JsonObject entrust = entrust(call);
        String contactId = call.require("contact_id");
        if (!"1".equals(StubData.str(entrust, "status")) || !contactId.equals(StubData.str(entrust, "contact_id"))) {
            throw ApiError.notFound("还没有联系方式");
        }
        return StubData.publicCopy(StubData.find(call.data().object("mine_entrust").getAsJsonArray("contacts"),
                "contact_id", contactId));
    }

    /** A report that an obtained contact is wrong. */
    static Object saveEnFeedback(ApiCall call) {
        JsonObject entrust = entrust(call);
        String feedback = call.require("feedback");
        JsonArray feedbacks = entrust.has("_feedback") ? entrust.getAsJsonArray("_feedback") : new JsonArray();
        feedbacks.add(new JsonPrimitive(feedback));
        entrust.add("_feedback", feedbacks);
        return "反馈成功";
    }

    // ---------------------------------------------------------------- export records, orders

    static Object getExportRecord(ApiCall call) {
        return page(call, mine(call, call.data().list("mine_export_records")));
    }

    static Object getOrderRecord(ApiCall call) {
        JsonArray orders = new JsonArray();
        call.data().store("member_orders").values().forEach(orders::add);
        return page(call, mine(call, orders));
    }
}
