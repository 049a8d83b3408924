/*
 * Debounces clicks with one static timestamp and button id shared by all callers, so a repeat of
 * the same id within DIFF ms counts as a fast click.
 */
package com.yb.ballworld.common.utils;

import com.scorenet.sncomponent.loglib.Logan;

public class ButtonUtils {

    private static long lastClickTime;

    private static long DIFF =1000;
    private static long lastButtonId = -1;

    /**
     * 判断两次点击的间隔，若小于1s,认为测试点击
     * @return
     */
    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(-1, DIFF);
    }

    public static boolean isFastDoubleClick(int buttonId) {
        return isFastDoubleClick( buttonId, DIFF);
    }


    private static boolean isFastDoubleClick(int buttonId, long diff) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A rejected click keeps the old timestamp: if a click is accepted at 1000 ms, a tap at
        // 1500 is fast and a tap at 2100 is accepted.
        if ( lastButtonId == buttonId && lastClickTime > 0 && timeD < diff) {
            Logan.v("isFastDoubleClick","isFastDoubleClick");
            return true;
        }
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }
}
