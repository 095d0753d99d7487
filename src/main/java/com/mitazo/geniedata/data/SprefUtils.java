/*
 * Gives each stored setting a save, load and remove method on top of PrefUtils, keyed by the
 * strings in PrefKey. String values pass through saveString, loadString and removeString, or call
 * the PrefUtils string methods directly, and load with an empty-string default. Boolean, int and
 * long values call PrefUtils directly, with defaults of false and 0, or 1 for text size. Every
 * method is static and takes the Context as its first argument, handing it on to PrefUtils
 * unchanged. removeAll clears the store through PrefUtils.removeAll, but it reads the
 * preference-selected flag and the preference time first and writes them back afterwards, so those
 * two values outlive a full clear.
 */
package com.mitazo.geniedata.data;

import android.content.Context;

public final class SprefUtils {
    /**
     * Holds the key strings, and each key names one slot, so two constants with the same text
     * would read and overwrite each other's value. The first fourteen are package-private, and
     * each backs one save/load/remove trio in this class. The rest are public and have no
     * dedicated helpers here, so code outside the package can pass them to saveString, loadString
     * and removeString.
     */
    public static class PrefKey{
        static final String USER_UID = "user_uid";
        static final String USER_NAME = "user_name";
        static final String USER_AVATAR = "user_avatar";
        static final String IS_AUTH = "is_auth";
        static final String ROLE = "user_role";
        static final String SEARCH_HISTORY = "search_history";
        static final String UNREAD_COUNT = "unread_count";
        static final String UPDATE_TIME = "update_time";
        static final String TEXT_SIZE = "text_size";
        static final String IS_USER_AGREE = "is_user_agree";
        static final String HOME_MARQUEE_DATA = "home_marquee_data";
        static final String IS_SELECT_PREFER = "is_select_prefer";
        static final String PREFER_TIME = "prefer_time";
        static final String EXPORT_INPUT_EMAIL = "export_input_email";

        /**
         * The public keys come in groups of three or four per prefix (report, event, product,
         * invest, agency, creator), and a value stored under one of them stays until removeString
         * or removeAll clears it.
         */
        public static final String REPORT_SOURCE_DATA = "report_source_data";
        public static final String REPORT_TYPE_DATA = "report_type_data";
        public static final String REPORT_DATE_DATA = "report_date_data";

        public static final String EVENT_SCOPE_DATA = "event_scope_data";
        public static final String EVENT_AREA_DATA = "event_area_data";
        public static final String EVENT_ROUND_DATA = "event_round_data";
        public static final String EVENT_MONEY_DATA = "event_money_data";
        public static final String EVENT_DATE_DATA = "event_date_data";

        public static final String PRODUCT_SCOPE_DATA = "product_scope_data";
        public static final String PRODUCT_AREA_DATA = "product_area_data";
        public static final String PRODUCT_ROUND_DATA = "product_round_data";
        public static final String PRODUCT_DATE_DATA = "product_date_data";

        public static final String INVEST_POSITION_DATA = "invest_position_data";
        public static final String INVEST_AREA_DATA = "invest_area_data";
        public static final String INVEST_ROUND_DATA = "invest_round_data";
        public static final String INVEST_SCOPE_DATA = "invest_scope_data";

        public static final String AGENCY_ROUND_DATA = "agency_round_data";
        public static final String AGENCY_SCOPE_DATA = "agency_scope_data";
        public static final String AGENCY_AREA_DATA = "agency_area_data";
        public static final String AGENCY_DATE_DATA = "agency_date_data";

        public static final String CREATOR_POSITION_DATA = "creator_position_data";
        public static final String CREATOR_ROUND_DATA = "creator_round_data";
        public static final String CREATOR_AREA_DATA = "creator_area_data";
        public static final String CREATOR_SCOPE_DATA = "creator_scope_data";
    }


    /***
     * 保存指定的key-value
     * @param con
     * @param key
     * @param value
     */
    public static void saveString(Context con, String key, String value) {
        // Key and value go to PrefUtils.writeString as given. The user id, name, avatar, search
        // history and role setters all come through here, while the marquee and email setters call
        // writeString themselves with the same effect.
        PrefUtils.writeString(con, key, value);
    }

