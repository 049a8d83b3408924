package com.yb.ballworld.baselib.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 状态栏高度
 */
public class StatusBarUtils {

    /**
     * 系统状态栏高度（px），读取 android:dimen/status_bar_height；读不到时按 25dp 估算
     */
    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int height = 0;
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            height = context.getResources().getDimensionPixelSize(resId);
        }
        if (height <= 0) {
            height = (int) (25 * context.getResources().getDisplayMetrics().density + 0.5f);
        }
        return height;
    }

    /**
     * 把占位 view 的高度设为状态栏高度
     */
    public static void setStatusBarHeight(View view) {
        if (view == null) {
            return;
        }
        int height = getStatusBarHeight(view.getContext());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
