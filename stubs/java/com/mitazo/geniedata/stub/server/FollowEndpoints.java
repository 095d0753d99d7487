/*
 * Stand-in for the app's own API server (not available): each user's follows, collections and tracks
 * (one store, which every list and flag of the app reads) and the paths that change them.
 */
package com.mitazo.geniedata.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Data file: user_follows.json, the marks at start: uid, follow_type (1 follow, 2 collect, 3 track),
 * object_type (1 product, 2 agency, 3 person, 4 article), object_ticket (an article's article_id), is_top
 * (a pinned track). Writes go to this instance's copy, newest (or last pinned) first. The objects are
 * looked up with {@link StubData#objectOf}. The other areas read the store through {@link #marks} and
 * {@link #marked}: 自选 and its news, the follow feed, search, library and detail flags, Mine's counters.
 */
final class FollowEndpoints {

    private FollowEndpoints() {
    }

    static void register(Map<String, ApiHandler> routes) {
        routes.put("Follow/setUserFollow", call -> set(call, 1, "3"));
        routes.put("Follow/setUserCollect", call -> set(call, 2, call.require("object_type")));
        routes.put("Follow/setUserTrack", call -> set(call, 3, call.require("object_type")));
        routes.put("Follow/setUserOptTop", FollowEndpoints::setUserOptTop);
        routes.put("Follow/getUserFollow", FollowEndpoints::getUserFollow);
    }

    /** The caller's marks of a follow_type and object_type (null: any), pinned first; none when not logged in. */
    static List<JsonObject> marks(ApiCall call, int followType, String objectType) {
        List<JsonObject> pinned = new ArrayList<>();
        List<JsonObject> others = new ArrayList<>();
        for (JsonElement element : call.user() == null ? new JsonArray() : call.data().list("user_follows")) {
            JsonObject mark = element.getAsJsonObject();
            if (call.uid().equals(StubData.str(mark, "uid")) && followType == mark.get("follow_type").getAsInt()
                    && (objectType == null || objectType.equals(StubData.str(mark, "object_type")))) {
                ("1".equals(StubData.str(mark, "is_top")) ? pinned : others).add(mark);
            }
        }
        pinned.addAll(others);
        return pinned;
    }

    /** Whether the caller follows (1), collects (2) or tracks (3) the object with the ticket. */
    static boolean marked(ApiCall call, int followType, String ticket) {
        return mark(call, followType, null, ticket) != null;
    }

    private static JsonObject mark(ApiCall call, int followType, String objectType, String ticket) {
        for (JsonObject mark : marks(call, followType, objectType)) {
            if (ticket.equals(StubData.str(mark, "object_ticket"))) {
                return mark;
            }
        }
        return null;
    }

    /** Sets (is_follow 1) or clears (0) the caller's mark on a known object; login needed. */
    private static Object set(ApiCall call, int followType, String objectType) {
        call.requireUser();
        String ticket = call.require("object_ticket");
        int on = call.intParam("is_follow", -1);
        if (on != 0 && on != 1) {
            throw ApiError.badRequest("is_follow 应为 0 或 1");
        }
        if (call.data().objectOf(objectType, ticket) == null) {
            throw ApiError.notFound("没有这个对象: " + ticket);
        }
        JsonArray all = call.data().list("user_follows");
        all.remove(mark(call, followType, objectType, ticket));
        if (on == 1) {
            JsonObject mark = new JsonObject();
            mark.addProperty("uid", call.uid());
            mark.addProperty("follow_type", followType);
            mark.addProperty("object_type", objectType);
            mark.addProperty("object_ticket", ticket);
            StubData.prepend(all, mark);
        }
        return String.valueOf(on);
    }

    /** Pins (is_top 1, first of the tracks) or unpins (0) a tracked object; 404 when the caller doesn't track it. */
    static Object setUserOptTop(ApiCall call) {
        call.requireUser();
        int top = call.intParam("is_top", -1);
        if (top != 0 && top != 1) {
            throw ApiError.badRequest("is_top 应为 0 或 1");
        }
        JsonObject mark = mark(call, 3, call.require("object_type"), call.require("object_ticket"));
        if (mark == null) {
            throw ApiError.notFound("未自选: " + call.param("object_ticket"));
        }
        mark.addProperty("is_top", top);
        if (top == 1) {
            call.data().list("user_follows").remove(mark);
            StubData.prepend(call.data().list("user_follows"), mark);
        }
        return String.valueOf(top);
    }

    /** 我的关注 / 收藏 / 追踪: the caller's marked objects of follow_type and object_type, paged. */
    static Object getUserFollow(ApiCall call) {
        call.requireUser();
        JsonArray list = new JsonArray();
        for (JsonObject mark : marks(call, call.intParam("follow_type", 1), String.valueOf(call.intParam("object_type", 0)))) {
            JsonObject object = call.data().objectOf(StubData.str(mark, "object_type"), StubData.str(mark, "object_ticket"));
            JsonObject item = StubData.publicCopy(object);
            item.add("object_type", mark.get("object_type"));
            item.add("object_ticket", mark.get("object_ticket"));
            item.addProperty("object_icon", StubData.str(object, "icon"));
            item.addProperty("name", StubData.str(object, "product") + StubData.str(object, "name"));
            item.addProperty("company", StubData.str(object, "object"));
            item.addProperty("is_follow", "1");
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("list", call.page(list));
        return answer;
    }
}
