/*
 * Stand-in for the app's own API server (not available): the endpoints of the detail screens
 * (product, agency, person, company registration, news article) and their actions.
 */
package com.mitazo.geniedata.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Locale;
import java.util.Map;

/**
 * Data files: detail_products.json (products; "_invest", "_team", "_related", "_transaction", "_partake"
 * hold their sections), detail_news.json (articles; "_objects" = tickets of the products/agencies/people
 * they are about), detail_companies.json (registrations; "_owners" = the product/agency tickets they
 * belong to, "_partners", "_employees", "_invest", "_changes", "_notices").
 * A product, agency, person or article only listed elsewhere shows its list entry (byParam); a company
 * only listed in lib_companies.json or search_enterprises.json shows its list entry as its registration.
 * State per instance: share records, financing clues. Collects, tracks and follows are FollowEndpoints';
 * entrust contacts (quota, requests) MineEndpoints' (mine_entrust.json).
 */
final class DetailEndpoints {

    private DetailEndpoints() {
    }

    static void register(Map<String, ApiHandler> routes) {
        routes.put("ItemDetail/getItemBasic", DetailEndpoints::getItemBasic);
        routes.put("ItemDetail/getItemInvest", DetailEndpoints::getItemInvest);
        routes.put("ItemDetail/getItemTeam", DetailEndpoints::getItemTeam);
        routes.put("ItemDetail/getItemContact", DetailEndpoints::getItemContact);
        routes.put("ItemDetail/getItemNews", DetailEndpoints::getItemNews);
        routes.put("ItemDetail/getRelatedItem", DetailEndpoints::getRelatedItem);
        routes.put("ItemDetail/getComConcise", DetailEndpoints::getComConcise);
        routes.put("ItemDetail/getTransactionInfo", DetailEndpoints::getTransactionInfo);
        routes.put("ItemDetail/getPartakeData", DetailEndpoints::getPartakeData);
        routes.put("User/saveWxShareData", DetailEndpoints::saveWxShareData);
        routes.put("Trade/saveFinancingClue", DetailEndpoints::saveFinancingClue);
        routes.put("OrgDetail/getOrgBasic", DetailEndpoints::getOrgBasic);
        routes.put("OrgDetail/getOrgTeam", DetailEndpoints::getOrgTeam);
        routes.put("OrgDetail/getOrgNews", DetailEndpoints::getOrgNews);
        routes.put("OrgDetail/getOrgContact", DetailEndpoints::getOrgContact);
        routes.put("OrgDetail/getOrgConcise", DetailEndpoints::getOrgConcise);
        routes.put("OrgDetail/getOrgInvestCase", call -> dealList(call, "_investors"));
        routes.put("OrgDetail/getOrgFaCase", call -> dealList(call, "_fa"));
        routes.put("OrgDetail/getPreferChart", DetailEndpoints::getPreferChart);
        routes.put("OrgDetail/getFaPrefer", DetailEndpoints::getFaPrefer);
        routes.put("OrgDetail/getOrgInvestList", DetailEndpoints::getOrgInvestList);
        routes.put("OrgDetail/getCommonCount", call -> partnerCount(call, 0));
        routes.put("OrgDetail/getCooperateCount", call -> partnerCount(call, call.intParam("order_type", 0)));
        routes.put("OrgDetail/getCommonList", call -> partnerDeals(call, 0));
        routes.put("OrgDetail/getCooperateList", call -> partnerDeals(call, call.intParam("order_type", 0)));
        routes.put("Filter/preferFilter", DetailEndpoints::preferFilter);
        routes.put("ComDetail/getComBasic", call -> StubData.publicCopy(company(call)));
        routes.put("ComDetail/getComChangeData", call -> countList(call, array(company(call), "_changes")));
        routes.put("ComDetail/getComInvestData", call -> countList(call, array(company(call), "_invest")));
        routes.put("ComDetail/getComNoticesData", call -> countList(call, array(company(call), "_notices")));
        routes.put("ComDetail/getComEmployeesData", call -> countList(call, array(company(call), "_employees")));
        routes.put("ComDetail/getComPartnersData", call -> countList(call, array(company(call), "_partners")));
        routes.put("News/getArticleDetail", call -> StubData.publicCopy(article(call)));
        routes.put("News/getNewsRelated", DetailEndpoints::getNewsRelated);
        routes.put("News/getRelatedNews", DetailEndpoints::getRelatedNews);
        routes.put("PersonDetail/getPersonBasic", DetailEndpoints::getPersonBasic);
        routes.put("PersonDetail/getPersonWorkExp", call -> countList(call, array(person(call), "_work")));
        routes.put("PersonDetail/getPersonEduExp", call -> array(person(call), "_edu"));
        routes.put("PersonDetail/getPersonNews", call -> countList(call, newsAbout(call, StubData.str(person(call), "ticket"))));
        routes.put("PersonDetail/getPartakeCase", DetailEndpoints::getPartakeCase);
    }