    /***
     * 加载指定的key的value
     * @param con
     * @param key
     */
    public static String loadString(Context con, String key) {
        // Passes "" as the default, so a key that was never saved or was removed reads the same as
        // one saved as an empty string. Callers must test for an empty result, e.g. loadUserId
        // after removeUserId gives "".
        return PrefUtils.getString(con, key, "");
    }

    /***
     * 移除指定key的value
     * @param con
     * @param key
     */
    public static void removeString(Context con, String key) {
        // Identical to calling PrefUtils.remove, which the boolean, int and long removers below
        // also use, so it works for a key of any stored type, including the public PrefKey keys.
        PrefUtils.remove(con, key);
    }


    //---------------------------------------------------------------------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * 保存用户uid
     *
     * @param con
     * @param data
     */
    public static void saveUserId(Context con, String data) {
        // Each setting below follows the same trio pattern around one PrefKey constant. Save
        // writes the value, load reads it with the type's default, and remove deletes the key so
        // the next load falls back to that default.
        saveString(con, PrefKey.USER_UID, data);
    }

    /**
     * 加载用户uid
     *
     * @param con
     * @return 用户uid
     */
    public static String loadUserId(Context con) {
        return loadString(con, PrefKey.USER_UID);
    }

    /**
     * 移除用户uid
     *
     * @param con
     */
    public static void removeUserId(Context con) {
        removeString(con, PrefKey.USER_UID);
    }

    //---------------------------------------------------------------------------------------------------------------------------------------------
//---------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * 保存用户名
     *
     * @param con
     * @param data
     */
    public static void saveUserName(Context con, String data) {
        saveString(con, PrefKey.USER_NAME, data);
    }

    /**
     * 加载用户名
     *
     * @param con
     * @return 用户名
     */
    public static String loadUserName(Context con) {
        return loadString(con, PrefKey.USER_NAME);
    }

    /**
     * 移除用户名
     *
     * @param con
     */
    public static void removeUserName(Context con) {
        removeString(con, PrefKey.USER_NAME);
    }

    //---------------------------------------------------------------------------------------------------------------------------------------------
//---------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * 保存用户头像
     *
     * @param con
     * @param data
     */
    public static void saveUserAvatar(Context con, String data) {
        saveString(con, PrefKey.USER_AVATAR, data);
    }
    /**
     * 加载用户头像
     *
     * @param con
     * @return 用户头像
     */
    public static String loadUserAvatar(Context con) {
        return loadString(con, PrefKey.USER_AVATAR);
    }
    /**
     * 移除用户头像
     *
     * @param con
     */
    public static void removeUserAvatar(Context con) {
        removeString(con, PrefKey.USER_AVATAR);
    }
    //---------------------------------------------------------------------------------------------------------------------------------------------
//---------------------------------------------------------------------------------------------------------------------------------------------
    /***
     * 保存用户搜索历史
     *
     * @param con
     * @param data
     */
    public static void saveSearchHistory(Context con, String data) {
        saveString(con, PrefKey.SEARCH_HISTORY, data);
    }


    /**
     * 加载用户搜索历史
     *
     * @param con
     * @return 用户搜索历史
     */
    public static String loadSearchHistory(Context con) {
        return loadString(con, PrefKey.SEARCH_HISTORY);
    }


    /**
     * 移除用户搜索历史
     *
     * @param con
     */
    public static void removeSearchHistory(Context con) {
        removeString(con, PrefKey.SEARCH_HISTORY);
    }

    //---------------------------------------------------------------------------------------------------------------------------------------------
//---------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * 保存用户是否授权
     *
     * @param con
     * @param data
     */
    public static void saveIsAuth(Context con, boolean data) {
        // Stored through writeBoolean rather than saveString, so it must be read back with
        // loadIsAuth, not loadString.
        PrefUtils.writeBoolean(con, PrefKey.IS_AUTH, data);
    }

    /**
     * 加载用户是否授权,默认false
     *
     * @param con
     */
    public static Boolean loadIsAuth(Context con) {
        // Returns a boxed Boolean, unlike the primitive boolean of loadIsAgree and
        // loadIsSelectPrefer. False is passed as the default, so an unset or removed flag reads as
        // false.
        return PrefUtils.getBoolean(con, PrefKey.IS_AUTH, false);
    }

