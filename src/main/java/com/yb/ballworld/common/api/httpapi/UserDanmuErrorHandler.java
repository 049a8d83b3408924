/*
 * Sends each ErrorInfo, paired with the LifecycleCallback from the constructor, to
 * LiveHttpApi.onUserDanmuError.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class UserDanmuErrorHandler implements OnError {
    /**
     * Given to the static error method on every error.
     */
    private final LifecycleCallback callback;

    public UserDanmuErrorHandler(LifecycleCallback callback) {
        this.callback = callback;
    }


    @Override
    public void accept(Throwable throwable) throws Exception {
        // Calls the inherited OnError default accept only.
        OnError.super.accept(throwable);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        LiveHttpApi.onUserDanmuError(this.callback, errorInfo);
    }
}
