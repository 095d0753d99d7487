/*
 * Converts between JSON text and beans through one shared Gson instance, and flattens request
 * beans into OkHttp form fields or a string map for network calls. Every conversion goes through
 * getGson, so the MGson-built instance is created on first use and then reused. The form and map
 * paths first serialize the bean with Gson and then re-read that text with org.json, so keys and
 * value formatting follow whatever the Gson configuration writes.
 */
package com.mitazo.geniedata.util;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.mitazo.geniedata.data.bean.request.BaseRequestBean;
import com.mitazo.geniedata.util.gson.MGson;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json与bean之间的相互转换工具类
 */
public class GsonUtils {
    /**
     * Public and mutable: whatever is assigned here is used by every conversion below, and setting
     * it to null makes the next getGson call build a fresh one.
     */
    public static Gson gson;

    public static Gson getGson() {
        if (gson == null) {
            gson = MGson.newGson();
        }
        return gson;
    }

    /**
     * json API转换成 Bean对象
     */
    public static <T> T jsonToBean(String jsonResult, Class<T> clz) {
        return getGson().fromJson(jsonResult, clz);
    }

    /**
     * json API转换成 Bean对象
     */
    public static <T> T jsonToBean(String jsonResult, Type typeOfT) {
        return getGson().fromJson(jsonResult, typeOfT);
    }

    /**
     * Bean 转json
     */
    public static <T> String beanToJson(T jsonBean) {
        return getGson().toJson(jsonBean);
    }

    /**
     * 把bean转换成form
     *
     * @param requestBean 请求参数
     */
    public static <T> FormBody.Builder jsonToForm(T requestBean, FormBody.Builder formBody) {
        // Round-trips through Gson text so the form keys are the names Gson writes for the bean's
        // fields.
        String json = getGson().toJson(requestBean);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Arrays become one repeated field per element with a [] suffix, e.g. ids [1,2]
                // adds ids[]=1 and ids[]=2; any other value, nested objects included, is added as
                // its String.valueOf text.
                if ("JSONArray".equals(jsonObject.get(key).getClass().getSimpleName())) {
                    JSONArray jsonArray = jsonObject.getJSONArray(key);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        formBody.add(key + "[]", String.valueOf(jsonArray.get(i)));
                    }
                } else {
                    formBody.add(key, String.valueOf(jsonObject.get(key)));
                }
            }
        } catch (JSONException e) {
            // A parse failure is only logged, and the builder comes back holding whatever fields
            // were added before it.
            e.printStackTrace();
        }
        return formBody;
    }

    /**
     * Looks the MIME type up from the URL-style extension, then retries with the suffix after the
     * last dot of the path when the first lookup gives nothing; the result can still be null.
     */
    private static String getMimeType(String filePath) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(filePath);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (TextUtils.isEmpty(mimeType)) {
            //如果获取不到，那么我们直接从路径获取
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getSuffix(filePath));
        }
        return mimeType;
    }

    private static String getSuffix(String fileName) {
        if (TextUtils.isEmpty(fileName) || fileName.endsWith(".")) {
            return null;
        }
        int index = fileName.lastIndexOf(".");
        if (index != -1) {
            return fileName.substring(index + 1).toLowerCase(Locale.US);
        } else {
            return "application/pdf";
        }
    }

    public static Map<String, String> jsonToMap(BaseRequestBean requestBean) {
        String json = getGson().toJson(requestBean);
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Array elements are stored under key[] as in jsonToForm.
                if ("JSONArray".equals(jsonObject.get(key).getClass().getSimpleName())) {
                    JSONArray jsonArray = jsonObject.getJSONArray(key);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        map.put(key + "[]", String.valueOf(jsonArray.get(i)));
                    }
                } else {
                    // Values whose text is empty are left out of the map.
                    if (!TextUtils.isEmpty(String.valueOf(jsonObject.get(key)))) {
                        // The page and num keys are only included when their value is not "0".
                        if (TextUtils.equals(key, "page") || TextUtils.equals(key, "num")) {
                            if (!TextUtils.equals((String) jsonObject.get(key), "0")) {
                                map.put(key, String.valueOf(jsonObject.get(key)));
                            }
                        } else {
                            map.put(key, String.valueOf(jsonObject.get(key)));
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // On a parse error the map built so far is returned.
            e.printStackTrace();
        }
        return map;
    }
}
