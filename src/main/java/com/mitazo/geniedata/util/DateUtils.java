/*
 * Converts Date values and millisecond timestamps to and from dash-separated date strings. Each
 * call builds a new SimpleDateFormat, so no formatter is shared between threads. All patterns use
 * the China locale and the device time zone.
 */
package com.mitazo.geniedata.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化工具类
 */
public class DateUtils {

    private static final String DASH_YMD = "yyyy-MM-dd";
    private static final String DASH_YMD_HM = "yyyy-MM-dd HH:mm";
    private static final String DASH_YMD_HMS = "yyyy-MM-dd HH:mm:ss";

    /**
     * "yyyy-MM-dd HH:mm:ss" 转毫秒时间戳，无法解析时返回 0
     */
    public static long formatDashYmdHmsToDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        try {
            // Input without the time part throws ParseException and yields 0, so 0 also means the
            // text could not be parsed.
            Date date = new SimpleDateFormat(DASH_YMD_HMS, Locale.CHINA).parse(time);
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Date 转 "yyyy-MM-dd"
     */
    public static String formatDateToDash(Date date) {
        return new SimpleDateFormat(DASH_YMD, Locale.CHINA).format(date);
    }

    /**
     * Date 转 "yyyy-MM-dd HH:mm"
     */
    public static String formatDateToDashYearMonthDayHourMinute(Date date) {
        return new SimpleDateFormat(DASH_YMD_HM, Locale.CHINA).format(date);
    }
}
