package com.yb.ballworld.multiprocess;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences shared by the app's processes. The MMKV-backed store here keeps its values in
 * the Android preferences file of the same name.
 */
public class MmkvMultiProcessSpUtil {

    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }
}
