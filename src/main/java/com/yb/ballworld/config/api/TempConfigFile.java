package com.yb.ballworld.config.api;

import android.content.Context;
import android.text.TextUtils;

import com.yb.ballworld.common.baseapp.AppContext;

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

    /**
     * Opens the SharedPreferences file of that name; an empty name leaves the file unopened.
     */
    public void init(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        this.fileName = fileName;
        mPref = AppContext.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
}
