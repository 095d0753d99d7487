/*
 * Stand-in for the app's own API server (not available): the endpoints of the libraries
 * (products, agencies, people, events, reports, FA, unicorns), their filters and export,
 * rankings, sectors (tracks) and company registrations.
 */
package com.mitazo.geniedata.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Data files: lib_products.json (projects; "_unicorn" marks the unicorn library, "_tags" the sectors),
 * lib_agencies.json, lib_fas.json, lib_persons.json ("_persona" 1 investor / 0 founder), lib_events.json
 * ("_invest_type" 1 financing / 2 M&amp;A / 3 IPO), lib_reports.json, lib_rankings.json ("_type" 1 product /
 * 2 agency / 3 person, "_items" the tickets ranked), lib_tracks.json, lib_track_news.json,
 * lib_companies.json, the filters lib_*_filter.json and lib_export.json (daily export quota by role,
 * export endpoint by saveExportParam type).
 * State per instance: export orders ("lib_export_orders"). The people's is_follow is the caller's (FollowEndpoints).
 * Export is for paid members only (the user's role other than "0", see MemberEndpoints.setRole); a test
 * reads the sent exports with {@link #sentExports}.
 */
public final class LibraryEndpoints {
    private static final List<JsonObject> SENT = new ArrayList<>();

    private LibraryEndpoints() {
    }

    static void register(Map<String, ApiHandler> routes) {
        synchronized (SENT) {
            SENT.clear();
        }
        routes.put("Filter/productFilter", call -> call.data().object("lib_product_filter"));
        routes.put("Filter/agencyFilter", call -> call.data().object("lib_agency_filter"));
        routes.put("Filter/personFilter", call -> call.data().object("lib_person_filter"));
        routes.put("Filter/eventFilter", call -> call.data().object("lib_event_filter"));
        routes.put("Filter/reportFilter", call -> call.data().object("lib_report_filter"));
        routes.put("Data/getItemList", call -> getItemList(call, false));
        routes.put("Data/getUnicornList", call -> getItemList(call, true));
        routes.put("Data/getOrgList", LibraryEndpoints::getOrgList);
        routes.put("Data/getFaList", LibraryEndpoints::getFaList);
        routes.put("Data/getPersonList", LibraryEndpoints::getPersonList);
        routes.put("Data/getEventList", LibraryEndpoints::getEventList);
        routes.put("Data/getReportList", LibraryEndpoints::getReportList);
        routes.put("Data/getComList", call -> counted(call, call.data().list("lib_companies")));
        routes.put("Data/getRankingList", LibraryEndpoints::getRankingList);
        routes.put("Data/getProductRankingList", call -> rankingItems(call, "lib_products"));
        routes.put("Data/getOrgRankingList", call -> rankingItems(call, "lib_agencies"));
        routes.put("Data/getPersonRankingList", call -> rankingItems(call, "lib_persons"));
        routes.put("Data/getTrackList", LibraryEndpoints::getTrackList);
        routes.put("TrackDetail/getTrackNewsList", call -> trackList(call, "lib_track_news"));
        routes.put("TrackDetail/getTrackReportList", call -> trackList(call, "lib_reports"));
        routes.put("TrackDetail/getTrackItemList", call -> trackList(call, "lib_products"));
        routes.put("TrackDetail/getTrackOrgList", call -> trackList(call, "lib_agencies"));
        routes.put("Export/saveExportParam", LibraryEndpoints::saveExportParam);
        for (String endpoint : new String[]{"exportItemsData", "exportInvestData", "exportOrgData", "exportOrgInvestData",
                "exportFaCaseData", "exportOrgCaseData", "exportFaData", "exportPersonData", "exportUnicornData"}) {
            routes.put("Export/" + endpoint, call -> exportData(call, endpoint));
        }
    }

    // ---------------------------------------------------------------- test hooks

    /** The exports sent so far: uid, endpoint, type, count, email, the filters saved with the order. */
    public static List<JsonObject> sentExports() {
        synchronized (SENT) {
            return new ArrayList<>(SENT);
        }
    }

    // ---------------------------------------------------------------- libraries

    /** Projects (or unicorns) by region, scope, sub_scope, round, born_date; sorted by sort; paged. */
    static Object getItemList(ApiCall call, boolean unicorn) {
        JsonArray result = new JsonArray();
        for (JsonElement element : call.data().list("lib_products")) {
            JsonObject item = element.getAsJsonObject();
            if ((!unicorn || item.get("_unicorn").getAsBoolean())
                    && matches(item, "region", call.param("region")) && matches(item, "scope", call.param("scope"))
                    && matches(item, "_sub_scope", call.param("sub_scope")) && matches(item, "round", call.param("round"))
                    && matchesDate(item, "born_date", call.param("born_date"))) {
                result.add(item);
            }
        }
        return counted(call, sort(result, call.param("sort"), "invest_time", "_money_num", "born_date"));
    }

    /** Agencies by area, scope, round, born_year; sort AIC/DIC events, ACC/DCC projects, ABY/DBY year. */
    static Object getOrgList(ApiCall call) {
        JsonArray result = new JsonArray();
        for (JsonElement element : call.data().list("lib_agencies")) {
            JsonObject item = element.getAsJsonObject();
            if (matchesOrg(call, item)) {
                result.add(item);
            }
        }
        return counted(call, sort(result, call.param("sort"), "_invest_count", "com_count", "born_year"));
    }

    static Object getFaList(ApiCall call) {
        JsonArray result = new JsonArray();
        for (JsonElement element : call.data().list("lib_fas")) {
            if (matchesOrg(call, element.getAsJsonObject())) {
                result.add(element);
            }
        }
        return counted(call, result);
    }

    private static boolean matchesOrg(ApiCall call, JsonObject item) {
        return matches(item, "area", call.param("area")) && matches(item, "_scopes", call.param("scope"))
                && matches(item, "_rounds", call.param("round")) && matchesDate(item, "born_year", call.param("born_year"));
    }

    /** People of a persona (1 investor, 0 founder) by area, scope, round, position; is_follow for the caller. */
    static Object getPersonList(ApiCall call) {
        int persona = call.intParam("persona", 0);
        JsonArray result = new JsonArray();
        for (JsonElement element : call.data().list("lib_persons")) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("_persona").getAsInt() == persona && matches(item, "_area", call.param("area"))
                    && matches(item, "_scopes", call.param("scope")) && matches(item, "_rounds", call.param("round"))
                    && matches(item, "position", call.param("position"))) {
                JsonObject person = StubData.publicCopy(item);
                person.addProperty("is_follow", FollowEndpoints.marked(call, 1, StubData.str(item, "ticket")) ? "1" : "0");
                result.add(person);
            }
        }
        return counted(call, result);
    }

    /** Events of an invest_type by region, scope, sub_scope, round, invest_time, money; sorted; paged. */
    static Object getEventList(ApiCall call) {
        int type = call.intParam("invest_type", 1);
        JsonArray result = new JsonArray();
        for (JsonElement element : call.data().list("lib_events")) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("_invest_type").getAsInt() == type && matches(item, "region", call.param("region"))
                    && matches(item, "scope", call.param("scope")) && matches(item, "_sub_scope", call.param("sub_scope"))
                    && matches(item, "round", call.param("round")) && matchesDate(item, "invest_time", call.param("invest_time"))
                    && matchesMoney(item, call.param("money"))) {
                result.add(item);
            }
        }
        return counted(call, sort(result, call.param("sort"), "invest_time", "_money_num", "create_time"));
    }

    /** Reports by report_type, source, report_date; paged (no count). */
    static Object getReportList(ApiCall call) {
        JsonArray result = new JsonArray();
        for (JsonElement element : call.data().list("lib_reports")) {
            JsonObject item = element.getAsJsonObject();
            if (matches(item, "report_type", call.param("report_type")) && matches(item, "_source", call.param("source"))
                    && matchesDate(item, "report_date", call.param("report_date"))) {
                result.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("list", publicPage(call, result));
        return answer;
    }

    // ---------------------------------------------------------------- rankings and sectors

    /** The rankings of association_type 1 product, 2 agency, 3 person. */
    static Object getRankingList(ApiCall call) {
        int type = call.intParam("association_type", 0);
        JsonArray result = new JsonArray();
        for (JsonElement element : call.data().list("lib_rankings")) {
            if (element.getAsJsonObject().get("_type").getAsInt() == type) {
                result.add(element);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("list", publicPage(call, result));
        return answer;
    }

    /** The ranked entries of one ranking (ticket), looked up in the product, agency or person file. */
    static Object rankingItems(ApiCall call, String file) {
        JsonObject ranking = StubData.find(call.data().list("lib_rankings"), "ticket", call.require("ticket"));
        if (ranking == null) {
            throw ApiError.notFound("没有这个榜单: " + call.param("ticket"));
        }
        JsonArray result = new JsonArray();
        for (JsonElement ticket : ranking.getAsJsonArray("_items")) {
            JsonObject item = StubData.find(call.data().list(file), "ticket", ticket.getAsString());
            if (item == null) {
                throw ApiError.notFound("榜单 " + StubData.str(ranking, "tag") + " 不含这类对象");
            }
            result.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("list", publicPage(call, result));
        return answer;
    }

    /** All sectors with product_count, the number of projects tagged with each. */
    static Object getTrackList(ApiCall call) {
        JsonArray result = new JsonArray();
        for (JsonElement element : call.data().list("lib_tracks")) {
            JsonObject track = StubData.publicCopy(element.getAsJsonObject());
            track.addProperty("product_count", String.valueOf(tagged(call, "lib_products", StubData.str(track, "tag")).size()));
            result.add(track);
        }
        return result;
    }

    /** News, reports, projects or agencies of one sector (tag), paged. */
    static Object trackList(ApiCall call, String file) {
        String tag = call.require("tag");
        if (StubData.find(call.data().list("lib_tracks"), "tag", tag) == null) {
            throw ApiError.notFound("没有这个赛道: " + tag);
        }
        return counted(call, tagged(call, file, tag));
    }

    private static JsonArray tagged(ApiCall call, String file, String tag) {
        JsonArray result = new JsonArray();
        for (JsonElement element : call.data().list(file)) {
            if (element.getAsJsonObject().getAsJsonArray("_tags").contains(new JsonPrimitive(tag))) {
                result.add(element);
            }
        }
        return result;
    }

    // ---------------------------------------------------------------- export

    /**
     * Opens an export order of type (1 projects, 2 events, 3 agencies, 5/6/7 an agency's investments, FA cases,
     * cases, 11 FA, 13 people, 17 unicorns) for count rows and the filters sent; answers order_id and the
     * caller's daily quota (max_num, rest_num). Free members (role "0") are refused.
     */
    static Object saveExportParam(ApiCall call) {
        JsonObject user = call.requireUser();
        String type = call.require("type");
        int count = call.intParam("count", 0);
        JsonObject settings = call.data().object("lib_export");
        if (!settings.getAsJsonObject("types").has(type)) {
            throw ApiError.badRequest("没有这个导出类型: " + type);
        }
        if (count <= 0) {
            throw ApiError.badRequest("没有可导出的数据");
        }
        String role = StubData.str(user, "role");
        if ("0".equals(role)) {
            throw new ApiError(403, "开通会员后可导出数据");
        }
        int max = settings.getAsJsonObject("quota").get(role).getAsInt();
        Map<String, JsonElement> orders = call.data().store("lib_export_orders");
        JsonObject order = new JsonObject();
        order.addProperty("uid", call.uid());
        order.addProperty("type", type);
        order.addProperty("count", count);
        JsonObject filters = new JsonObject();
        for (String name : new String[]{"sort", "region", "area", "scope", "sub_scope", "round", "born_date", "born_year",
                "invest_type", "invest_time", "money", "persona", "position", "ticket"}) {
            if (call.param(name) != null) {
                filters.addProperty(name, call.param(name));
            }
        }
        order.add("filters", filters);
        String orderId = "EX" + (orders.size() + 1);
        orders.put(orderId, order);
        JsonObject answer = new JsonObject();
        answer.addProperty("order_id", orderId);
        answer.addProperty("max_num", max);
        answer.addProperty("rest_num", Math.max(0, max - sentToday(call.data(), call.uid())));
        return answer;
    }

    /** Sends an open order (order_id) of the caller to email through its export endpoint, within the quota. */
    static Object exportData(ApiCall call, String endpoint) {
        JsonObject user = call.requireUser();
        String orderId = call.require("order_id");
        String email = call.require("email");
        JsonElement found = call.data().store("lib_export_orders").get(orderId);
        if (found == null || !call.uid().equals(StubData.str(found.getAsJsonObject(), "uid"))) {
            throw ApiError.notFound("没有这个导出订单: " + orderId);
        }
        JsonObject order = found.getAsJsonObject();
        if (!endpoint.equals(StubData.str(call.data().object("lib_export").getAsJsonObject("types"), StubData.str(order, "type")))) {
            throw ApiError.badRequest("订单类型与导出接口不符");
        }
        if (order.has("sent")) {
            throw ApiError.badRequest("订单已导出");
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw ApiError.badRequest("邮箱格式不正确");
        }
        String role = StubData.str(user, "role");
        int max = "0".equals(role) ? 0 : call.data().object("lib_export").getAsJsonObject("quota").get(role).getAsInt();
        if (sentToday(call.data(), call.uid()) >= max) {
            throw new ApiError(403, "今日次数已用完");
        }
        order.addProperty("sent", today());
        JsonObject sent = order.deepCopy();
        sent.addProperty("endpoint", endpoint);
        sent.addProperty("email", email);
        if (call.param("ticket") != null) {
            sent.addProperty("ticket", call.param("ticket"));
        }
        synchronized (SENT) {
            SENT.add(sent);
        }
        return new JsonObject();
    }

    private static int sentToday(StubData data, String uid) {
        int sent = 0;
        for (JsonElement order : data.store("lib_export_orders").values()) {
            if (uid.equals(StubData.str(order.getAsJsonObject(), "uid")) && today().equals(StubData.str(order.getAsJsonObject(), "sent"))) {
                sent++;
            }
        }
        return sent;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    // ---------------------------------------------------------------- filters, sorting, paging

    /** No value, or one of the "|"-separated values equals the field (or one of its array's elements). */
    static boolean matches(JsonObject item, String field, String values) {
        if (values == null || values.trim().isEmpty()) {
            return true;
        }
        JsonElement value = item.get(field);
        for (String wanted : values.split("\\|")) {
            if (value != null && value.isJsonArray() ? value.getAsJsonArray().contains(new JsonPrimitive(wanted.trim()))
                    : StubData.str(item, field).equals(wanted.trim())) {
                return true;
            }
        }
        return false;
    }

    /** A custom range "yyyy-MM-dd|yyyy-MM-dd" (inclusive), else "|"-separated years the field starts with. */
    static boolean matchesDate(JsonObject item, String field, String values) {
        if (values == null || values.trim().isEmpty()) {
            return true;
        }
        String date = StubData.str(item, field);
        if (values.matches("\\d{4}-\\d{2}-\\d{2}\\|\\d{4}-\\d{2}-\\d{2}")) {
            String[] range = values.split("\\|");
            return date.compareTo(range[0]) >= 0 && date.compareTo(range[1] + "~") <= 0;
        }
        for (String year : values.split("\\|")) {
            if (year.matches("\\d{4}") && date.startsWith(year)) {
                return true;
            }
        }
        return false;
    }

    /** Money options ("1000万以下", "1000万-1亿", "1亿以上") or a custom range "X万|Y亿", in 万 against _money_num. */
    static boolean matchesMoney(JsonObject item, String values) {
        if (values == null || values.trim().isEmpty()) {
            return true;
        }
        double money = item.get("_money_num").getAsDouble();
        if (values.matches("[\\d.]+[万亿]\\|[\\d.]+[万亿]")) {
            String[] range = values.split("\\|");
            return money >= toWan(range[0]) && money <= toWan(range[1]);
        }
        for (String option : values.split("\\|")) {
            if (option.endsWith("以下") && money < toWan(option.replace("以下", ""))
                    || option.endsWith("以上") && money >= toWan(option.replace("以上", ""))
                    || option.contains("-") && money >= toWan(option.split("-")[0]) && money < toWan(option.split("-")[1])) {
                return true;
            }
        }
        return false;
    }

    private static double toWan(String amount) {
        String number = amount.trim().replaceAll("[万亿]$", "");
        try {
            return Double.parseDouble(number) * (amount.trim().endsWith("亿") ? 10000 : 1);
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("金额格式不正确: " + amount);
        }
    }

    /**
     * Sorts by the code's field: codes ending in IT/IC (first field), MN/CC (second), BD/BY (third); "A…"
     * ascending, "D…" descending; an empty code keeps the file's order ("智能排序").
     */
    static JsonArray sort(JsonArray list, String code, String first, String second, String third) {
        if (code == null || code.isEmpty()) {
            return list;
        }
        String key = code.substring(1);
        String field = key.equals("IT") || key.equals("IC") ? first : key.equals("MN") || key.equals("CC") ? second
                : key.equals("BD") || key.equals("BY") ? third : null;
        if (field == null || !(code.startsWith("A") || code.startsWith("D"))) {
            throw ApiError.badRequest("没有这种排序: " + code);
        }
        List<JsonElement> items = new ArrayList<>();
        list.forEach(items::add);
        Comparator<JsonElement> comparator = Comparator.comparing(e -> sortKey(e.getAsJsonObject(), field));
        items.sort(code.startsWith("D") ? comparator.reversed() : comparator);
        JsonArray sorted = new JsonArray();
        items.forEach(sorted::add);
        return sorted;
    }

    private static String sortKey(JsonObject item, String field) {
        String value = StubData.str(item, field);
        return value.matches("\\d+") ? String.format("%012d", Long.parseLong(value)) : value;
    }

    /** {"count": total, "list": the page, without the server-side fields}. */
    static JsonObject counted(ApiCall call, JsonArray all) {
        JsonObject answer = new JsonObject();
        answer.addProperty("count", String.valueOf(all.size()));
        answer.add("list", publicPage(call, all));
        return answer;
    }

    private static JsonArray publicPage(ApiCall call, JsonArray all) {
        JsonArray page = new JsonArray();
        for (JsonElement element : call.page(all)) {
            page.add(StubData.publicCopy(element.getAsJsonObject()));
        }
        return page;
    }
}
