/*
 * Replaces missing values with a fixed placeholder or the caller's default so they can be shown
 * directly. Each method returns its input unchanged unless it counts as missing. For most string
 * variants, missing means null, empty, or the text "null". string00 and string000 also treat "0"
 * as missing, and stringDoubleV treats any text that parses to zero as missing. All methods are
 * static and stateless, and none depends on another.
 */
package com.yb.ballworld.common.utils;

import android.text.TextUtils;

import com.yb.ballworld.baselib.utils.StringParser;

import java.util.ArrayList;
import java.util.List;

public class DefaultV {
    /**
     * TextUtils.isEmpty is true for both null and "", so a null argument never reaches the equals
     * check; the text "null" is then caught separately and also becomes "".
     */
    public static String stringV(String v) {
        if (TextUtils.isEmpty(v)) {
            return "";
        }
        if ("null".equals(v)) return "";
        return v;
    }

    public static String stringV(String v, String def) {
        if (TextUtils.isEmpty(v)) {
            return def;
        }
        if ("null".equals(v)) return def;
        return v;
    }
    public static String string0(String v) {
        if (TextUtils.isEmpty(v)) {
            return "0";
        }
        if ("null".equals(v)) return "0";
        return v;
    }
    /**
     * Unlike string0, a plain "0" is replaced too: "0" gives "0.0", while "0.5" is returned
     * unchanged.
     */
    public static String string00(String v) {
        if (TextUtils.isEmpty(v)) {
            return "0.0";
        }
        if ("null".equals(v) || "0".equals(v)) return "0.0";
        return v;
    }
    /**
     * Same rule as string00 with two decimals: null, "", "null" and "0" give "0.00", but "0.0" is
     * returned as it is.
     */
    public static String string000(String v) {
        if (TextUtils.isEmpty(v)) {
            return "0.00";
        }
        if ("null".equals(v) || "0".equals(v)) return "0.00";
        return v;
    }
    public static String stringLine(String v) {
        if (TextUtils.isEmpty(v)) {
            return "-";
        }
        if ("null".equals(v)) return "-";
        return v;
    }
    /**
     * Only a value that parses to zero, such as "0.00", becomes empty; any other input comes back
     * as the original text, not reformatted.
     */
    public static String stringDoubleV(String v) {
        double v1 = StringParser.toDouble(v);
        if (v1 == 0) return "";
        return v;
    }

    public static String integerV(Integer v, String def) {
        if(v!=null) {
            return String.valueOf(v);
        }
        return def;
    }

    public static String floatV(Float v, String def) {
        if(v!=null) {
            return String.valueOf(v);
        }
        return def;
    }


    /**
     * Unlike stringLine, the text "null" is not replaced here and is returned as "null".
     */
    public static String stringBar(String v) {
        if(TextUtils.isEmpty(v)) {
            return "-";
        }
        return v;
    }

    /**
     * A non-null list is returned as the same object, so changes to the result change the caller's
     * list.
     */
    public static List listV(List<?> list) {
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    /**
     * Groups the integer part of a number in thousands: "1234567.5" gives "1,234,567.5". A value
     * that is not a number is returned as it is.
     */
    public static String splitNumber(String v) {
        // Null counts as empty here and also yields "0"; the pattern keeps at most two fraction
        // digits and drops trailing zeros, so "12.50" gives "12.5".
        if (TextUtils.isEmpty(v)) {
            return "0";
        }
        try {
            return new java.text.DecimalFormat("#,##0.##").format(new java.math.BigDecimal(v.trim()));
        } catch (NumberFormatException e) {
            return v;
        }
    }
}
