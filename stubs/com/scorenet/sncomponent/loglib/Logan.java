// Stand-in for the maker's Logan logging fork com.scorenet.sncomponent.loglib (not served by any registry): every
// call goes to android.util.Log. With two or more arguments the first is the tag; a Throwable argument is logged
// with its stack trace. The numbered variants (d0, i0, i2, w1..w5, e4) are the fork's channels: same levels.
package com.scorenet.sncomponent.loglib;

import android.util.Log;

public final class Logan {
    private static final String TAG = "Logan";

    private Logan() {
    }

    private static void log(int priority, Object... args) {
        if (args == null || args.length == 0) {
            return;
        }
        String tag = TAG;
        int start = 0;
        if (args.length > 1 && args[0] instanceof String) {
            tag = (String) args[0];
            start = 1;
        }
        StringBuilder msg = new StringBuilder();
        Throwable error = null;
        for (int i = start; i < args.length; i++) {
            if (args[i] instanceof Throwable && error == null) {
                error = (Throwable) args[i];
                continue;
            }
            if (msg.length() > 0) {
                msg.append(' ');
            }
            msg.append(args[i]);
        }
        if (error != null) {
            msg.append('\n').append(Log.getStackTraceString(error));
        }
        Log.println(priority, tag, msg.toString());
    }

    public static void v(Object... args) {
        log(Log.VERBOSE, args);
    }

    public static void d(Object... args) {
        log(Log.DEBUG, args);
    }

    public static void d0(Object... args) {
        log(Log.DEBUG, args);
    }

    public static void i(Object... args) {
        log(Log.INFO, args);
    }

    public static void i0(Object... args) {
        log(Log.INFO, args);
    }

    public static void i2(Object... args) {
        log(Log.INFO, args);
    }

    public static void w(Object... args) {
        log(Log.WARN, args);
    }

    public static void w1(Object... args) {
        log(Log.WARN, args);
    }

    public static void w2(Object... args) {
        log(Log.WARN, args);
    }

    public static void w3(Object... args) {
        log(Log.WARN, args);
    }

    public static void w4(Object... args) {
        log(Log.WARN, args);
    }

    public static void w5(Object... args) {
        log(Log.WARN, args);
    }

    public static void e(Object... args) {
        log(Log.ERROR, args);
    }

    public static void e4(Object... args) {
        log(Log.ERROR, args);
    }
}
