/*
 * Stand-in for the app's own API server (not available): the membership endpoints (goods, pay tabs,
 * orders) with a stand-in for the billing services (WeChat Pay, Alipay), and the trial-code licence check.
 */
package com.mitazo.geniedata.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Data files: member_goods.json (the plans: goods_id, unit_fee, cost_price; server-side _role given,
 * _months bought, _on_sale), member_pay.json (pay tabs per device; the merchant's public ids).
 * State per instance: orders ("member_orders", by out_trade_no; My orders lists the caller's).
 * <p>
 * Billing: nothing is ever paid here, and every shipped user is a free member. The order query answers
 * unpaid (WeChat "NOTPAY", Alipay "WAIT_BUYER_PAY") unless a test's own call {@link #markPaid} marked the
 * order paid; then it answers "SUCCESS" / "TRADE_SUCCESS" and the plan's role and expiry go to the buyer
 * (once). A test that needs a member without buying one calls {@link #setRole}. Role and expiry live in the
 * user's record (users.json), which login, getUser, the export check and the entrust quota read.
 * Licence: Login/trialCodeActivation always refuses (no code is valid here).
 */
public final class MemberEndpoints {
    private static final Set<String> PAID = ConcurrentHashMap.newKeySet();

    private MemberEndpoints() {
    }

    static void register(Map<String, ApiHandler> routes) {
        PAID.clear();
        routes.put("Data/getGoodsData", MemberEndpoints::getGoodsData);
        routes.put("Banner/getPayTabControl", MemberEndpoints::getPayTabControl);
        routes.put("User/createOrder", MemberEndpoints::createOrder);
        routes.put("WxPay/orderWxPay", MemberEndpoints::orderWxPay);
        routes.put("AliPay/orderAliPay", MemberEndpoints::orderAliPay);
        routes.put("WxPay/queryOrder", call -> queryOrder(call, "wx"));
        routes.put("AliPay/queryOrder", call -> queryOrder(call, "ali"));
        routes.put("Login/trialCodeActivation", MemberEndpoints::trialCodeActivation);
    }

    /** For tests only: the billing service reports the order paid (as its payment notice would). */
    public static void markPaid(String outTradeNo) {
        PAID.add(outTradeNo);
    }

    /** For tests only: gives the user role ("1" VIP, "2" SVIP, "3" trial) for a year from now; answers the expiry. */
    public static String setRole(String uid, String role) {
        return grant(StubData.find(StubServer.data().list("users"), "uid", uid), role, 12);
    }

    /** The plans on sale, in the file's order. */
    static Object getGoodsData(ApiCall call) {
        JsonArray list = new JsonArray();
        for (JsonElement element : call.data().list("member_goods")) {
            JsonObject goods = element.getAsJsonObject();
            if (goods.get("_on_sale").getAsBoolean()) {
                list.add(StubData.publicCopy(goods));
            }
        }
        return list;
    }

    /** Which pay methods the device type (1 Android) shows. */
    static Object getPayTabControl(ApiCall call) {
        String device = String.valueOf(call.intParam("device", 1));
        JsonObject tab = StubData.find(call.data().object("member_pay").getAsJsonArray("tabs"), "device", device);
        if (tab == null) {
            throw ApiError.notFound("没有这个设备类型: " + device);
        }
        return StubData.publicCopy(tab);
    }

    /** A new unpaid order of the caller for a plan on sale. */
    static Object createOrder(ApiCall call) {
        JsonObject user = call.requireUser();
        String goodsId = call.require("goods_id");
        JsonObject goods = StubData.find(call.data().list("member_goods"), "goods_id", goodsId);
        if (goods == null || !goods.get("_on_sale").getAsBoolean()) {
            throw ApiError.notFound("套餐不存在或已下架: " + goodsId);
        }
        Map<String, JsonElement> orders = call.data().store("member_orders");
        String outTradeNo = "GD" + StubData.str(user, "uid") + String.format(Locale.ROOT, "%04d", orders.size() + 1);
        JsonObject order = new JsonObject();
        order.addProperty("out_trade_no", outTradeNo);
        order.addProperty("_uid", StubData.str(user, "uid"));
        order.addProperty("_goods_id", goodsId);
        order.addProperty("total_fee", goods.get("unit_fee").getAsBigDecimal());
        order.addProperty("goods_num", "1");
        order.addProperty("pay_time", "");
        order.addProperty("body", StubData.str(goods, "_name"));
        order.addProperty("_pay_type", "");
        order.addProperty("_state", "NOTPAY");
        orders.put(outTradeNo, order);
        JsonObject answer = new JsonObject();
        answer.addProperty("out_trade_no", outTradeNo);
        return answer;
    }

    /** WeChat Pay unified order: the parameters for the WeChat app (no merchant key here, so no sign). */
    static Object orderWxPay(ApiCall call) {
        JsonObject order = prepay(call, "wx");
        JsonObject pay = call.data().object("member_pay");
        JsonObject answer = new JsonObject();
        answer.addProperty("appid", StubData.str(pay, "wx_appid"));
        answer.addProperty("partnerid", StubData.str(pay, "wx_partnerid"));
        answer.addProperty("prepayid", "wx_prepay_" + StubData.str(order, "out_trade_no"));
        answer.addProperty("package", "Sign=WXPay");
        answer.addProperty("noncestr", Long.toHexString(System.nanoTime()));
        answer.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        answer.addProperty("sign", "");
        return answer;
    }

    /** Alipay: the order string for the Alipay SDK (unsigned: no merchant key here). */
    static Object orderAliPay(ApiCall call) {
        JsonObject order = prepay(call, "ali");
        JsonObject pay = call.data().object("member_pay");
        return "app_id=" + StubData.str(pay, "ali_app_id") + "&method=alipay.trade.app.pay&out_trade_no="
                + StubData.str(order, "out_trade_no") + "&total_amount=" + StubData.str(order, "total_fee");
    }

    /** The caller's order, now to be paid through the channel. */
    private static JsonObject prepay(ApiCall call, String payType) {
        JsonObject order = callerOrder(call);
        order.addProperty("_pay_type", payType);
        return order;
    }

    /**
     * The billing service's trade state of an order prepaid through this channel. A paid order
     * (markPaid) gives the buyer the plan's role and months, from the current expiry if the same role
     * is still running, else from now.
     */
    static Object queryOrder(ApiCall call, String payType) {
        JsonObject order = callerOrder(call);
        if (!payType.equals(StubData.str(order, "_pay_type"))) {
            throw ApiError.notFound("订单不存在");
        }
        boolean wx = "wx".equals(payType);
        if (!PAID.contains(StubData.str(order, "out_trade_no"))) {
            return wx ? "NOTPAY" : "WAIT_BUYER_PAY";
        }
        if (!"SUCCESS".equals(StubData.str(order, "_state"))) {
            order.addProperty("_state", "SUCCESS");
            order.addProperty("pay_time", format(new Date()));
            JsonObject goods = StubData.find(call.data().list("member_goods"), "goods_id", StubData.str(order, "_goods_id"));
            grant(call.requireUser(), StubData.str(goods, "_role"), goods.get("_months").getAsInt());
        }
        return wx ? "SUCCESS" : "TRADE_SUCCESS";
    }

    /** The role for months, from the current expiry if the same role is still running, else from now. */
    private static String grant(JsonObject user, String role, int months) {
        long expire = parse(StubData.str(user, "expire_time"));
        Calendar calendar = Calendar.getInstance();
        if (role.equals(StubData.str(user, "role")) && expire > calendar.getTimeInMillis()) {
            calendar.setTimeInMillis(expire);
        }
        calendar.add(Calendar.MONTH, months);
        user.addProperty("role", role);
        user.addProperty("expire_time", format(calendar.getTime()));
        return StubData.str(user, "expire_time");
    }

    private static JsonObject callerOrder(ApiCall call) {
        JsonObject user = call.requireUser();
        String outTradeNo = call.require("out_trade_no");
        JsonElement order = call.data().store("member_orders").get(outTradeNo);
        if (order == null || !StubData.str(user, "uid").equals(StubData.str(order.getAsJsonObject(), "_uid"))) {
            throw ApiError.notFound("订单不存在: " + outTradeNo);
        }
        return order.getAsJsonObject();
    }

    /** The licence check: refuses every code (no valid code exists here). */
    static Object trialCodeActivation(ApiCall call) {
        call.requireUser();
        call.require("trial_code");
        throw new ApiError(403, "试用码无效");
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    private static long parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
