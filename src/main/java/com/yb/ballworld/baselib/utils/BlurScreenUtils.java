/*
 * Dims an Activity by adding a full-size translucent black view to its window's decor view, and
 * takes that view off again. blurView is the only state: showPopBlur returns early while it is
 * set, so at most one overlay exists until remove runs.
 */
package com.yb.ballworld.baselib.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 弹窗背后的遮罩: showPopBlur 在 Activity 的内容上盖一层半透明黑色, remove 移除。
 */
public class BlurScreenUtils {
    private final Activity activity;
    private View blurView;

    public BlurScreenUtils(Activity activity) {
        this.activity = activity;
    }

    public void showPopBlur() {
        if (activity == null || activity.isFinishing() || blurView != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        blurView = new View(activity);
        blurView.setBackgroundColor(Color.parseColor("#99000000"));
        decor.addView(blurView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void remove() {
        if (blurView != null && blurView.getParent() instanceof ViewGroup) {
            ((ViewGroup) blurView.getParent()).removeView(blurView);
        }
        // Cleared even when the view has no parent, so the next showPopBlur can add a new overlay.
        blurView = null;
    }
}
