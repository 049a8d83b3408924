/*
 * Pixel sizes taken from the context's display metrics.
 */
package com.yb.ballworld.common.widget.xpopup.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 弹窗用的尺寸工具。
 */
public class XPopupUtils {

    public static int getWindowWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getWindowHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds to nearest: 10dp at density 2.75 gives (int)(27.5 + 0.5) = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
