/*
 * Converts display values for scores. Text that holds a CJK ideograph (range U+4E00 to U+9FA5)
 * passes through unchanged. Numeric text is sign-flipped, made absolute or tested for sign, with
 * getDX stripping trailing zeros. Most methods catch their own exceptions and fall back to a
 * placeholder or the input text.
 */
package com.yb.ballworld.score.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YaPanTransformation {

    /**
     * Flips the sign for display: empty gives "-", zero spellings give "0", and numeric text is
     * normalised by getDX first, so "0.50" becomes "0.5" and then "-0.5", while "-1.25" becomes
     * "1.25".
     */
    public static String getValue(String value) {
        try {
            if (TextUtils.isEmpty(value)) {
                return "-";
            }

            Pattern pattern = Pattern.compile("[\u4E00-\u9FA5]");
            Matcher matcher = pattern.matcher(value);
            if (matcher.find()) {
                return value;
            }

            // Zero is handled before the flip so it never comes out as "-0".
            if (value.equals("0") || value.equals("-0") || value.equals("0.0")) {
                return "0";
            }

            try {
                // The parse only checks that the text is numeric; if it throws, getDX is skipped
                // and non-numeric text such as "abc" still gets a "-" prefix.
                float f = Float.parseFloat(value);
                value = getDX(value);
            } catch (Exception ignore) {
            }

            if (value.startsWith("-")) {
                return value.substring(1);
            }
            value = "-" + value;
            return value;

        } catch (Exception e) {

        }
        return value;
    }

    /**
     * BigDecimal drops trailing zeros and toPlainString avoids exponent form, so "2.500" gives
     * "2.5" and "100" stays "100" rather than "1E+2". Unparseable text is returned as given.
     */
    public static String getDX(String value) {
        try {
            if (TextUtils.isEmpty(value)) {
                return "-";
            }

            BigDecimal bigDecimal = new BigDecimal(value);
            bigDecimal = bigDecimal.stripTrailingZeros();
            value = bigDecimal.toPlainString();

        } catch (Exception e) {
        }
        return value;
    }


    /**
     * 去掉开头的负号
     */
    public static String getValueAbs(String value) {
        try {
            if (TextUtils.isEmpty(value)) {
                return value;
            }
            if (value.startsWith("-")) {
                return value.substring(1);
            }

            return value;

        } catch (Exception ignore) {

        }
        return value;
    }


    /**
     * Absolute value for display: empty or unparseable text gives "", CJK text is returned
     * unchanged, and non-negative numbers keep their original spelling.
     */
    public static String getBasdketBallValue(String value) {
        try {
            if (TextUtils.isEmpty(value)) {
                return "";
            }

            Pattern pattern = Pattern.compile("[\u4E00-\u9FA5]");
            Matcher matcher = pattern.matcher(value);
            if (matcher.find()) {
                return value;
            }

            float v = Float.parseFloat(value);
            if (v < 0) {
                // Negative values are rebuilt from the float, so "-2" comes out as "2.0", not "2".
                return "" + (0 - v);
            }
            return value;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * True only for text that parses as a float and is not negative, so "0" is true; empty, CJK,
     * unparseable and negative text are false.
     */
    public static boolean getBasdketBallBoolValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }

        Pattern pattern = Pattern.compile("[\u4E00-\u9FA5]");
        Matcher matcher = pattern.matcher(value);
        if (matcher.find()) {
            return false;
        }

        float v;
        try {
            v = Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return false;
        }
        if (v < 0) {
            return false;
        }
        return true;

    }


}
