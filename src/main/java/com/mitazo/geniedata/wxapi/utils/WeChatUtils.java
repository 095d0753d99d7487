/*
 * Wraps the WeChat open SDK for login, sharing and opening the WeChat app, and adds a
 * random-string helper. One shared instance from getWechatUtils holds a single IWXAPI that initApi
 * creates on first use. Registration, support checks, login and share all go through initApi, so
 * any of them can be called first, but getApi does not create the api.
 */
package com.mitazo.geniedata.wxapi.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.SecureRandom;
import java.util.Random;

/**
 * 调用微信sdk登录工具类
 */
public class WeChatUtils {

    // APP_ID 替换为你的应用从官方网站申请到的合法appID
    public static String APP_ID = "YOUR_WECHAT_APP_ID";
    private static WeChatUtils wechatUtils;
    private IWXAPI api;
    private static String REQ_SCOPE = "snsapi_userinfo";
    public static final String KEY = "YOUR_WECHAT_KEY";


    //是由创建此工具类的单例的方法
    private WeChatUtils() {
    }

    /**
     * Synchronized so that concurrent first calls cannot build two instances.
     */
    public static synchronized WeChatUtils getWechatUtils() {
        if (wechatUtils == null) {
            wechatUtils = new WeChatUtils();
        }
        return wechatUtils;
    }

    //创建连接Api接口
    public IWXAPI initApi(Context context) {
        // Created once from the first context given; later contexts are ignored while api exists.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        }
        return api;
    }

    //获取API接口
    public IWXAPI getApi() {
        // Returns null until some method has called initApi.
        return api;
    }

    //微信终注册api
    public boolean registerApp(Context context, String APP_ID) {
        // Registers the id passed in, which shadows the static APP_ID that the api was created
        // with.
        return initApi(context).registerApp(APP_ID);
    }

    //判断是否支持微信功能
    public boolean wechatSupport(Context context) {
        // The installation check runs first and short-circuits the version check.
        return initApi(context).isWXAppInstalled() && initApi(context).getWXAppSupportAPI() >= 16;
    }

    //微信登录
    public void weChatLogin(Context context, String state) {
        weChatLogin(context, state, REQ_SCOPE);
    }

    //微信登录
    public void weChatLogin(Context context, String state, String scope) {
        SendAuth.Req req = new SendAuth.Req();
        req.state = state;//用于保持请求和回调的状态，授权请求后原样带回给第三方。然后微信会通过回调 onResp 方法
        req.scope = scope;//授权类型
        initApi(context).sendReq(req);//调用注册的API方法发送请求.
    }

    //分享内容到微信
    public void shareToWechat(Context context, WXMediaMessage message, int flag) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = message;
        req.scene = flag;//分享场景
        initApi(context).sendReq(req);//携带响应的参数接口分享内容到微信
    }

    //跳转到微信
    public void moveToWechat(Context context) {
        Intent i = new Intent();
        ComponentName cm = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        i.setAction(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        // Starting an activity from a context that is not an Activity requires a new task.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setComponent(cm);
        context.startActivity(i);
    }

    /**
     * @Description 生成随机字符串
     */
    public static String getRandomString(int num) {
        // Holds 62 characters (26 lowercase, 26 uppercase, 10 digits), matching nextInt(62).
        final String str = "zxcvbnmlkjhgfdsaqwertyuiopQWERTYUIOPASDFGHJKLZXCVBNM1234567890";
        //字符串
        Random r = new SecureRandom();
        //实例化对象
        StringBuilder sb = new StringBuilder();
        //实例化一个空的字符串用于添加
        for (int i = 0; i < num; i++) {
            //次数
            int number = r.nextInt(62);//这个方法用于生成一个随机的int值，该值介于[0,n)的区间，也就是0到62之间的一个随机整型数,包括0而不包括62。
            // Each position is drawn independently, so num 4 gives four characters, and num 0 or
            // below gives an empty string.
            sb.append(str.charAt(number));
            //循环添加每次生成的随机数
        }
        return sb.toString();
        //返回结果
    }
}
