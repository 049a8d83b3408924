/*
 * Forwards both size queries to DisplayUtil, with the same fallback to system metrics for a null
 * context.
 */
package com.yb.ballworld.common.utils;

import android.content.Context;

/**
 * 屏幕宽高（px）
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return DisplayUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DisplayUtil.getScreenHeight(context);
    }
}
