/*
 * Wraps Gson for turning objects into JSON and JSON back into objects, lists and maps. Most
 * methods share one Gson created in the static initializer. Errors in toJsonStr, jsonToObject and
 * jsonToList are printed and give null or the list built so far. jsonToListMaps and jsonToMap let
 * parse errors propagate.
 */
package com.yb.ballworld.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * json转换工具类
 */
public class JsonUtil {

    /**
     * Created when the class loads, so the null checks below always find an instance.
     */
    private static Gson gson = null;

    static {
        if (gson == null) {
            gson = new Gson();
        }
    }

    private JsonUtil() {
    }

    /**
     * 转成json
     */
    public static String toJsonStr(Object object) {
        // Returns null if serialization throws; the exception is only printed.
        String gsonStr = null;
        try {
            if (gson != null) {
                gsonStr = gson.toJson(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gsonStr;
    }

    /**
     * 转成bean
     */
    public static <T> T jsonToObject(String gsonString, Class<T> cls) {
        // Malformed JSON gives null, as does null or empty input from Gson itself.
        T t = null;
        try {
            if (gson != null) {
                t = gson.fromJson(gsonString, cls);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 转成list中有数组
     */
    public static <T> List<T> jsonToList(String gsonString, Class<T> cls) {
        // Uses its own Gson and parses the whole text as a JSON array, converting each element to
        // cls. A syntax error in the text gives an empty list, and an element that cannot become
        // cls stops the loop with the earlier elements kept. Valid JSON that is not an array
        // throws IllegalStateException, which is not caught here.
        Gson gson = new Gson();
        List<T> list = new ArrayList<>();
        try {
            JsonArray array = new JsonParser().parse(gsonString).getAsJsonArray();
            for (final JsonElement elem : array) {
                list.add(gson.fromJson(elem, cls));
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 转成list中有带泛型的map
     */
    public static <T> List<Map<String, T>> jsonToListMaps(String gsonString) {
        List<Map<String, T>> list = null;
        if (gson != null) {
            list = gson.fromJson(gsonString, new TypeToken<List<Map<String, T>>>() {
            }.getType());
        }
        return list;
    }

    /**
     * 转成带泛型的map
     */
    public static <T> Map<String, T> jsonToMap(String gsonString) {
        Map<String, T> map = null;
        if (gson != null) {
            map = gson.fromJson(gsonString, new TypeToken<Map<String, T>>() {
            }.getType());
        }
        return map;
    }

}
