/*
 * Hands each ErrorInfo received by this OnError to UserHttpApi.onUnregisterError, together with
 * the ApiCallback captured at construction.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class UnregisterErrorHandler implements OnError {
    /**
     * Set once and never changed, so all errors through this instance reach the same callback.
     */
    private final ApiCallback callback;

    public UnregisterErrorHandler(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.onUnregisterError(this.callback, errorInfo);
    }
}
