/*
 * Infers soft keyboard visibility from window geometry alone, by how much of the root view the
 * visible frame leaves uncovered.
 */
package com.yb.ballworld.baselib.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * 软键盘
 */
public class KeyboardUtils {

    /**
     * 软键盘是否显示: 窗口可见区域比根布局矮出屏幕高度的 1/4 以上时认为键盘已弹出
     */
    public static boolean isSoftInputVisible(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        int heightDiff = decorView.getRootView().getHeight() - rect.bottom;
        // E.g. root 2000 px and frame bottom 1200 px: 800 > 500, so the keyboard counts as shown.
        return heightDiff > decorView.getRootView().getHeight() / 4;
    }
}
