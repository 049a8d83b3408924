/*
 * Formats numeric strings for display and masks account text with asterisks. The parsers catch any
 * exception and fall back to a fixed string or to the input itself. The 万 and W variants scale by
 * 10000, while the balance helpers divide by 100 first. The masking helpers keep a prefix and a
 * suffix and star the middle, and hideNo does that work for the Alipay variants.
 */
package com.yb.ballworld.common.utils;

import android.text.TextUtils;

import com.yb.ballworld.common.manager.LoginManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class StringUtils {

    /**
     * Empty or null strings never count as equal here, unlike with TextUtils.equals: equals("",
     * "") is false.
     */
    public static boolean equals(String str1, String str2) {
        if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
            return false;
        }else
            return str1.equals(str2);
    }

    /**
     * A string that does not parse as a long is returned as it is, since value2 stays 0. Above
     * 9999 the value is divided by 10000 and rounded half up to one decimal: "12345"
     * gives "1.2万".
     */
    public static String getWanStr(String str) {
        if (TextUtils.isEmpty(str)) {
            return "0";
        }
        long value2 = 0;
        try {
            value2 = Long.parseLong(str);
        }catch (Exception e) {
            e.printStackTrace();
        }
        if (value2 > 9999) {
            return (BigDecimal.valueOf(value2, 4).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()) + "万";
        } else {
            return str;
        }
    }

    /**
     * Same as getWanStr but truncates to one decimal: "19999" gives "1.9万", where getWanStr gives
     * "2.0万".
     */
    public static String getWanStr1(String str){
        if (TextUtils.isEmpty(str)) {
            return "0";
        }
        long value2 = 0;
        try {
            value2 = Long.parseLong(str);
        }catch (Exception e){
            e.printStackTrace();
        }

        if (value2 > 9999){
            return ( BigDecimal.valueOf(value2, 4).setScale(1, BigDecimal.ROUND_DOWN).floatValue()) + "万";

        } else {
            return str;
        }
    }

    /**
     * Only values from 100000 up are scaled, truncated to one decimal and suffixed with "W":
     * "123456" gives "12.3W", while "99999" comes back unchanged.
     */
    public static String getWanStr2(String str) {
        if (TextUtils.isEmpty(str)) {
            return "0";
        }
        long value2 = 0;
        try {
            value2 = Long.parseLong(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (value2 > 99999) {
            return (BigDecimal.valueOf(value2, 4).setScale(1, BigDecimal.ROUND_DOWN).floatValue()) + "W";
        } else {
            return str;
        }
    }

    /**
     * Null or unparsable input returns "0.00". Above 9999 the value is divided by 100 and rounded
     * half up to two decimals, then divided by 100 again and formatted with DecimalFormat's
     * default half-even rounding: 12345.678 → 123.46 → 1.2346 → "1.23万".
     */
    public static String getformatStr(String str) {
        String value = "0.00";
        double value2 ;
        try {
            value2 = Double.parseDouble(str);
            if (value2 > 9999) {
                double a = new BigDecimal(value2 / 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                a = a/100;
                value = new DecimalFormat("0.00").format(a) + "万";
            } else {
                // Below the threshold only two-decimal formatting happens: "3.456" gives "3.46"
                // and "5" gives "5.00".
                double a = new BigDecimal(value2).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                value = new DecimalFormat("0.00").format(a) ;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * From 10000 up, the value is divided by 10000 and truncated to two decimals by
     * RoundingMode.DOWN, so "12345" gives "1.23万". Smaller values and unparsable input come back
     * exactly as given.
     */
    public static String getformatStr1(String str){
        String value ;
        try {

            double value2 = Double.parseDouble(str);
            if (value2 >= 10000) {
                DecimalFormat df = new DecimalFormat("#.00");
                df.setRoundingMode(RoundingMode.DOWN);
                value = df.format(value2 / 10000) + "万";
            } else {
                value = str;
                return value;
            }

        }catch (Exception e){
            e.printStackTrace();
            return str;
        }

        return value;
    }

    /**
     * Always formats with two decimals under DecimalFormat's default half-even rounding;
     * unparsable input is returned unchanged.
     */
    public static String getPatch00Str(String str) {
        String value;
        try {
            double value2 = Double.parseDouble(str);
            value = new DecimalFormat("0.00").format(value2);
        } catch (Exception e) {
            e.printStackTrace();
            value = str;
        }
        return value;
    }

    /**
     * Parses as float, so only about seven significant digits survive: "16777217" becomes
     * "16777216.00".
     */
    public static String getPatch00Str1(String str) {
        String value;
        try {
            float value2 = Float.parseFloat(str);
            value = new DecimalFormat("0.00").format(value2);
        } catch (Exception e) {
            e.printStackTrace();
            value = str;
        }
        return value;
    }

    //去0
    public static String getBlance(String str) {
        if (TextUtils.isEmpty(str)) {
            return "0";
        }
        String value;
        try {
            // The input is divided by 100. Whole results drop the decimals and the rest get two:
            // "1200" gives "12" and "1234" gives "12.34". Empty or unparsable input gives "0".
            double value2 = Double.parseDouble(str) / 100;
            if (value2 == (long) value2) {
                return (long) value2 + "";
            }
            value = new DecimalFormat("0.00").format(value2);
            if (TextUtils.isEmpty(value)){
                return "0";
            }
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }

    }

    /**
     * Like getBlance but always keeps two decimals: "1200" gives "12.00", and empty or unparsable
     * input gives "0.00".
     */
    public static String getBlanceV1(String str) {
        if (TextUtils.isEmpty(str)) {
            return "0.00";
        }
        String value;
        try {
            double value2 = Double.parseDouble(str) / 100;
            value = new DecimalFormat("0.00").format(value2);
            if (TextUtils.isEmpty(value)){
                return "0.00";
            }
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            return "0.00";
        }

    }

    public static String getRound(String str) {
        if (TextUtils.isEmpty(str)) {
            return "0";
        }
        try {
            double value2 = Double.parseDouble(str) / 100;
            if (value2 == (long) value2) {
                return (long) value2 + "";
            }
            // Adding 0.5 before Math.round pushes any positive fraction up to the next whole
            // number: "1201" → 12.01 + 0.5 = 12.51 → 13. Whole results return early above, so
            // "1200" gives "12".
            return (int) Math.round(value2 + 0.5) + "";

        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }

    }

    /**
     * 手机账号*号
     **/
    public static String getPhoneAsterisk(String accname) {
        // Keeps the first three and the last two chars and puts one star for each hidden char:
        // "12345678901" gives "123******01". Null, empty and strings of five chars or fewer come
        // back unchanged.
        if (!TextUtils.isEmpty(accname) && accname.length() > 5) {
            String n = accname;
            StringBuilder noBuilder = new StringBuilder();
            for (int i = 0; i < n.length() - 5; i++) {
                noBuilder.append("*");
            }
            accname = n.substring(0, 3) + noBuilder.toString() + n.substring(n.length() - 2);
        }

        return accname;
    }

    /**
     * 银行卡隐藏方法*号
     **/
    public static String getBankAsterisk(String accname, boolean isChar, int a, int b, int num) {
        // a leading and b trailing chars stay visible. With isChar false, each hidden char becomes
        // one star. With isChar true, a space goes before the star at every index that is a
        // multiple of num, plus one space after the stars: "12345678" with a=2, b=2, num=4 gives
        // "12 **** 78". num must not be zero when isChar is true.
        int count = a + b;
        if (!TextUtils.isEmpty(accname) && accname.length() > count) {
            StringBuilder noBuilder = new StringBuilder();
            for (int i = 0; i < accname.length() - count; i++) {
                if (isChar) {
                    if (i % num == 0) {
                        noBuilder.append(" *");
                    } else if ((i % num == (accname.length() - 1) % num) && accname.length() - i < num) {
                        noBuilder.append("* ");
                    } else {
                        noBuilder.append("*");
                    }
                } else {
                    noBuilder.append("*");
                }
            }
            if (isChar) {
                noBuilder.append(" ");
            }
            accname = accname.substring(0, a) + noBuilder.toString() + accname.substring(accname.length() - b);
        }
        return accname;
    }

    /**
     * 支付宝账号*号
     **/
    public static String getAliPayAccountAsterisk(String accname) {
        int z = 0;
        int x = 0;
        if (!TextUtils.isEmpty(accname) && accname.contains("@")) {
            z = accname.length() - accname.indexOf("@");
            x = 2;
        } else {
            z = 4;
            x = 4;
        }
        return hideNo(accname, "*", x, z);
    }

    /**
     * 支付宝姓名*号
     **/
    public static String getAliPayAccountNameAsterisk(String accName) {
        String realName = accName;
        int s = 1;
        // Only the first char always stays visible, and names shorter than three chars hide the
        // last one too: "ab" gives "a*", "abc" gives "a*c", and a single char comes back as it is.
        if (!TextUtils.isEmpty(accName) && accName.length() < 3) {
            s = 0;
        }
        realName = hideNo(accName, "*", 1, s);
        return realName;
    }

    /**
     * Replaces every char whose index is in [a, length - b) with sh and keeps the rest:
     * hideNo("abcdef", "*", 1, 2) gives "a***ef". A string of a + b chars or fewer is returned
     * unchanged. s must not be null, since its length is read first.
     */
    public static String hideNo(String s, String sh, int a, int b) {
        int nolength = s.length();
        if (nolength > a + b) {
            StringBuilder noBuilder = new StringBuilder();
            for (int i = 0; i < nolength; i++) {
                if (i >= a && i < nolength - b) {
                    noBuilder.append(sh);
                } else {
                    noBuilder.append(s.charAt(i));
                }
            }
            return noBuilder.toString();
        } else {
            return s;
        }
    }

    /**
     * A null or empty message is replaced by a fixed connection-failure text.
     */
    public static String getErrorStr(String message) {
        if (TextUtils.isEmpty(message)) {
            message = "网络出了小差,连接失败~";
        }
        return message;
    }
}
