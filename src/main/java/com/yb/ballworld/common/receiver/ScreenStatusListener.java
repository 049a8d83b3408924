package com.yb.ballworld.common.receiver;

/**
 * 屏幕状态回调
 */
public interface ScreenStatusListener {

    /**
     * 亮屏
     */
    void onScreenOn();

    /**
     * 灭屏
     */
    void onScreenOff();

    /**
     * 解锁
     */
    void userPresent();
}