    /**
     * 移除用户是否授权
     *
     * @param con
     */
    public static void removeIsAuth(Context con) {
        // Deletes the key rather than writing false, and loadIsAuth then returns false through its
        // default in both cases.
        PrefUtils.remove(con, PrefKey.IS_AUTH);
    }

    //---------------------------------------------------------------------------------------------------------------------------------------------
//---------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * 保存用户角色
     *
     * @param con
     * @param data
     */
    public static void saveRole(Context con, String data) {
        saveString(con, PrefKey.ROLE, data);
    }

    /**
     * 加载用户角色
     *
     * @param con
     * @return 用户角色
     */
    public static String loadRole(Context con) {
        return loadString(con, PrefKey.ROLE);
    }

    /**
     * 移除用户角色
     *
     * @param con
     */
    public static void removeRole(Context con) {
        removeString(con, PrefKey.ROLE);
    }
    //---------------------------------------------------------------------------------------------------------------------------------------------
//---------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * 保存未读消息
     *
     * @param con
     * @param data
     */
    public static void saveUnReadCount(Context con, int data) {
        PrefUtils.writeInt(con, PrefKey.UNREAD_COUNT, data);
    }

    /**
     * 加载未读消息数量
     *
     * @param con
     */
    public static int loadUnReadCount(Context con) {
        return PrefUtils.getInt(con, PrefKey.UNREAD_COUNT, 0);
    }

    /**
     * 移除是否已读未读数量
     *
     * @param con
     */
    public static void removeIsRead(Context con) {
        // Deletes the UNREAD_COUNT key written by saveUnReadCount, so loadUnReadCount then falls
        // back to 0.
        PrefUtils.remove(con, PrefKey.UNREAD_COUNT);
    }
    //---------------------------------------------------------------------------------------------------------------------------------------------
//---------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * 保存推送更新时间
     *
     * @param con
     * @param data
     */
    public static void saveUpdateTime(Context con, long data) {
        // Stored as a long, and loadUpdateTime passes 0 as the default, so a result of 0 cannot be
        // told apart from a saved time of 0.
        PrefUtils.writeLong(con, PrefKey.UPDATE_TIME, data);
    }

    /**
     * 加载推送更新时间
     *
     * @param con
     */
    public static long loadUpdateTime(Context con) {
        return PrefUtils.getLong(con, PrefKey.UPDATE_TIME, 0);
    }

    /**
     * 移除推送更新时间
     *
     * @param con
     */
    public static void removeUpdateTime(Context con) {
        PrefUtils.remove(con, PrefKey.UPDATE_TIME);
    }
    //---------------------------------------------------------------------------------------------------------------------------------------------
//---------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * 保存正文字号
     *
     * @param con
     * @param data
     */
    public static void saveTextSize(Context con, int data) {
        PrefUtils.writeInt(con, PrefKey.TEXT_SIZE, data);
    }
    /**
     * 加载正文字号,默认1
     *
     * @param con
     */
    public static int loadTextSize(Context con) {
        // The default here is 1, not 0, so before any saveTextSize call, or after removeTextSize
        // or removeAll, the text size reads as 1.
        return PrefUtils.getInt(con, PrefKey.TEXT_SIZE, 1);
    }
    /**
     * 移除正文字号
     *
     * @param con
     */
    public static void removeTextSize(Context con) {
        PrefUtils.remove(con, PrefKey.TEXT_SIZE);
    }
    //---------------------------------------------------------------------------------------------------------------------------------------------
//---------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * 保存用户是否已读隐私协议信息
     *
     * @param con
     * @param data
     */
    public static void saveIsAgree(Context con, boolean data) {
        PrefUtils.writeBoolean(con, PrefKey.IS_USER_AGREE, data);
    }


    /**
     * 加载用户是否已读隐私协议信息
     */
    public static boolean loadIsAgree(Context con) {
        // Uses the same false default as loadIsAuth but returns a primitive, so callers need no
        // unboxing.
        return PrefUtils.getBoolean(con, PrefKey.IS_USER_AGREE, false);
    }

    /**
     * 移除是否已读隐私协议
     *
     * @param con
     */
    public static void removeIsAgree(Context con) {
        PrefUtils.remove(con, PrefKey.IS_USER_AGREE);
    }

