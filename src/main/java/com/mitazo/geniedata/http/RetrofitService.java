/*
 * Builds and caches the one Retrofit ApiService, running on an OkHttp client with two
 * interceptors. On each call, addCommonParams first rewrites form-encoded bodies to append uid,
 * version and a per-minute token. checkError then sends the request and turns a non-2xx response
 * whose JSON has a msg into a BaseException. getInstance reads the base URL from a system property
 * on every call and replaces the cached instance when that URL changes, so an ApiService obtained
 * earlier keeps the old address.
 */
package com.mitazo.geniedata.http;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.mitazo.geniedata.base.BaseApplication;
import com.mitazo.geniedata.base.presenter.BaseException;
import com.mitazo.geniedata.data.ApiService;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.data.bean.response.BaseResult;
import com.mitazo.geniedata.util.GsonUtils;
import com.mitazo.geniedata.util.Md5Utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit 网络请求入口。
 * 接口地址取自系统属性 geniedata.api.url（测试和启动命令设置）；属性改变后下一次 getInstance() 按新地址重建。
 * 每个表单请求都附带公共参数 uid、version、token（上传名片的 multipart 请求由调用方自己附带）。
 */
public class RetrofitService {

    /** 接口数据的 AES 密钥，也参与 token 计算 */
    public static final String SALT = "GenieDataApiSalt";

    private static final String API_URL_PROPERTY = "geniedata.api.url";
    /**
     * Sent as the version form field on every form request.
     */
    private static final String VERSION = "2.5.0";

    /**
     * volatile lets the unsynchronized first read in getInstance see a fully constructed service
     * published by another thread.
     */
    private static volatile RetrofitService instance;

    private final String baseUrl;
    private final ApiService apiService;

    private RetrofitService(String baseUrl) {
        this.baseUrl = baseUrl;
        // Application interceptors run in the order added. The request is rewritten by
        // addCommonParams before checkError sends it, and checkError sees the network response
        // first.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(RetrofitService::addCommonParams)
                .addInterceptor(RetrofitService::checkError)
                .build();
        // Scalars is registered before Gson so String-typed results come back as raw text.
        // Retrofit tries converter factories in order, and Gson would otherwise accept every type.
        apiService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Double-checked creation keyed on the URL: a cached instance with a matching URL is returned
     * without locking, and otherwise the check repeats under the class lock so that racing threads
     * build only one service. Example: while the property is A, calls return the A instance; after
     * it becomes B, the next call builds a B instance and caches it in place of A.
     */
    public static RetrofitService getInstance() {
        String url = System.getProperty(API_URL_PROPERTY);
        RetrofitService service = instance;
        if (service == null || !service.baseUrl.equals(url)) {
            synchronized (RetrofitService.class) {
                service = instance;
                if (service == null || !service.baseUrl.equals(url)) {
                    service = new RetrofitService(url);
                    instance = service;
                }
            }
        }
        return service;
    }

    public ApiService getApiService() {
        return apiService;
    }

    /**
     * 表单请求加上 uid、version、token。
     * token = md5(md5(uid，未登录为 "999") + md5(SALT) + md5(当前时间 yyyy-MM-dd HH:mm))
     */
    private static Response addCommonParams(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            FormBody.Builder builder = new FormBody.Builder();
            // Existing fields are copied with addEncoded so their percent-encoding is kept rather
            // than applied twice.
            for (int i = 0; i < body.size(); i++) {
                builder.addEncoded(body.encodedName(i), body.encodedValue(i));
            }
            // The uid is loaded on every request, so a login or logout takes effect on the next
            // call without rebuilding the client.
            String uid = SprefUtils.loadUserId(BaseApplication.getApplication());
            // The token changes each minute because the timestamp has minute precision. It is
            // formatted in the device time zone, and Locale.CHINA fixes the digit format
            // regardless of the user's locale.
            String minute = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
            // When no uid is stored, "999" is hashed in its place, but the uid field is still sent
            // with the value that was loaded.
            String token = Md5Utils.md5(Md5Utils.md5(TextUtils.isEmpty(uid) ? "999" : uid)
                    + Md5Utils.md5(SALT) + Md5Utils.md5(minute));
            // The common fields are appended after the caller's own fields.
            builder.add("uid", uid).add("version", VERSION).add("token", token);
            // The rebuilt body always goes out as POST. Requests whose body is not a FormBody,
            // such as multipart uploads or requests with no body, skip this branch unchanged.
            request = request.newBuilder().post(builder.build()).build();
        }
        return chain.proceed(request);
    }

    /**
     * 服务器以 HTTP 错误状态返回 {code, msg} 时（如 404 无数据、702 未登录、703 未认证），
     * 抛出带状态码和 msg 的 BaseException，交给 BasePresenterImpl 的 onErrorCode 处理。
     */
    private static Response checkError(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        // 2xx responses pass through with the body unread, so Retrofit consumes it normally.
        if (response.isSuccessful()) {
            return response;
        }
        // A response body can be read only once, so its text is kept here and rewrapped in copy
        // for whichever path follows.
        String json = body.string();
        BaseResult<?> result = null;
        try {
            result = GsonUtils.jsonToBean(json, BaseResult.class);
        } catch (JsonParseException e) {
            // 不是 {code, msg}：按普通的 HTTP 错误交给 Retrofit
        }
        ResponseBody copy = ResponseBody.create(json, body.contentType());
        // Errors with no parsable msg go back as ordinary failed responses carrying the copied
        // body, so Retrofit reports them the usual way.
        if (result == null || result.getMsg() == null) {
            return response.newBuilder().body(copy).build();
        }
        // The call fails with BaseException, and its cause wraps the same status and body in an
        // HttpException. Example: a 702 response whose JSON has msg reaches the caller as
        // BaseException with that msg and an HttpException with code 702.
        throw new BaseException(result.getMsg(), new HttpException(retrofit2.Response.error(copy, response)));
    }
}
