/*
 * Wraps one MMKV key-value store behind static put, get, remove and query methods. The store is
 * opened lazily under an ID equal to the app's package name. Every call goes through getInstance,
 * which creates the singleton and the shared static store on first use, so callers need no setup
 * step. Writes skip empty keys and null object values, then remove the old entry before encoding
 * the new one. Reads pass straight to MMKV and return the given default, or a fixed one, when the
 * key is absent.
 */
package com.yb.ballworld.common.utils;

import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;
import com.yb.ballworld.baselib.utils.AppUtils;

import java.util.Set;

/**
 * 统一管理SharedPreferences数据
 */
public class SpUtil {

    private static MMKV kv;
    private static SpUtil instance;

    private SpUtil() { }

    /**
     * Double-checked creation: the outer test skips the lock once both the instance and the store
     * exist. Inside the lock each one is re-tested on its own, so a store that is still null gets
     * opened even when the instance already exists.
     */
    private static SpUtil getInstance() {
        if (instance == null || kv == null) {
            synchronized (SpUtil.class) {
                if (instance == null) {
                    instance = new SpUtil();
                }
                if (kv == null) {
                    // The store ID is the app's package name, so every method of this class reads
                    // and writes the same store.
                    kv = MMKV.mmkvWithID(AppUtils.getAppInfo().packageName, 0);
                }
            }
        }
        return instance;
    }

    private MMKV getKv() {
        return kv;
    }

    public static void remove(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        getInstance().getKv().remove(key);
    }

    public static void clearAll() {
        getInstance().getKv().clear();
    }

    public static boolean contains(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return getInstance().getKv().contains(key);
    }

    public static String[] getAllKeys() {
        return getInstance().getKv().allKeys();
    }

    /**
     * Each typed put follows the same steps. An empty or null key is ignored, the existing entry
     * is removed, and then the value is encoded, so the key ends up holding only the new value and
     * its type.
     */
    public static void put(String key, boolean value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        remove(key);
        getInstance().getKv().encode(key, value);
    }

    public static void put(String key, int value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        remove(key);
        getInstance().getKv().encode(key, value);
    }

    public static void put(String key, long value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        remove(key);
        getInstance().getKv().encode(key, value);
    }

    public static void put(String key, float value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        remove(key);
        getInstance().getKv().encode(key, value);
    }

    public static void put(String key, double value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        remove(key);
        getInstance().getKv().encode(key, value);
    }

    public static void put(String key, String value) {
        // A null value returns early, so put(key, null) leaves any stored value in place instead
        // of clearing it; remove is the way to delete an entry.
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        remove(key);
        getInstance().getKv().encode(key, value);
    }

    public static void put(String key, Set<String> value) {
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        remove(key);
        getInstance().getKv().encode(key, value);
    }

    public static void put(String key, byte[] value) {
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        remove(key);
        getInstance().getKv().encode(key, value);
    }

    public static void put(String key, Parcelable value) {
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        remove(key);
        getInstance().getKv().encode(key, value);
    }

    /**
     * Getters do not check the key; when nothing is stored under it, the default passed to MMKV
     * comes back.
     */
    public static boolean getBoolean(String key, boolean defValue) {
        return getInstance().getKv().decodeBool(key, defValue);
    }

    public static boolean getBoolean(String key) {
        return getInstance().getKv().decodeBool(key, false);
    }

    public static int getInt(String key, int defValue) {
        return getInstance().getKv().decodeInt(key, defValue);
    }

    public static int getInt(String key) {
        return getInstance().getKv().decodeInt(key, 0);
    }

    public static long getLong(String key, long defValue) {
        return getInstance().getKv().decodeLong(key, defValue);
    }

    public static long getLong(String key) {
        return getInstance().getKv().decodeLong(key, 0);
    }

    public static double getDouble(String key, double defValue) {
        return getInstance().getKv().decodeDouble(key, defValue);
    }

    public static double getDouble(String key) {
        return getInstance().getKv().decodeDouble(key, 0.0);
    }

    public static float getFloat(String key, float defValue) {
        return getInstance().getKv().decodeFloat(key, defValue);
    }

    public static float getFloat(String key) {
        return getInstance().getKv().decodeFloat(key, 0.0F);
    }

    @Nullable
    public static String getString(String key, String defValue) {
        return getInstance().getKv().decodeString(key, defValue);
    }

    @NonNull
    public static String getString(String key) {
        // Defaults to the empty string, which is why this overload is marked @NonNull while the
        // overload taking defValue is @Nullable.
        return getInstance().getKv().decodeString(key, "");
    }

    @Nullable
    public static Set<String> getStringSet(String key, Set<String> defValue) {
        return getInstance().getKv().decodeStringSet(key, defValue);
    }

    @Nullable
    public static Set<String> getStringSet(String key) {
        // Unlike getString(key), the one-argument set, bytes and parcelable getters default to
        // null, so callers must handle a missing key.
        return getInstance().getKv().decodeStringSet(key, null);
    }

    @Nullable
    public static byte[] getBytes(String key, byte[] defValue) {
        return getInstance().getKv().decodeBytes(key, defValue);
    }

    @Nullable
    public static byte[] getBytes(String key) {
        return getInstance().getKv().decodeBytes(key, null);
    }

    @Nullable
    public static <T extends Parcelable> T getParcelable(String key, Class<T> tClass, T defValue) {
        // tClass names the Parcelable type the stored entry is decoded into.
        return getInstance().getKv().decodeParcelable(key, tClass, defValue);
    }

    @Nullable
    public static <T extends Parcelable> T getParcelable(String key, Class<T> tClass) {
        return getInstance().getKv().decodeParcelable(key, tClass, null);
    }

}
