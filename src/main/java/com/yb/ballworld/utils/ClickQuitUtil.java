/*
 * Debounces clicks by comparing the current time with one static timestamp of the last call, which
 * every caller in the process shares.
 */
package com.yb.ballworld.utils;

/**
 * 防止快速点击工具类
 *
 */
public class ClickQuitUtil {
    private static long lastClickTime;
    private static final int FAST_CLICK_DELAY_TIME = 500;
    public static final int DELAY_TIME = 10;
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // Calls at 1000 ms and 1300 ms give 300 < 500, so true; the timestamp moves even on a fast
        // click, so taps every 400 ms keep returning true.
        boolean flag = (time - lastClickTime) < FAST_CLICK_DELAY_TIME;
        lastClickTime = time;
        return flag;
    }
    public static boolean isFastClick(int delayTime) {
        long time = System.currentTimeMillis();
        boolean flag = (time - lastClickTime) < delayTime;
        lastClickTime = time;
        return flag;
    }
}
