// Stand-in for the skin-support fork com.github.skin.support (not served by any registry): the loaded skin's name and
// loader type, kept in SharedPreferences.
package com.github.skin.support.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SkinPreference {
    private static final String FILE_NAME = "meta-data";
    private static final String KEY_SKIN_NAME = "skin-name";
    private static final String KEY_SKIN_STRATEGY = "skin-strategy";
    private static SkinPreference sInstance;
    private final SharedPreferences mPref;

    public static synchronized void init(Context context) {
        if (sInstance == null) {
            sInstance = new SkinPreference(context.getApplicationContext());
        }
    }

    public static SkinPreference getInstance() {
        if (sInstance == null) {
            init(com.github.skin.support.SkinCompatManager.appContext());
        }
        return sInstance;
    }

    private SkinPreference(Context context) {
        mPref = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** "" when no skin is loaded. */
    public String getSkinName() {
        return mPref.getString(KEY_SKIN_NAME, "");
    }

    public SkinPreference setSkinName(String skinName) {
        mPref.edit().putString(KEY_SKIN_NAME, skinName).apply();
        return this;
    }

    public int getSkinStrategy() {
        return mPref.getInt(KEY_SKIN_STRATEGY, -1);
    }

    public SkinPreference setSkinStrategy(int strategy) {
        mPref.edit().putInt(KEY_SKIN_STRATEGY, strategy).apply();
        return this;
    }
}
