/*
 * Converts dp to px with the system display density; for example, 10 dp at density 2.75 gives 27.5
 * + 0.5, truncated to 28.
 */
package com.renralia.ballworld.match.util;

import android.content.res.Resources;

/**
 * dp 转 px，四舍五入到整像素，使用系统的屏幕密度
 */
public class DpUtil {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
