package com.yb.ballworld.config.api;

import android.content.SharedPreferences;

public class SharedPUtil {

    protected String fileName = "";

    public String getFileName() {
        return fileName;
    }

    protected SharedPreferences mPref;

    /**
     * With no mPref every method does nothing, getString returns "" and clear returns false.
     */
    public void putString(String key, String value) {
        if (mPref != null) {
            SharedPreferences.Editor editor = mPref.edit();
            editor.putString(key, value);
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
            // Returns the synchronous commit result so callers can skip writing when the wipe did
            // not persist.
            return editor.commit();
        }
        return false;
    }
}
