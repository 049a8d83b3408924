/*
 * Wraps a single static Gson, so every caller shares the same serializer settings. The Type
 * overload of fromJson handles generic targets such as lists, which a Class cannot express.
 */
package com.yb.ballworld.baselib.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson 的 JSON 读写; Java 里静态调用, Kotlin 里经 INSTANCE 调用。
 */
public class JsonUtils {
    public static final JsonUtils INSTANCE = new JsonUtils();

    private static final Gson GSON = new Gson();

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