    // ---------------------------------------------------------------- shared look-ups

    /**
     * The object of the detail file whose field equals the request's param; else the entry of that
     * object_type a list holds, laid over the file's blank detail (detail_blank.json: fields of its
     * own kind only); else 404.
     */
    private static JsonObject byParam(ApiCall call, String file, String type, String field) {
        JsonObject object = StubData.find(call.data().list(file), field, call.require(field));
        JsonObject listed = object == null ? call.data().objectOf(type, call.param(field)) : null;
        if (listed != null) {
            object = call.data().object("detail_blank").getAsJsonObject(file).deepCopy();
            for (Map.Entry<String, JsonElement> entry : listed.entrySet()) {
                JsonElement blank = object.get(entry.getKey());
                if (blank != null && blank.getClass() == entry.getValue().getClass()) {
                    object.add(entry.getKey(), entry.getValue());
                }
            }
        }
        if (object == null) {
            throw ApiError.notFound("暂无数据");
        }
        return object;
    }

    private static JsonObject product(ApiCall call) {
        return byParam(call, "detail_products", "1", "ticket");
    }

    /** {count, list} with list = the request's page of all. */
    static JsonObject countList(ApiCall call, JsonArray all) {
        JsonObject answer = new JsonObject();
        answer.addProperty("count", String.valueOf(all.size()));
        answer.add("list", call.page(all));
        return answer;
    }

