/*
 * Wraps one private SharedPreferences file in static helpers that store and read String, Integer,
 * Boolean, Float and Long values by key. init must run before any other method, because prefs
 * stays null until then and every method reads it. Writes go through put and are committed with
 * apply. Reads either pick the getter from the type of the default (getParam) or use the typed
 * getters.
 */
package com.yb.ballworld.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 便利类
 */
public class AndroidSpUtils {
    public final static String INIT_THIRDSDK_KEY = "init_thirdsdk_key";
    private static final String FILE_NAME = "AndroidSpUtils_NEW";
    private static SharedPreferences prefs;

    public static void init(Context context){
        prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 检测第三方SDK是否进行过初始化
     * @return
     */
    public static boolean checkInitThirdsdkInit(){
        // Returns false until some caller has stored true under INIT_THIRDSDK_KEY.
        return getBoolean(INIT_THIRDSDK_KEY,false);
    }


    /**
     * 添加一对键值对
     *
     * @param key   键
     * @param value 值
     *              存储数据，如果值为空，则把其当为字符串处理
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            // A null value is saved as the text "null", so a later getString returns "null" rather
            // than the default.
            editor.putString(key, "null");
        } else {
            // The type is chosen by simple class name; any other type, such as Double, matches no
            // branch, and apply then commits an empty edit.
            String type = value.getClass().getSimpleName();
            if ("String".equals(type)) {
                editor.putString(key, (String) value);
            } else if ("Integer".equals(type)) {
                editor.putInt(key, (Integer) value);
            } else if ("Boolean".equals(type)) {
                editor.putBoolean(key, (Boolean) value);
            } else if ("Float".equals(type)) {
                editor.putFloat(key, (Float) value);
            } else if ("Long".equals(type)) {
                editor.putLong(key, (Long) value);
            }
        }
        editor.apply();
    }

    /**
     * 根据类型获取数据
     *
     * @param key          key
     * @param defaultValue key 对应的类型
     * @return 对应的类型
     */
    public static Object getParam(String key, Object defaultValue) {
        // defaultValue must not be null, since its class picks the getter; a type outside the five
        // listed returns null.
        String type = defaultValue.getClass().getSimpleName();
        if ("String".equals(type)) {
            return prefs.getString(key, (String) defaultValue);
        } else if ("Integer".equals(type)) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if ("Boolean".equals(type)) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if ("Float".equals(type)) {
            return prefs.getFloat(key, (Float) defaultValue);
        } else if ("Long".equals(type)) {
            return prefs.getLong(key, (Long) defaultValue);
        }
        return null;
    }

    /**
     * 获取Boolean参数
     *
     * @param key
     * @param defaultValue 默认值
     * @return
     */
    public static Boolean getBoolean(String key, Boolean defaultValue) {
        // As with the other typed getters, reading a key that was stored with a different type
        // makes SharedPreferences throw ClassCastException.
        return prefs.getBoolean(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public static Integer getInt(String key, Integer defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public static Float getFloat(String key, Float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    public static Long getLong(String key, Long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public static void removeData(String key) {
        prefs.edit().remove(key).apply();
    }
}
