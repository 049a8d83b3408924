/*
 * Formats counts for display, shortening values of ten thousand and above with the "万" unit.
 */
package com.yb.ballworld.baselib.utils.utils;

import android.text.TextUtils;

import com.yb.ballworld.common.utils.ArithUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MainStrUtil {

    /**
     * For example, "123456" becomes 12.3456, which rounds half-up to one place and gives "12.3万".
     * A string that won't parse leaves num at 0 and is returned as given, as are values up to
     * 9999.
     */
    public static String getWanStr(String number) {
        if(TextUtils.isEmpty(number)) {
            return "";
        }
        long num = 0;
        try{
            num = Long.parseLong(number);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(num > 9999) {
            return BigDecimal.valueOf(num, 4).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "万";
        }
        return number;
    }

    public static String getWanStr(long num) {
        if(num >= 10000) {
            // The quotient from ArithUtil.divDown at two places goes through format, so a whole
            // result prints without decimals.
            return format(ArithUtil.divDown(num, 10000, 2)) + "万";
        } else {
            return String.valueOf(num);
        }
    }

    public static String format(String value) {
        if(TextUtils.isEmpty(value)) {
            return "0";
        }
        try{
            double number = Double.parseDouble(value);
            long item = (long)number;
            // Whole numbers print without decimals ("12.0" gives "12"), and others get exactly two
            // ("3.5" gives "3.50"). Empty or unparseable input gives "0".
            if(number == item) {
                return "" + item;
            }
            String result = new DecimalFormat("0.00").format(number);
            return TextUtils.isEmpty(result) ? "0" : result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }
}
