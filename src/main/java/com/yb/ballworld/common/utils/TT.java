/*
 * Measures elapsed wall-clock time in milliseconds: getTime gives a start stamp, getDiff returns
 * the time since it, and print logs that value through Logan under tag.
 */
package com.yb.ballworld.common.utils;

import com.scorenet.sncomponent.loglib.Logan;

public class TT {
    public static long getTime() {
       return System.currentTimeMillis();
    }

    public static long getDiff(long old) {
        return System.currentTimeMillis() - old;
    }

    public static void print(String tag,long old) {
        Logan.w3(tag,System.currentTimeMillis() - old);
    }
}
