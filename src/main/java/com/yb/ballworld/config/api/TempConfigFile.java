package com.yb.ballworld.config.api;

/**
 * The file that a downloaded menu config is written into; MenuConfigHelper.initFile makes it the active one.
 */
public class TempConfigFile extends SharedPUtil {
    private static TempConfigFile instance;

    public static TempConfigFile getInstance() {
        if (instance == null) {
            synchronized (TempConfigFile.class) {
                if (instance == null) {
                    instance = new TempConfigFile();
                }
            }
        }
        return instance;
    }
}
