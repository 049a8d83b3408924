/*
 * Static helpers that read the pixel width or height from a Context's DisplayMetrics. The versions
 * with no arguments use the application context from AppUtils.
 */
package com.yb.ballworld.base;

import android.content.Context;
import android.util.DisplayMetrics;

import com.yb.ballworld.baselib.utils.AppUtils;

/**
 * Screen size in pixels.
 */
public class ScreenUtils {

    /**
     * Needs no Context from the caller, but AppUtils must already hold the Application object.
     */
    public static int getScreenWidth() {
        return getScreenWidth(AppUtils.getApplication());
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight() {
        return getScreenHeight(AppUtils.getApplication());
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
