/*
 * Stand-in for the app's own API server (not available): the account endpoints (SMS sign-in,
 * profile, certification with the e-mail code).
 */
package com.mitazo.geniedata.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Data files: account_audits.json (certifications: uid, audit_type investor|pioneer, audit_state
 * "1" in review / "2" certified / "3" refused, the GetAuditDetailResponseBean fields),
 * account_audit_prefer.json (the field/round/area choices of the form), account_audit_orgs.json
 * (agencies and products the form's "company" is picked from). users.json gets new accounts
 * (first sign-in of a phone) and profile changes.
 * State per instance: the codes issued per phone ("sms_code") and per user and e-mail ("email_code").
 * No SMS or mail leaves the machine: each code is also put in an outbox that tests read with
 * {@link #sentCode(String)}, as the phone or mailbox would receive it.
 */
public final class AccountEndpoints {
    private static final long CODE_VALID_MS = 5 * 60 * 1000L;
    private static final Map<String, String> OUTBOX = new ConcurrentHashMap<>();
    private static final Random RANDOM = new Random();

    private AccountEndpoints() {
    }

    static void register(Map<String, ApiHandler> routes) {
        routes.put("Login/mobileVerifyCode", AccountEndpoints::mobileVerifyCode);
        routes.put("Login/mobileLogin", AccountEndpoints::mobileLogin);
        routes.put("User/setUserInfo", AccountEndpoints::setUserInfo);
        routes.put("Email/sendEmail", AccountEndpoints::sendEmail);
        routes.put("Search/searchPrefer", AccountEndpoints::searchPrefer);
        routes.put("Search/searchAudit", AccountEndpoints::searchAudit);
        routes.put("UserAudit/setUserAudit", AccountEndpoints::setUserAudit);
        routes.put("UserAudit/getAuditState", AccountEndpoints::getAuditState);
        routes.put("UserAudit/getAuditDetail", AccountEndpoints::getAuditDetail);
    }

    /** The last code sent to a phone number or e-mail address, or null. */
    public static String sentCode(String phoneOrEmail) {
        return OUTBOX.get(phoneOrEmail);
    }

    // ---------------------------------------------------------------- sign-in

    /** Issues a 6-digit code for the phone (valid 5 minutes, once). */
    static Object mobileVerifyCode(ApiCall call) {
        String phone = call.require("phone").trim();
        if (!phone.matches("^1[3-9]\\d{9}$")) {
            throw ApiError.badRequest("手机号格式不正确");
        }
        String code = issue(call.data().store("sms_code"), phone);
        OUTBOX.put(phone, code);
        return phone;
    }

    /** Checks the phone's code and signs in its account, opening one on the phone's first sign-in. */
    static Object mobileLogin(ApiCall call) {
        String phone = call.require("phone").trim();
        check(call.data().store("sms_code"), phone, call.require("code").trim(), "验证码");
        JsonArray users = call.data().list("users");
        JsonObject user = StubData.find(users, "_phone", phone);
        if (user == null) {
            int max = 10000;
            for (JsonElement element : users) {
                String uid = StubData.str(element.getAsJsonObject(), "uid");
                max = uid.matches("\\d{1,9}") ? Math.max(max, Integer.parseInt(uid)) : max;
            }
            user = new JsonObject();
            user.addProperty("uid", String.valueOf(max + 1));
            user.addProperty("_phone", phone);
            user.add("_prefer", new JsonArray());
            user.addProperty("nickname", "精灵用户" + phone.substring(7));
            user.addProperty("icon", "");
            user.addProperty("role", "0");
            user.addProperty("is_auth", "0");
            user.add("audit", new JsonArray());
            user.addProperty("expire_time", "");
            user.addProperty("person_ticket", "");
            users.add(user);
        }
        JsonObject answer = new JsonObject();
        for (String field : new String[]{"uid", "nickname", "icon", "role", "is_auth"}) {
            answer.addProperty(field, StubData.str(user, field));
        }
        return answer;
    }

    // ---------------------------------------------------------------- profile

    /** Sets the nickname (1-20 characters) and the avatar (a photo this user uploaded, or unchanged). */
    static Object setUserInfo(ApiCall call) {
        JsonObject user = call.requireUser();
        String nickname = call.param("nickname") == null ? "" : call.param("nickname").trim();
        if (nickname.isEmpty()) {
            throw ApiError.badRequest("昵称不能为空");
        }
        if (nickname.length() > 20) {
            throw ApiError.badRequest("昵称不能超过20个字");
        }
        String icon = call.param("icon") == null ? "" : call.param("icon").trim();
        if (!icon.equals(StubData.str(user, "icon")) && !uploadedBy(call, icon)) {
            throw ApiError.badRequest("头像无效，请重新上传");
        }
        user.addProperty("nickname", nickname);
        user.addProperty("icon", icon);
        return nickname;
    }

    // ---------------------------------------------------------------- certification

    /** Sends a 6-digit code to the e-mail address for the signed-in user's certification form. */
    static Object sendEmail(ApiCall call) {
        JsonObject user = call.requireUser();
        String email = call.require("email").trim();
        if (!email.matches("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$")) {
            throw ApiError.badRequest("邮箱格式不正确");
        }
        String code = issue(call.data().store("email_code"), StubData.str(user, "uid") + "|" + email);
        OUTBOX.put(email, code);
        return email;
    }

    /** The choices of one part of the form: field, round or area. */
    static Object searchPrefer(ApiCall call) {
        String type = call.require("type");
        JsonElement choices = call.data().object("account_audit_prefer").get(type);
        if (choices == null) {
            throw ApiError.badRequest("没有这个类型: " + type);
        }
        return choices;
    }

    /** Names of the agencies (type agency) or products (type product) containing the keywords, one page. */
    static Object searchAudit(ApiCall call) {
        String type = call.require("type");
        JsonArray found = StubData.search(StubData.filter(call.data().list("account_audit_orgs"), "type", type),
                call.param("keywords"), "name");
        JsonArray names = new JsonArray();
        for (JsonElement element : call.page(found)) {
            names.add(element.getAsJsonObject().get("name"));
        }
        return names;
    }

    /**
     * Submits the signed-in user's certification of a type (in review afterwards). Needs the code
     * sent to the form's e-mail, and a card photo the user uploaded; refused while one is in review.
     */
    static Object setUserAudit(ApiCall call) {
        JsonObject user = call.requireUser();
        String uid = StubData.str(user, "uid");
        String type = call.require("audit_type");
        if (!"investor".equals(type) && !"pioneer".equals(type)) {
            throw ApiError.badRequest("没有这个认证类型: " + type);
        }
        String email = call.require("email").trim();
        for (String field : new String[]{"name", "wechat", "card", "field", "round"}) {
            call.require(field);
        }
        JsonObject old = findAudit(call, uid, type);
        if (old != null && "1".equals(StubData.str(old, "audit_state"))) {
            throw ApiError.badRequest("认证信息审核中，请勿重复提交");
        }
        if (!uploadedBy(call, call.param("card"))) {
            throw ApiError.badRequest("名片无效，请重新上传");
        }
        check(call.data().store("email_code"), uid + "|" + email, call.require("code").trim(), "邮箱验证码");

        JsonObject audit = new JsonObject();
        audit.addProperty("uid", uid);
        audit.addProperty("audit_type", type);
        audit.addProperty("audit_state", "1");
        for (String field : new String[]{"name", "company", "position", "wechat", "email", "card"}) {
            audit.addProperty(field, call.param(field) == null ? "" : call.param(field).trim());
        }
        for (String field : new String[]{"field", "round", "area"}) {
            JsonArray values = new JsonArray();
            for (String value : (call.param(field) == null ? "" : call.param(field)).split("\\|")) {
                if (!value.trim().isEmpty()) {
                    values.add(value.trim());
                }
            }
            audit.add(field, values);
        }
        JsonArray state = new JsonArray();
        state.add(step("2", "提交成功", "您的认证信息已提交", now()));
        state.add(step("1", "审核中", "预计1-3个工作日内完成审核", ""));
        audit.add("state", state);
        JsonArray audits = call.data().list("account_audits");
        if (old != null) {
            audits.remove(old);
        }
        audits.add(audit);
        return "1";
    }

    /** The state of both certifications of the signed-in user ("0" none). */
    static Object getAuditState(ApiCall call) {
        String uid = StubData.str(call.requireUser(), "uid");
        JsonArray answer = new JsonArray();
        for (String type : new String[]{"investor", "pioneer"}) {
            JsonObject audit = findAudit(call, uid, type);
            JsonObject item = new JsonObject();
            item.addProperty("audit_type", type);
            item.addProperty("audit_state", audit == null ? "0" : StubData.str(audit, "audit_state"));
            answer.add(item);
        }
        return answer;
    }

    /** The signed-in user's certification of the type, with its progress (404 when none). */
    static Object getAuditDetail(ApiCall call) {
        String uid = StubData.str(call.requireUser(), "uid");
        JsonObject audit = findAudit(call, uid, call.require("audit_type"));
        if (audit == null) {
            throw ApiError.notFound("暂无认证信息");
        }
        return StubData.publicCopy(audit);
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject findAudit(ApiCall call, String uid, String type) {
        for (JsonElement element : StubData.filter(call.data().list("account_audits"), "uid", uid)) {
            if (type.equals(StubData.str(element.getAsJsonObject(), "audit_type"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether url is a file the caller uploaded through Upload/saveCard. */
    private static boolean uploadedBy(ApiCall call, String url) {
        if (url == null || !url.startsWith(call.baseUrl())) {
            return false;
        }
        JsonElement owner = call.data().store("cards").get(url.substring(call.baseUrl().length()));
        return owner != null && owner.getAsString().equals(call.uid());
    }

    private static String issue(Map<String, JsonElement> codes, String key) {
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
        JsonObject issued = new JsonObject();
        issued.addProperty("code", code);
        issued.addProperty("time", System.currentTimeMillis());
        codes.put(key, issued);
        return code;
    }

    /** The code issued for key, unexpired; used up when it matches. */
    private static void check(Map<String, JsonElement> codes, String key, String code, String what) {
        JsonElement issued = codes.get(key);
        if (issued == null || !code.equals(StubData.str(issued.getAsJsonObject(), "code"))) {
            throw ApiError.badRequest(what + "错误");
        }
        if (System.currentTimeMillis() - issued.getAsJsonObject().get("time").getAsLong() > CODE_VALID_MS) {
            throw ApiError.badRequest(what + "已过期，请重新获取");
        }
        codes.remove(key);
    }

    private static JsonObject step(String code, String status, String tips, String time) {
        JsonObject step = new JsonObject();
        step.addProperty("code", code);
        step.addProperty("status", status);
        step.addProperty("tips", tips);
        step.addProperty("time", time);
        return step;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }
}
