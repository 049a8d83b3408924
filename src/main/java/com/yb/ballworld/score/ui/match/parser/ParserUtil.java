package com.yb.ballworld.score.ui.match.parser;

import android.text.TextUtils;

/**
 * Field helpers of the list parsers: splitting a record and reading numbers that fall back to 0
 * when a field is empty or not a number.
 */
public class ParserUtil {

    /** Splits by the regular expression; an empty input gives an empty array, trailing empties are kept. */
    public static String[] split(String str, String regex) {
        if (TextUtils.isEmpty(str)) {
            return new String[0];
        }
        return str.split(regex, -1);
    }

    public static int str2Int(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(str.trim());
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    public static long str2Long(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0L;
        }
        try {
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(str.trim());
            } catch (NumberFormatException e2) {
                return 0L;
            }
        }
    }

    public static float str2Float(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0F;
        }
        try {
            return Float.parseFloat(str.trim());
        } catch (NumberFormatException e) {
            return 0F;
        }
    }
}
