/*
 * Treats a null collection and an empty one alike, returning true for both.
 */
package com.yb.ballworld.common.utils;

import java.util.Collection;

public class CollectionUtils {

    public static boolean isNullOrEmpty(Collection collection){
        return collection == null || collection.isEmpty();
    }
}
