/*
 * Suppresses repeated clicks by remembering the last accepted click time and button id in static
 * state shared by every caller.
 */
package com.renralia.ballworld.user.utils;

/**
 * 点击工具类
 */

public class ButtonUtils {
    private static long lastClickTime; // 上一次点击的时间
    private static long lastButtonId = -1; // 上一次点击的按钮id
    private static long DIFF = 1000; // 时间间隔 1000ms

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(-1, DIFF);
    }

    public static boolean isFastDoubleClick(int buttonId) {
        return isFastDoubleClick(buttonId, DIFF);
    }

    private static boolean isFastDoubleClick(int buttonId, long diff) {
        long time = System.currentTimeMillis();
        long lastTime = lastClickTime;
        long lastId = lastButtonId;
        // Example: if button 5 is accepted at 1000 ms, a click at 1500 ms returns true and keeps
        // 1000 as the base, so a click at 2100 ms is accepted; a click with a different id is
        // always accepted.
        if (lastId == buttonId && lastTime > 0 && time - lastTime < diff) {
            return true;
        }
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }
}
