/*
 * Converts between dp, sp and pixels with the system metrics, and reports the screen size. With a
 * context, the size comes from the window's default display, then from the context's resources,
 * and without a context from the system metrics. setFontScale changes the configuration of the
 * context's Resources in place.
 */
package com.yb.ballworld.common.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 尺寸转换与屏幕宽高
 * <p>
 * The context-free conversions use the system display metrics, which match the app's unless the
 * app overrides density. Results are rounded to the nearest pixel.
 */
public class DisplayUtil {

    private static DisplayMetrics getMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dip2px(float dpValue) {
        // Adding 0.5 before the int cast rounds positive values: 10 dp at density 2.75 gives 27.5
        // + 0.5, which is 28 px. For negative input the cast truncates toward zero instead.
        return (int) (dpValue * getMetrics().density + 0.5f);
    }

    public static int dp2px(float dpValue) {
        return dip2px(dpValue);
    }

    public static int px2dip(float pxValue) {
        return (int) (pxValue / getMetrics().density + 0.5f);
    }

    public static int sp2px(float spValue) {
        return (int) (spValue * getMetrics().scaledDensity + 0.5f);
    }

    /**
     * 屏幕宽度（px）；context 为 null 时取系统值
     */
    public static int getScreenWidth(Context context) {
        return getRealMetrics(context).widthPixels;
    }

    /**
     * 屏幕高度（px）；context 为 null 时取系统值
     */
    public static int getScreenHeight(Context context) {
        return getRealMetrics(context).heightPixels;
    }

    private static DisplayMetrics getRealMetrics(Context context) {
        if (context == null) {
            return getMetrics();
        }
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null && wm.getDefaultDisplay() != null) {
            // Default-display metrics may leave out system decoration such as the navigation bar,
            // so the height can be less than the physical screen.
            wm.getDefaultDisplay().getMetrics(dm);
            return dm;
        }
        return context.getResources().getDisplayMetrics();
    }

    /**
     * 字体不随系统设置缩放：把 fontScale 重置为 1
     */
    public static void setFontScale(Context context) {
        if (context == null) {
            return;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            return;
        }
        Configuration configuration = resources.getConfiguration();
        if (configuration != null && configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            // updateConfiguration is deprecated but still applies the change to this Resources
            // object. It only runs when the scale differs from 1.
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
