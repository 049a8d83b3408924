package com.yb.ballworld.config.api;

import android.content.Context;
import android.text.TextUtils;

import com.yb.ballworld.common.baseapp.AppContext;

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

    public boolean isInit() {
        return mPref != null;
    }
}
