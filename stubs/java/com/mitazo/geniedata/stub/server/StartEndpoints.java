/*
 * Stand-in for the app's own API server (not available): the endpoints of the start path
 * (splash, interest onboarding, main screen, home shell, application).
 */
package com.mitazo.geniedata.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Data files: users.json (the accounts; "_"-fields stay on the server), prefer_tags.json (the
 * interest tags), tab_control.json (home tabs per device and column), banners.json (per place: 1 home,
 * 2 discover), version.json (the latest app).
 * State per instance: preferences per device ("device_prefer") and per user ("user_prefer", seeded
 * from the user's "_prefer"), the news dictionary per device, keep durations, device tokens, chat bindings.
 */
final class StartEndpoints {

    private StartEndpoints() {
    }

    static void register(Map<String, ApiHandler> routes) {
        routes.put("News/setNewsDicData", StartEndpoints::setNewsDicData);
        routes.put("Prefer/getPreferData", StartEndpoints::getPreferData);
        routes.put("Prefer/setPrefer", StartEndpoints::setPrefer);
        routes.put("Prefer/mergePrefer", StartEndpoints::mergePrefer);
        routes.put("User/getUser", StartEndpoints::getUser);
        routes.put("Banner/getTabControl", StartEndpoints::getTabControl);
        routes.put("Banner/getBannerData", call -> StubData.filter(call.data().list("banners"), "place", String.valueOf(call.intParam("place", 1))));
        routes.put("Login/getVersionData", StartEndpoints::getVersionData);
        routes.put("Login/setKeepDuration", StartEndpoints::setKeepDuration);
        routes.put("Login/updateVersionData", StartEndpoints::updateVersionData);
        routes.put("Msg/bind", StartEndpoints::bind);
        routes.put("Upload/saveCard", StartEndpoints::saveCard);
    }

    // ---------------------------------------------------------------- preferences

    /** The news dictionary of a device: the tags its news feed is chosen from. Answers them "|"-joined. */
    static Object setNewsDicData(ApiCall call) {
        String uuid = call.require("uuid");
        List<String> tags = currentPrefer(call, uuid);
        call.data().store("news_dic").put(uuid, toJson(tags));
        return String.join("|", tags);
    }

    /**
     * All interest tags with is_select for the current preferences, and need_merge:
     * "0" none chosen yet, "1" the account's and this device's choices differ (the app offers a merge),
     * "2" chosen.
     */
    static Object getPreferData(ApiCall call) {
        String uuid = call.require("uuid");
        List<String> current = currentPrefer(call, uuid);
        JsonArray list = new JsonArray();
        for (JsonElement element : call.data().list("prefer_tags")) {
            JsonObject tag = element.getAsJsonObject().deepCopy();
            tag.addProperty("is_select", current.contains(StubData.str(tag, "tag")) ? 1 : 0);
            list.add(tag);
        }
        String needMerge;
        if (current.isEmpty()) {
            needMerge = "0";
        } else if (call.user() != null && !userPrefer(call).isEmpty() && !devicePrefer(call, uuid).isEmpty()
                && !new LinkedHashSet<>(userPrefer(call)).equals(new LinkedHashSet<>(devicePrefer(call, uuid)))) {
            needMerge = "1";
        } else {
            needMerge = "2";
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("need_merge", needMerge);
        answer.add("list", list);
        return answer;
    }

    /** Saves the chosen tags ("|"-separated) for the account when logged in, else for the device. */
    static Object setPrefer(ApiCall call) {
        String uuid = call.require("uuid");
        List<String> tags = new ArrayList<>();
        for (String tag : call.param("scope") == null ? new String[0] : call.param("scope").split("\\|")) {
            String name = tag.trim();
            if (name.isEmpty() || tags.contains(name)) {
                continue;
            }
            if (StubData.find(call.data().list("prefer_tags"), "tag", name) == null) {
                throw ApiError.badRequest("没有这个领域: " + name);
            }
            tags.add(name);
        }
        if (tags.isEmpty()) {
            throw ApiError.badRequest("至少选择一个偏好设置");
        }
        if (call.user() != null) {
            call.data().store("user_prefer").put(call.uid(), toJson(tags));
        } else {
            call.data().store("device_prefer").put(uuid, toJson(tags));
        }
        return String.join("|", tags);
    }

    /** Merges this device's tags into the account's (login required); both then hold the union. */
    static Object mergePrefer(ApiCall call) {
        String uuid = call.require("uuid");
        call.requireUser();
        Set<String> merged = new LinkedHashSet<>(userPrefer(call));
        merged.addAll(devicePrefer(call, uuid));
        List<String> tags = new ArrayList<>(merged);
        call.data().store("user_prefer").put(call.uid(), toJson(tags));
        call.data().store("device_prefer").put(uuid, toJson(tags));
        return String.join("|", tags);
    }

    /** The account's tags when logged in and chosen, else the device's. */
    private static List<String> currentPrefer(ApiCall call, String uuid) {
        if (call.user() != null) {
            List<String> tags = userPrefer(call);
            if (!tags.isEmpty()) {
                return tags;
            }
        }
        return devicePrefer(call, uuid);
    }

    private static List<String> userPrefer(ApiCall call) {
        JsonObject user = call.user();
        if (user == null) {
            return new ArrayList<>();
        }
        JsonElement saved = call.data().store("user_prefer").get(call.uid());
        return toList(saved != null ? saved : user.get("_prefer"));
    }

    private static List<String> devicePrefer(ApiCall call, String uuid) {
        return toList(call.data().store("device_prefer").get(uuid));
    }

    private static JsonArray toJson(List<String> tags) {
        JsonArray array = new JsonArray();
        for (String tag : tags) {
            array.add(new JsonPrimitive(tag));
        }
        return array;
    }

    private static List<String> toList(JsonElement array) {
        List<String> tags = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            for (JsonElement tag : array.getAsJsonArray()) {
                tags.add(tag.getAsString());
            }
        }
        return tags;
    }

    // ---------------------------------------------------------------- user and app

    /** The logged-in user's profile (702 when not logged in) with the counts of fans, follows, tracks and unread messages. */
    static Object getUser(ApiCall call) {
        JsonObject user = StubData.publicCopy(call.requireUser());
        user.addProperty("fans_count", String.valueOf(StubData.filter(call.data().list("mine_fans"), "_uid", call.uid()).size()));
        user.addProperty("follow_count", String.valueOf(FollowEndpoints.marks(call, 1, null).size()));
        user.addProperty("track_count", String.valueOf(FollowEndpoints.marks(call, 3, null).size()));
        user.addProperty("un_read_count", String.valueOf(MineEndpoints.unread(call)));
        return user;
    }

    /** Whether a home tab (column 1 推荐, 2 热点) is shown on the device type (1 Android). */
    static Object getTabControl(ApiCall call) {
        String device = String.valueOf(call.intParam("device", 1));
        String column = String.valueOf(call.intParam("column", 0));
        for (JsonElement element : call.data().list("tab_control")) {
            JsonObject tab = element.getAsJsonObject();
            if (device.equals(StubData.str(tab, "device")) && column.equals(StubData.str(tab, "column"))) {
                JsonObject answer = new JsonObject();
                answer.addProperty("is_show", StubData.str(tab, "is_show"));
                return answer;
            }
        }
        throw ApiError.notFound("没有这个栏目: " + column);
    }

    /** upgrade "0" when the app's version is older than the latest (it may update from url), else "1". */
    static Object getVersionData(ApiCall call) {
        String version = call.require("version");
        JsonObject latest = call.data().object("version");
        boolean older = compareVersions(version, StubData.str(latest, "version")) < 0;
        JsonObject answer = StubData.publicCopy(latest);
        answer.addProperty("upgrade", older ? "0" : "1");
        return answer;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseVersionPart(x[i]) : 0;
            int q = i < y.length ? parseVersionPart(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parseVersionPart(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D.*$", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Adds a foreground session's seconds to the caller's total (user, else "guest"); answers the total. */
    static Object setKeepDuration(ApiCall call) {
        int seconds = call.intParam("duration", -1);
        if (seconds < 0) {
            throw ApiError.badRequest("duration 应为非负整数");
        }
        String who = call.user() != null ? call.uid() : "guest";
        Map<String, JsonElement> totals = call.data().store("keep_duration");
        long total = (totals.containsKey(who) ? totals.get(who).getAsLong() : 0L) + seconds;
        totals.put(who, new JsonPrimitive(total));
        return String.valueOf(total);
    }

    /** Records a device's push token (uuid = ANDROID_ID, device = brand-model) with the user, if any. */
    static Object updateVersionData(ApiCall call) {
        String token = call.require("device_tikens");
        String uuid = call.require("uuid");
        JsonObject device = new JsonObject();
        device.addProperty("device_token", token);
        device.addProperty("device", call.param("device") == null ? "" : call.param("device"));
        device.addProperty("uid", call.user() != null ? call.uid() : "");
        device.addProperty("version", call.param("version") == null ? "" : call.param("version"));
        call.data().store("devices").put(uuid, device);
        return token;
    }

    /** Binds the logged-in user (s_uid) to a chat connection's client_id. */
    static Object bind(ApiCall call) {
        String sUid = call.require("s_uid");
        String clientId = call.require("client_id");
        if (!sUid.equals(call.requireUser().get("uid").getAsString())) {
            throw ApiError.notLoggedIn();
        }
        call.data().store("msg_bind").put(sUid, new JsonPrimitive(clientId));
        StubServer.chat().bind(sUid, clientId);
        return clientId;
    }

    // ---------------------------------------------------------------- uploads

    /** Multipart upload of a card/avatar photo (part "image", plus uid/version/token); answers its URL. */
    static Object saveCard(ApiCall call) {
        call.requireUser();
        ApiCall.Upload image = call.upload("image");
        if (image == null || image.content.length == 0) {
            throw ApiError.badRequest("缺少图片");
        }
        String name = image.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        Map<String, JsonElement> cards = call.data().store("cards");
        String path = "Upload/card/" + call.uid() + "_" + (cards.size() + 1) + "_" + name;
        cards.put(path, new JsonPrimitive(call.uid()));
        call.data().putUpload(path, image.content);
        return call.baseUrl() + path;
    }
}