    private static JsonArray array(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    private static boolean contains(JsonArray array, String value) {
        return array.contains(new JsonPrimitive(value));
    }

    /** The news about a ticket (newest first as in the file), public fields only. */
    static JsonArray newsAbout(ApiCall call, String ticket) {
        JsonArray result = new JsonArray();
        for (JsonElement element : call.data().list("detail_news")) {
            if (contains(array(element.getAsJsonObject(), "_objects"), ticket)) {
                result.add(StubData.publicCopy(element.getAsJsonObject()));
            }
        }
        return result;
    }

    /** The company registration belonging to a product or agency, else 404. */
    static JsonObject companyOf(ApiCall call, String ownerTicket) {
        for (JsonElement element : call.data().list("detail_companies")) {
            if (contains(array(element.getAsJsonObject(), "_owners"), ownerTicket)) {
                return element.getAsJsonObject();
            }
        }
        throw ApiError.notFound("暂无工商信息");
    }

    private static String flag(ApiCall call, int followType, String ticket) {
        return FollowEndpoints.marked(call, followType, ticket) ? "1" : "0";
    }

    // ---------------------------------------------------------------- product

    /** The product's basics with is_collect/is_track and en_status for the caller. */
    static Object getItemBasic(ApiCall call) {
        JsonObject product = product(call);
        String ticket = StubData.str(product, "ticket");
        JsonObject answer = StubData.publicCopy(product);
        answer.addProperty("is_collect", flag(call, 2, ticket));
        answer.addProperty("is_track", flag(call, 3, ticket));
        JsonObject entrusted = call.user() == null ? null : StubData.find(StubData.filter(
                call.data().object("mine_entrust").getAsJsonArray("list"), "_uid", call.uid()), "ticket", ticket);
        if (entrusted != null && !"4".equals(StubData.str(product, "en_status"))) {
            answer.addProperty("en_status", StubData.str(entrusted, "status"));
        }
        return answer;
    }

    static Object getItemInvest(ApiCall call) {
        return array(product(call), "_invest");
    }

    static Object getItemTeam(ApiCall call) {
        return countList(call, array(product(call), "_team"));
    }

    /** The product's contact data (the bean carries none of its own fields). */
    static Object getItemContact(ApiCall call) {
        JsonObject product = product(call);
        JsonObject answer = new JsonObject();
        answer.addProperty("tel", StubData.str(product, "tel"));
        answer.addProperty("email", StubData.str(product, "email"));
        answer.addProperty("address", StubData.str(product, "address"));
        return answer;
    }

    static Object getItemNews(ApiCall call) {
        return countList(call, newsAbout(call, StubData.str(product(call), "ticket")));
    }

    /** Similar products: the product's "_related" tickets looked up in the product file. */
    static Object getRelatedItem(ApiCall call) {
        JsonArray list = new JsonArray();
        for (JsonElement ticket : array(product(call), "_related")) {
            JsonObject other = StubData.find(call.data().list("detail_products"), "ticket", ticket.getAsString());
            if (other != null) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"product", "icon", "business", "round", "ticket"}) {
                    item.addProperty(field, StubData.str(other, field));
                }
                item.addProperty("region", StubData.str(other, "address"));
                JsonArray invest = array(other, "_invest");
                JsonObject last = invest.size() > 0 ? invest.get(0).getAsJsonObject() : new JsonObject();
                item.addProperty("money", StubData.str(last, "money"));
                item.addProperty("invest_time", StubData.str(last, "invest_time"));
                list.add(item);
            }
        }
        return countList(call, list);
    }

    /** The registration summary of a product's company (404 when it has none). */
    static Object getComConcise(ApiCall call) {
        return StubData.publicCopy(companyOf(call, StubData.str(product(call), "ticket")));
    }

    static Object getTransactionInfo(ApiCall call) {
        return product(call).get("_transaction");
    }

    static Object getPartakeData(ApiCall call) {
        return array(product(call), "_partake");
    }

    // ---------------------------------------------------------------- share

    /** Records a share of an object to WeChat (answers the object's share count). */
    static Object saveWxShareData(ApiCall call) {
        String key = call.require("ticket") + "|" + call.intParam("type", 0);
        Map<String, JsonElement> shares = call.data().store("wx_shares");
        int count = (shares.containsKey(key) ? shares.get(key).getAsInt() : 0) + 1;
        shares.put(key, new JsonPrimitive(count));
        return String.valueOf(count);
    }

    // ---------------------------------------------------------------- trade needs

    /** A certified user's request to be put in touch with a project's financing round (any project the app shows). */
    static Object saveFinancingClue(ApiCall call) {
        call.requireCertified();
        JsonObject product = call.data().objectOf("1", call.require("ticket"));
        if (product == null) {
            throw ApiError.notFound("没有这个项目: " + call.param("ticket"));
        }
        JsonObject clue = new JsonObject();
        clue.addProperty("ticket", StubData.str(product, "ticket"));
        clue.addProperty("remarks", call.param("remarks") == null ? "" : call.param("remarks"));
        Map<String, JsonElement> clues = call.data().store("financing_clues");
        clues.put(call.uid() + "|" + clues.size(), clue);
        return String.valueOf(clues.size());
    }

    // ---------------------------------------------------------------- agency

    private static JsonObject agency(ApiCall call) {
        return byParam(call, "detail_agencies", "2", "ticket");
    }

    /** The agency's basics with is_collect/is_track for the caller. */
    static Object getOrgBasic(ApiCall call) {
        JsonObject agency = agency(call);
        String ticket = StubData.str(agency, "ticket");
        JsonObject answer = StubData.publicCopy(agency);
        answer.addProperty("is_collect", flag(call, 2, ticket));
        answer.addProperty("is_track", flag(call, 3, ticket));
        answer.addProperty("is_follow", flag(call, 1, ticket));
        return answer;
    }

    static Object getOrgTeam(ApiCall call) {
        return countList(call, array(agency(call), "_team"));
    }

    static Object getOrgNews(ApiCall call) {
        return countList(call, newsAbout(call, StubData.str(agency(call), "ticket")));
    }

    static Object getOrgContact(ApiCall call) {
        JsonObject agency = agency(call);
        JsonObject answer = new JsonObject();
        answer.addProperty("tel", StubData.str(agency, "tel"));
        answer.addProperty("email", StubData.str(agency, "email"));
        answer.addProperty("address", StubData.str(agency, "address"));
        return answer;
    }

    static Object getOrgConcise(ApiCall call) {
        return StubData.publicCopy(companyOf(call, StubData.str(agency(call), "ticket")));
    }

    /** The deals where the agency is in role ("_investors" or "_fa"), newest first. */
    private static JsonArray dealsOf(ApiCall call, String agencyTicket, String role) {
        JsonArray result = new JsonArray();
        for (JsonElement element : call.data().list("detail_deals")) {
            if (contains(array(element.getAsJsonObject(), role), agencyTicket)) {
                result.add(element);
            }
        }
        java.util.List<JsonElement> sorted = new java.util.ArrayList<>();
        result.forEach(sorted::add);
        sorted.sort((a, b) -> StubData.str(b.getAsJsonObject(), "invest_time").compareTo(StubData.str(a.getAsJsonObject(), "invest_time")));
        JsonArray answer = new JsonArray();
        sorted.forEach(answer::add);
        return answer;
    }

    /** The value a deal is grouped or filtered by: scope, round, region or year. */
    private static String dealKey(JsonObject deal, String key) {
        switch (key) {
            case "year":
            case "invest_time":
                return StubData.str(deal, "invest_time").length() >= 4 ? StubData.str(deal, "invest_time").substring(0, 4) : "";
            case "round":
                return StubData.str(deal, "invest_round");
            default:
                return StubData.str(deal, key);
        }
    }

    private static JsonArray publicList(JsonArray list) {
        JsonArray result = new JsonArray();
        for (JsonElement element : list) {
            result.add(StubData.publicCopy(element.getAsJsonObject()));
        }
        return result;
    }

    /** Investment (or FA) cases of an agency, filtered by scope, round and invest_time (a year), paged. */
    static Object dealList(ApiCall call, String role) {
        JsonArray matching = new JsonArray();
        for (JsonElement element : dealsOf(call, StubData.str(agency(call), "ticket"), role)) {
            boolean keep = true;
            for (String key : new String[]{"scope", "round", "invest_time"}) {
                String wanted = call.param(key);
                if (wanted != null && !wanted.isEmpty() && !wanted.equals(dealKey(element.getAsJsonObject(), key))) {
                    keep = false;
                }
            }
            if (keep) {
                matching.add(element);
            }
        }
        return countList(call, publicList(matching));
    }

    /** The agency's investments counted by type (scope, round, region, year): name, num, ratio, screen. */
    static Object getPreferChart(ApiCall call) {
        String type = call.require("type");
        if (!java.util.Arrays.asList("scope", "round", "region", "year").contains(type)) {
            throw ApiError.badRequest("type 应为 scope/round/region/year");
        }
        JsonArray deals = dealsOf(call, StubData.str(agency(call), "ticket"), "_investors");
        Map<String, Integer> counts = new java.util.LinkedHashMap<>();
        for (JsonElement element : deals) {
            counts.merge(dealKey(element.getAsJsonObject(), type), 1, Integer::sum);
        }
        JsonArray answer = new JsonArray();
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            JsonObject slice = new JsonObject();
            slice.addProperty("name", entry.getKey());
            slice.addProperty("num", String.valueOf(entry.getValue()));
            slice.addProperty("ratio", String.format(Locale.ROOT, "%.1f%%", entry.getValue() * 100.0 / deals.size()));
            slice.addProperty("screen", entry.getKey());
            answer.add(slice);
        }
        return answer;
    }

    /** The FA preference (the bean carries no fields): the number of FA cases. */
    static Object getFaPrefer(ApiCall call) {
        JsonObject answer = new JsonObject();
        answer.addProperty("count", String.valueOf(dealsOf(call, StubData.str(agency(call), "ticket"), "_fa").size()));
        return answer;
    }

    /** The agency's investments of one chart slice: the map's one key (scope/round/region/year) = value; all for "". */
    static Object getOrgInvestList(ApiCall call) {
        JsonArray matching = new JsonArray();
        for (JsonElement element : dealsOf(call, StubData.str(agency(call), "ticket"), "_investors")) {
            boolean keep = true;
            for (String key : new String[]{"scope", "round", "region", "year"}) {
                String wanted = call.param(key);
                if (wanted != null && !wanted.isEmpty() && !wanted.equals(dealKey(element.getAsJsonObject(), key))) {
                    keep = false;
                }
            }
            if (keep) {
                JsonObject item = StubData.publicCopy(element.getAsJsonObject());
                item.addProperty("time_str", StubData.str(item, "invest_time"));
                JsonArray investors = new JsonArray();
                for (JsonElement investor : array(element.getAsJsonObject(), "_investors")) {
                    JsonObject other = StubData.find(call.data().list("detail_agencies"), "ticket", investor.getAsString());
                    JsonObject entry = new JsonObject();
                    entry.addProperty("investor", other == null ? investor.getAsString() : StubData.str(other, "name"));
                    entry.addProperty("type", "2");
                    entry.addProperty("ticket", investor.getAsString());
                    investors.add(entry);
                }
                item.add("investor_arr", investors);
                matching.add(item);
            }
        }
        return countList(call, matching);
    }

    /**
     * Whether partner's deal in the same product relates to the agency's as wanted:
     * 0 the same round (同投), 1 the partner earlier (先投), 2 the partner later (后投).
     */
    private static boolean related(JsonObject mine, JsonObject theirs, int order) {
        if (!StubData.str(mine, "ticket").equals(StubData.str(theirs, "ticket"))) {
            return false;
        }
        int cmp = StubData.str(theirs, "invest_time").compareTo(StubData.str(mine, "invest_time"));
        return order == 0 ? mine == theirs : order == 1 ? cmp < 0 : order == 2 && cmp > 0;
    }

    /** For each other agency, the agency's deals it relates to (order as in related). */
    private static Map<String, JsonArray> partners(ApiCall call, String ticket, int order) {
        if (order < 0 || order > 2) {
            throw ApiError.badRequest("order_type 应为 1 或 2");
        }
        Map<String, JsonArray> byPartner = new java.util.LinkedHashMap<>();
        JsonArray all = call.data().list("detail_deals");
        for (JsonElement mine : dealsOf(call, ticket, "_investors")) {
            for (JsonElement theirs : all) {
                if (!related(mine.getAsJsonObject(), theirs.getAsJsonObject(), order)) {
                    continue;
                }
                for (JsonElement partner : array(theirs.getAsJsonObject(), "_investors")) {
                    JsonArray deals = byPartner.computeIfAbsent(partner.getAsString(), k -> new JsonArray());
                    if (!partner.getAsString().equals(ticket) && !deals.contains(mine)) {
                        deals.add(mine);
                    }
                }
            }
        }
        byPartner.values().removeIf(deals -> deals.size() == 0);
        return byPartner;
    }

    /** The co-investors with the number of deals shared; relate_id = the partner's ticket. */
    static Object partnerCount(ApiCall call, int order) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> entry : partners(call, StubData.str(agency(call), "ticket"), order).entrySet()) {
            JsonObject partner = StubData.find(call.data().list("detail_agencies"), "ticket", entry.getKey());
            if (partner == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            for (String field : new String[]{"ticket", "name", "icon", "region", "city", "born_year"}) {
                item.addProperty(field, StubData.str(partner, field));
            }
            item.add("type_str", array(partner, "type_str"));
            item.addProperty("relate_id", entry.getKey());
            item.addProperty("num", String.valueOf(entry.getValue().size()));
            list.add(item);
        }
        return countList(call, list);
    }

    /** The deals of the agency shared with the partner relate_id. */
    static Object partnerDeals(ApiCall call, int order) {
        JsonArray deals = partners(call, StubData.str(agency(call), "ticket"), order).get(call.require("relate_id"));
        JsonObject answer = countList(call, publicList(deals == null ? new JsonArray() : deals));
        return answer;
    }

    /** The filter values of an agency's investment (fa_case 0) or FA (1) cases. */
    static Object preferFilter(ApiCall call) {
        JsonArray deals = dealsOf(call, StubData.str(agency(call), "ticket"), call.intParam("fa_case", 0) == 1 ? "_fa" : "_investors");
        JsonObject answer = new JsonObject();
        String[][] filters = {{"scope_filter", "scope"}, {"round_filter", "round"}, {"year_filter", "year"}};
        for (String[] filter : filters) {
            JsonArray values = new JsonArray();
            for (JsonElement deal : deals) {
                JsonPrimitive value = new JsonPrimitive(dealKey(deal.getAsJsonObject(), filter[1]));
                if (!values.contains(value)) {
                    values.add(value);
                }
            }
            answer.add(filter[0], values);
        }
        return answer;
    }

    // ---------------------------------------------------------------- person

    private static JsonObject person(ApiCall call) {
        return byParam(call, "detail_persons", "3", "ticket");
    }

    /** The person's basics with is_follow for the caller. */
    static Object getPersonBasic(ApiCall call) {
        JsonObject person = person(call);
        JsonObject answer = StubData.publicCopy(person);
        answer.addProperty("is_follow", flag(call, 1, StubData.str(person, "ticket")));
        return answer;
    }

    /** The person's cases: the deals in the person's "_cases" products made by the person's agency. */
    static Object getPartakeCase(ApiCall call) {
        JsonObject person = person(call);
        JsonArray products = array(person, "_cases");
        JsonArray cases = new JsonArray();
        for (JsonElement deal : dealsOf(call, StubData.str(person, "object_ticket"), "_investors")) {
            if (contains(products, StubData.str(deal.getAsJsonObject(), "ticket"))) {
                cases.add(StubData.publicCopy(deal.getAsJsonObject()));
            }
        }
        return countList(call, cases);
    }

    // ---------------------------------------------------------------- company registration

    /** The registration by com_ticket; a company only listed (工商库, search) has its list entry's basics. */
    private static JsonObject company(ApiCall call) {
        for (String file : new String[]{"detail_companies", "lib_companies", "search_enterprises"}) {
            JsonObject company = StubData.find(call.data().list(file), "com_ticket", call.require("com_ticket"));
            if (company != null) {
                return company;
            }
        }
        throw ApiError.notFound("暂无数据");
    }

    // ---------------------------------------------------------------- news article

    private static JsonObject article(ApiCall call) {
        JsonObject article = byParam(call, "detail_news", "4", "article_id");
        if (StubData.str(article, "content").isEmpty()) { // a listed article: its title and summary
            article.addProperty("content", "<h3>" + StubData.str(article, "title") + "</h3><p>" + StubData.str(article, "summary") + "</p>");
        }
        return article;
    }

    /** The products (type 1), agencies (2) and people (3) the article is about. */
    static Object getNewsRelated(ApiCall call) {
        JsonArray answer = new JsonArray();
        String[][] kinds = {{"detail_products", "1", "product"}, {"detail_agencies", "2", "name"}, {"detail_persons", "3", "name"}};
        for (JsonElement ticket : array(article(call), "_objects")) {
            for (String[] kind : kinds) {
                JsonObject object = StubData.find(call.data().list(kind[0]), "ticket", ticket.getAsString());
                if (object != null) {
                    JsonObject item = new JsonObject();
                    item.addProperty("name", StubData.str(object, kind[2]));
                    item.addProperty("icon", StubData.str(object, "icon"));
                    item.addProperty("ticket", ticket.getAsString());
                    item.addProperty("type", kind[1]);
                    item.addProperty("business", StubData.str(object, "business"));
                    item.addProperty("round", StubData.str(object, "round"));
                    item.addProperty("position", StubData.str(object, "position"));
                    item.addProperty("company", StubData.str(object, "object"));
                    item.addProperty("city", StubData.str(object, "city"));
                    item.addProperty("born_year", StubData.str(object, "born_year"));
                    answer.add(item);
                }
            }
        }
        return answer;
    }

    /** Other articles about any of the article's objects. */
    static Object getRelatedNews(ApiCall call) {
        JsonObject article = article(call);
        JsonArray objects = array(article, "_objects");
        JsonArray list = new JsonArray();
        for (JsonElement element : call.data().list("detail_news")) {
            JsonObject other = element.getAsJsonObject();
            if (other == article) {
                continue;
            }
            for (JsonElement ticket : array(other, "_objects")) {
                if (contains(objects, ticket.getAsString())) {
                    list.add(StubData.publicCopy(other));
                    break;
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }
}
