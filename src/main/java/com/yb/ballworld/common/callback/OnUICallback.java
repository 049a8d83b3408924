/*
 * Lets callers report results from any thread while subclasses handle them only on the main
 * thread. A call already on the main thread runs synchronously; any other is posted.
 */
package com.yb.ballworld.common.callback;

import android.os.Handler;
import android.os.Looper;

/**
 * onSuccess / onFailed 可在任意线程调用, 结果在主线程交给 onUISuccess / onUIFailed。
 */
public abstract class OnUICallback<T> implements ApiCallback<T> {

    /**
     * One static handler on the main looper serves all instances.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    @Override
    public void onSuccess(T data) {
        runOnUI(() -> onUISuccess(data));
    }

    @Override
    public void onFailed(int errCode, String errMsg) {
        runOnUI(() -> onUIFailed(errCode, errMsg));
    }

    public abstract void onUISuccess(T data);

    public abstract void onUIFailed(int errCode, String errMsg);

    private static void runOnUI(Runnable runnable) {
        // Running inline here keeps results in call order without an extra message-queue delay.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