    //---------------------------------------------------------------------------------------------------------------------------------------------
//---------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * 保存首页走马灯数据
     *
     * @param con
     * @param data
     */
    public static void saveMarqueeData(Context con, String data) {
        // Calls PrefUtils.writeString directly instead of saveString. The stored result is the
        // same, and loadMarqueeData reads it back with the same "" default as loadString.
        PrefUtils.writeString(con, PrefKey.HOME_MARQUEE_DATA, data);
    }


    /**
     * 加载首页走马灯数据
     */
    public static String loadMarqueeData(Context con) {
        return PrefUtils.getString(con, PrefKey.HOME_MARQUEE_DATA, "");
    }

    /**
     * 移除首页走马灯数据
     *
     * @param con
     */
    public static void removeMarqueeData(Context con) {
        PrefUtils.remove(con, PrefKey.HOME_MARQUEE_DATA);
    }
//---------------------------------------------------------------------------------------------------------------------------------------------
//---------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * 保存是否已经选择偏好
     *
     * @param con
     * @param data
     */
    public static void saveIsSelectPrefer(Context con, boolean data) {
        PrefUtils.writeBoolean(con, PrefKey.IS_SELECT_PREFER, data);
    }


    /**
     * 加载是否已经选择偏好
     */
    public static boolean loadIsSelectPrefer(Context con) {
        // This flag and the preference time are the only values that removeAll carries across a
        // clear.
        return PrefUtils.getBoolean(con, PrefKey.IS_SELECT_PREFER, false);
    }

    /**
     * 移除是否已经选择偏好
     *
     * @param con
     */
    public static void removeIsSelectPrefer(Context con) {
        PrefUtils.remove(con, PrefKey.IS_SELECT_PREFER);
    }

    //---------------------------------------------------------------------------------------------------------------------------------------------
//---------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * 保存偏好设置上次保存的时间
     *
     * @param con
     * @param data
     */
    public static void savePreferTime(Context con, long data) {
        // Written both by callers and by removeAll, which restores the value it read before
        // clearing.
        PrefUtils.writeLong(con, PrefKey.PREFER_TIME, data);
    }


    /**
     * 加载偏好设置上次保存的时间
     */
    public static long loadPreferTime(Context con) {
        return PrefUtils.getLong(con, PrefKey.PREFER_TIME, 0);
    }

    /**
     * 移除偏好设置上次保存的时间
     *
     * @param con
     */
    public static void removePreferTime(Context con) {
        PrefUtils.remove(con, PrefKey.PREFER_TIME);
    }

    //---------------------------------------------------------------------------------------------------------------------------------------------
//---------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * 保存上一次用户填写的邮箱地址
     *
     * @param con
     * @param data
     */
    public static void saveInputEmail(Context con, String data) {
        // Like the marquee setter, it bypasses saveString but stores the value the same way, and
        // this value is not kept by removeAll.
        PrefUtils.writeString(con, PrefKey.EXPORT_INPUT_EMAIL, data);
    }


    /**
     * 加载上一次用户填写的邮箱地址
     */
    public static String loadInputEmail(Context con) {
        return PrefUtils.getString(con, PrefKey.EXPORT_INPUT_EMAIL, "");
    }

    /**
     * 移除上一次用户填写的邮箱地址
     *
     * @param con
     */
    public static void removeInputEmail(Context con) {
        PrefUtils.remove(con, PrefKey.EXPORT_INPUT_EMAIL);
    }

    /**
     * 移除全部信息,保留偏好选择状态和偏好保存时间
     *
     * @param con
     */
    public static void removeAll(Context con) {
        // Both values must be read before PrefUtils.removeAll runs, because the clear below erases
        // them along with everything else.
        boolean isSelectPrefer = loadIsSelectPrefer(con);
        long saveTime = loadPreferTime(con);
        PrefUtils.removeAll(con);
        // Writes the saved values back, e.g. a flag of true and a time of 5000 before the call
        // give true and 5000 after it, while loadUserId now returns its default. If the two keys
        // were never set, this stores false and 0 explicitly, so they exist after the call even
        // though they did not before.
        saveIsSelectPrefer(con, isSelectPrefer);
        savePreferTime(con, saveTime);
    }
}
