/*
 * Static helpers that read and write typed values in one private SharedPreferences file. Every
 * call looks the file up again through the Context. Every write uses its own editor and apply, so
 * memory is updated at once and the disk write happens in the background.
 */
package com.mitazo.geniedata.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写，SprefUtils 的底层
 */
public final class PrefUtils {
    private static final String PREF_NAME = "genie_data";

    private static SharedPreferences getPreferences(Context con) {
        // MODE_PRIVATE keeps the file to this app, and the platform caches the instance, so
        // repeated lookups stay cheap.
        return con.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void writeString(Context con, String key, String value) {
        getPreferences(con).edit().putString(key, value).apply();
    }

    public static String getString(Context con, String key, String defValue) {
        return getPreferences(con).getString(key, defValue);
    }

    public static void writeBoolean(Context con, String key, boolean value) {
        getPreferences(con).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context con, String key, boolean defValue) {
        return getPreferences(con).getBoolean(key, defValue);
    }

    public static void writeInt(Context con, String key, int value) {
        getPreferences(con).edit().putInt(key, value).apply();
    }

    /**
     * Reading a key that was stored with a different type throws ClassCastException instead of
     * returning defValue.
     */
    public static int getInt(Context con, String key, int defValue) {
        return getPreferences(con).getInt(key, defValue);
    }

    public static void writeLong(Context con, String key, long value) {
        getPreferences(con).edit().putLong(key, value).apply();
    }

    public static long getLong(Context con, String key, long defValue) {
        return getPreferences(con).getLong(key, defValue);
    }

    public static void remove(Context con, String key) {
        getPreferences(con).edit().remove(key).apply();
    }

    /**
     * Clears every key in this file at once; because apply updates memory first, a read right
     * after already sees the file empty.
     */
    public static void removeAll(Context con) {
        getPreferences(con).edit().clear().apply();
    }
}
