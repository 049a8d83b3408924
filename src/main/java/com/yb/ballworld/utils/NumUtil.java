/*
 * Formats integers for display as Chinese numerals, minute and second strings, kill/death/assist
 * triples, a countdown in whole days, amounts in thousands with a "K" suffix, and two-digit
 * zero-padded numbers. Every method is static and stands alone, with no shared state.
 * getDayDiffStr is the only one that reads the clock, and getAmountK is the only one that hands
 * work to ArithUtil.
 */
package com.yb.ballworld.utils;

import com.yb.ballworld.common.utils.ArithUtil;

import java.text.DecimalFormat;

public class NumUtil {
    /**
     * Index num-1 holds the numeral for num, so the table covers 1 through 19.
     */
    private static String[] chineseNum = new String[]{"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九"};

    public static String intToChinese(int num){
        // Any value outside 1..19 gives an empty string, e.g. 0 or 20 both return "".
        if(num>0&&num<=chineseNum.length){
            return chineseNum[num-1];
        }
        return "";
    }

    public static String convert(int num) {
        String[] digits = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        // The unit index is a digit's place counted from the right, where 0 is the ones place and
        // has no unit.
        String[] units = {"", "十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千", "万亿"};
        // Works on the decimal digits of num; e.g. 1005 gives "一千" at i=0, nothing at i=1 because
        // the next digit is also 0, "零" at i=2 because the next digit is 5, then "五" with no unit,
        // so the result is "一千零五".
        char[] chars = String.valueOf(num).toCharArray();
        StringBuilder sb = new StringBuilder();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int temp = chars[i] - '0';
            if (temp != 0) { // 不为0时拼接数字和单位
                sb.append(digits[temp]).append(units[length - i - 1]);
            } else if (length == 1 || (i + 1 < length && chars[i + 1] != '0')) { // 为0时仅在num为0或后一位非0时拼接零，不拼接单位
                sb.append(digits[temp]);
            }
        }
        return sb.toString();
    }



    public static String formatTimePlayed(int timePlayed) {
        // Seconds are not padded, e.g. 125 gives 2'5".
        return timePlayed / 60 + "'" + timePlayed % 60 + '\"';
    }

    public static String formatTimePlayed1(int timePlayed) {
        // Drops the seconds, so 125 gives "2'".
        return timePlayed / 60 + "'";
    }

    public static String formatTimePlayed2(int timePlayed) {
        // "#00" pads each part to at least two digits, e.g. 65 gives "01:05"; minutes above 99
        // keep all their digits.
        DecimalFormat decimalFormat = new DecimalFormat("#00");
        int min = timePlayed / 60;
        int ss = timePlayed % 60;
        return decimalFormat.format(min) + ":" + decimalFormat.format(ss);
    }

    public static String getKdaDesc(int killNum, int deadNum, int assistNum) {
        return killNum + "/" + deadNum + "/" + assistNum;
    }

    public static String getKdaDesc(String killNum, String deadNum, String assistNum) {
        return killNum + "/" + deadNum + "/" + assistNum;
    }

    /**
     * 获取两个时间戳之差，用于从当前时间戳到final_time时间戳的距离
     *
     * @param final_time 目标时间戳（毫秒）
     * @return 相差的天数，不足一天按一天计
     */
    public static String getDayDiffStr(long final_time) {
        // Positive when final_time lies in the future.
        long hour_diff_long = final_time - System.currentTimeMillis();//差值
        long day_diff_val = hour_diff_long / 1000L / 86400;//差值转为天
        float day_diff_val_float = hour_diff_long / 1000F / 86400;//差值转为浮点的天
        // The float keeps the fraction and the long does not, so they differ only for a part day;
        // e.g. 1.5 days gives 1 against 1.5, and the result is "2天".
        if (day_diff_val == day_diff_val_float) {
            return day_diff_val + "天";
        } else {
            return day_diff_val + 1 + "天";
        }
    }

    public static String getAmountK(int amount) {
        // The sign is dropped, so -1500 is formatted like 1500.
        int absAmount = Math.abs(amount);
        String amountStr = "";
        if (absAmount < 1000) {
            amountStr = String.valueOf(absAmount);
        } else {
            // Division by 1000 and rounding to one decimal place are done by ArithUtil.divUp, and
            // the "K" suffix is appended afterwards.
            amountStr = ArithUtil.divUp(absAmount, 1000, 1) + "K";
        }
        return amountStr;
    }

    public static String getNumStr(int num) {
        // "00" pads to at least two digits: 5 gives "05", while 123 stays "123".
        DecimalFormat df = new DecimalFormat("00");
        String numStr = df.format(num);
        return numStr;
    }

    public static String getNumStr(long num) {
        DecimalFormat df = new DecimalFormat("00");
        String numStr = df.format(num);
        return numStr;
    }
}
