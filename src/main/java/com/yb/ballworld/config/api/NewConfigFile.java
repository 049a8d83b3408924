/*
 * Lazily creates one shared instance using double-checked locking. isInit reports whether the
 * inherited mPref has been set, so callers can check it before reading.
 */
package com.yb.ballworld.config.api;

/**
 * The active menu config file, read by MenuConfigHelper.isShow.
 */
public class NewConfigFile extends SharedPUtil {
    private static NewConfigFile instance;

    public static NewConfigFile getInstance() {
        if (instance == null) {
            synchronized (NewConfigFile.class) {
                if (instance == null) {
                    instance = new NewConfigFile();
                }
            }
        }
        return instance;
    }

    public boolean isInit() {
        return mPref != null;
    }
}
