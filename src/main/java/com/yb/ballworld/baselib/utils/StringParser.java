package com.yb.ballworld.baselib.utils;

import android.text.TextUtils;

/**
 * 字符串安全转换
 * <p>
 * Null, empty, blank or unparsable input gives the default (0 unless one is passed). Input is
 * trimmed first. toInt and toLong also accept a decimal string such as "12.0" and drop the
 * fraction.
 */
public class StringParser {

    public static int toInt(String value) {
        return toInt(value, 0);
    }

    public static int toInt(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        String s = value.trim();
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            try {
                return (int) Double.parseDouble(s);
            } catch (Exception ignored) {
                return defaultValue;
            }
        }
    }

    public static long toLong(String value) {
        return toLong(value, 0L);
    }

    public static long toLong(String value, long defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        String s = value.trim();
        try {
            return Long.parseLong(s);
        } catch (Exception e) {
            try {
                return (long) Double.parseDouble(s);
            } catch (Exception ignored) {
                return defaultValue;
            }
        }
    }

    public static float toFloat(String value) {
        return toFloat(value, 0f);
    }

    public static float toFloat(String value, float defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            float f = Float.parseFloat(value.trim());
            // "NaN" and "Infinity" parse, but no caller can use them.
            return Float.isNaN(f) || Float.isInfinite(f) ? defaultValue : f;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static double toDouble(String value) {
        return toDouble(value, 0d);
    }

    public static double toDouble(String value, double defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            double d = Double.parseDouble(value.trim());
            return Double.isNaN(d) || Double.isInfinite(d) ? defaultValue : d;
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
