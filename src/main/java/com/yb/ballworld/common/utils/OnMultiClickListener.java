/*
 * Click listener that drops any click arriving within 500 ms of the last accepted one and passes
 * the rest to onMultiClick.
 */
package com.yb.ballworld.common.utils;

import android.view.View;

public abstract class OnMultiClickListener implements View.OnClickListener{

    // 两次点击按钮之间的点击间隔不能少于 500 毫秒
    private static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Static, so every listener of this type shares the 500 ms window: a click on one view also
     * blocks clicks on others for that time.
     */
    private static long lastClickTime;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onMultiClick(v);
        }
    }

    /**
     * 响应点击事件
     *
     * @param v 视图
     */
    public abstract void onMultiClick(View v);

}
