/*
 * Two small string helpers: checkNull turns a null or empty string into "", and timeParse renders
 * a count of seconds as zero-padded minutes and seconds.
 */
package com.yb.ballworld.score.utils;

import android.text.TextUtils;

public class StringUtils {

    public static String checkNull(String src) {
        if (TextUtils.isEmpty(src)) {
            return "";
        }
        return src;
    }

    /**
     * 将秒数格式化为 mm:ss
     */
    public static String timeParse(int time) {
        String timeStr = null;
        int minute = 0;
        int second = 0;
        // E.g. 125 gives minute 2 and second 5, rendered "02:05"; minutes are not capped at 59, so
        // 3725 gives "62:05".
        minute = time / 60;              //取整
        second = time % 60;             //取余
        if (minute < 10) {
            timeStr = "0" + minute + ":";
        } else {
            timeStr = minute + ":";
        }
        if (second < 10) {
            timeStr = timeStr + "0" + second;
        } else {
            timeStr = timeStr + second;
        }
        return timeStr;
    }
}
