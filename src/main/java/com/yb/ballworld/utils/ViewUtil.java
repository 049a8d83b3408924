package com.yb.ballworld.utils;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * View 工具
 */
public class ViewUtil {

    /**
     * 两次点击的最小间隔，毫秒
     */
    private static final long MIN_CLICK_INTERVAL = 500;

    private static long lastClickTime;

    /**
     * 是否快速重复点击：距上一次（未被拦截的）点击不足 500ms 返回 true。Only clicks that pass
     * reset the timer, so a burst of taps lets one through every 500 ms.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * 从父容器中移除 view；没有父容器时不做任何事
     */
    public static void removeViewFormParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
