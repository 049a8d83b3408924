package com.yb.ballworld.common.baseapp;

import android.content.Context;

/**
 * Static access to the application and to whether one of its activities is in the foreground.
 */
public class AppContext {
    private static boolean frontRunning;

    public static Context getAppContext() {
        return BaseApplication.getApplication();
    }

    public static BaseApplication getBaseApplication() {
        return BaseApplication.getApplication();
    }

    public static boolean isFrontRunning() {
        return frontRunning;
    }

    public static void setFrontRunning(boolean isFrontRunning) {
        frontRunning = isFrontRunning;
    }
}
