/*
 * Shortens counts for display: values below 10000 stay as plain digits, larger ones are shown in
 * units of 万 (ten thousand).
 */
package com.yb.ballworld.common.utils;

/**
 * 数字转化工具
 */
public class NumberFormat {

    public static String format(int number) {
        if (number < 10000) {
            return String.valueOf(number);
        } else {
            // One decimal for int, e.g. 12345 gives 1.2万.
            return String.format("%.1f", number * 1.0f / 10000) + "万";
        }
    }

    public static String format(long number) {
        if (number < 10000) {
            return String.valueOf(number);
        } else {
            // Two decimals for long, e.g. 12345 gives 1.23万.
            return String.format("%.2f", number * 1.0f / 10000) + "万";
        }
    }

}
