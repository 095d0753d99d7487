/*
 * Builds a device identifier by MD5-hashing the secure ANDROID_ID, or a random UUID saved in
 * private preferences when that ID is empty, together with the build brand and model.
 */
package com.mitazo.geniedata.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备标识：ANDROID_ID（取不到时为首次生成并保存的 UUID）加品牌、型号的 MD5
 */
public class DeviceIdUtil {

    private static final String PREF_NAME = "device_id";
    private static final String KEY_UUID = "device_uuid";

    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An empty or null ANDROID_ID falls back to a UUID generated once and kept under KEY_UUID,
        // so later calls give the same hash until app data is cleared.
        if (TextUtils.isEmpty(androidId)) {
            SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            androidId = sp.getString(KEY_UUID, "");
            if (TextUtils.isEmpty(androidId)) {
                androidId = UUID.randomUUID().toString();
                sp.edit().putString(KEY_UUID, androidId).apply();
            }
        }
        // The ID, brand and model are joined with no separator before hashing, and the result is
        // 32 lowercase hex characters.
        return Md5Utils.md5(androidId + Build.BRAND + Build.MODEL);
    }
}
