/*
 * Converts dp to whole pixels using either the system's or a context's display density.
 */
package com.yb.ballworld.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp 转 px，四舍五入到整像素
 */
public class DpUtil {

    /**
     * 使用系统的屏幕密度
     */
    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 is 27.5, plus 0.5
        // gives 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 使用 context 的屏幕密度；context 为 null 时同 dp2px(dp)
     */
    public static int dp2px(Context context, float dp) {
        if (context == null) {
            return dp2px(dp);
        }
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
