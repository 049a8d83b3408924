// Stand-in for the NetEase NIM SDK's pending request (SDK not served): the stand-in answers at once,
// so the result is kept until setCallback hands it over on the main thread.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

public class AbortableFuture<T> {
    private final T result;
    private final int code;
    private boolean aborted;

    private AbortableFuture(T result, int code) {
        this.result = result;
        this.code = code;
    }

    public static <T> AbortableFuture<T> success(T result) {
        return new AbortableFuture<>(result, 200);
    }

    public static <T> AbortableFuture<T> failed(int code) {
        return new AbortableFuture<>(null, code);
    }

    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (aborted) {
                return;
            }
            if (code == 200) {
                callback.onSuccess(result);
            } else {
                callback.onFailed(code);
            }
        });
    }

    public boolean abort() {
        aborted = true;
        return true;
    }
}
