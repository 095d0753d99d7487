/*
 * Checks mainland mobile numbers and email addresses against anchored regular expressions; null or
 * empty input never matches.
 */
package com.mitazo.geniedata.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 正则校验工具类
 */
public class RegexUtils {

    /**
     * 大陆手机号：1 开头，第二位 3-9，共 11 位
     */
    private static final String REGEX_MOBILE_EXACT = "^1[3-9]\\d{9}$";

    /**
     * 邮箱
     */
    private static final String REGEX_EMAIL = "^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$";

    public static boolean isMobileExact(CharSequence input) {
        return isMatch(REGEX_MOBILE_EXACT, input);
    }

    public static boolean isEmail(CharSequence input) {
        return isMatch(REGEX_EMAIL, input);
    }

    private static boolean isMatch(String regex, CharSequence input) {
        // Pattern.matches compiles the pattern on each call and needs the whole input to match.
        // For example, "13800000000" passes the mobile rule and "12800000000" fails on its second
        // digit.
        return !TextUtils.isEmpty(input) && Pattern.matches(regex, input);
    }
}
