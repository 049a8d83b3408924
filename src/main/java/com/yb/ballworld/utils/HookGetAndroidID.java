package com.yb.ballworld.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Reads ANDROID_ID once and keeps it, so the analytics SDKs that ask for it again and again are
 * answered from the kept value instead of querying the system each time.
 */
public class HookGetAndroidID {
    private static final String SP_NAME = "My_AndroidId";
    private static final String KEY_ANDROID_ID = "android_id";
    private static volatile String androidId;

    public static void hookAndroidId(Context context) {
        if (context == null || !TextUtils.isEmpty(androidId)) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_ANDROID_ID, "");
        if (TextUtils.isEmpty(id)) {
            try {
                id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                id = "";
            }
            if (!TextUtils.isEmpty(id)) {
                sp.edit().putString(KEY_ANDROID_ID, id).apply();
            }
        }
        androidId = id;
    }

    public static String getAndroidId() {
        return androidId == null ? "" : androidId;
    }
}
