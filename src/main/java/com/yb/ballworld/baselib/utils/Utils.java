package com.yb.ballworld.baselib.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 通用回调与线程切换
 */
public class Utils {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 在主线程执行；已在主线程时直接执行
     */
    public static void runOnUiThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * 单参数回调；调用方说明回调所在线程
     */
    public interface Callback<T> {
        void onCall(T data);
    }
}
