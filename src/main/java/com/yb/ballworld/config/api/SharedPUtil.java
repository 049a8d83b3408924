/*
 * Wraps one private SharedPreferences file chosen by name at init; until init opens a file, reads
 * return "" and writes do nothing, clear returning false.
 */
package com.yb.ballworld.config.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.yb.ballworld.common.baseapp.AppContext;

public class SharedPUtil {

    /**
     * Stays "" until init receives a non-empty name.
     */
    protected String fileName = "";

    public String getFileName() {
        return fileName;
    }

    protected SharedPreferences mPref;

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

    public void putString(String key, String value) {
        if (mPref != null) {
            SharedPreferences.Editor editor = mPref.edit();
            editor.putString(key, value);
            // commit writes synchronously; its result is ignored here.
            editor.commit();
        }
    }

    public String getString(String key) {
        if (mPref != null) {
            return mPref.getString(key, "");
        }
        return "";
    }

    public boolean clear() {
        if (mPref != null) {
            SharedPreferences.Editor editor = mPref.edit();
            editor.clear();
            // Returns the commit result, or false below when no file is open.
            return editor.commit();
        }
        return false;
    }
}
