/*
 * Converts between epoch milliseconds and date strings with SimpleDateFormat in the default locale
 * and time zone, and counts whole days in a span. Failures are swallowed: formatting failures give
 * an empty string and parse failures give 0.
 */
package com.yb.ballworld.baselib.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与毫秒互转，使用设备默认时区
 */
public class DateUtil {

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms in one day.
     */
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    /**
     * 毫秒转日期字符串，例如 millisToDate(0, "yyyy-MM-dd") 在东八区得到 "1970-01-01"。
     * A null or invalid pattern gives "".
     */
    public static String millisToDate(long millis, String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            return "";
        }
        try {
            // Each call builds its own formatter, so no formatter instance is shared between
            // threads.
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 日期字符串转毫秒。A date that does not match the pattern gives 0.
     */
    public static long dateToMillis(String date, String pattern) {
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(pattern)) {
            return 0;
        }
        try {
            Date d = new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
            return d == null ? 0 : d.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 毫秒转整天数，不足一天的部分舍去；负数得 0
     */
    public static long millisToDay(long millis) {
        if (millis <= 0) {
            return 0;
        }
        // Integer division drops the remainder: 172,799,999 ms (two days minus 1 ms) gives 1.
        return millis / DAY_MILLIS;
    }
}
