/*
 * Null-safe helpers: isEmpty treats null like an empty collection, and fitEmpty turns null into
 * empty text.
 */
package com.yb.ballworld.common.utils;

import java.util.Collection;

/**
 * 常用判空
 */
public class CommondUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * null 变为空串
     */
    public static String fitEmpty(String str) {
        return str == null ? "" : str;
    }
}
