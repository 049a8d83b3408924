/*
 * Turns an OnError failure into a call to BaseHttpApi.onEchatUrlApiError, passing the ApiCallback
 * fixed at construction and the error info unchanged.
 */
package com.yb.ballworld.common.api;

import com.yb.ballworld.common.callback.ApiCallback;

public final class EchatUrlApiErrorHandler implements OnError {
    private final ApiCallback callback;

    public EchatUrlApiErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        BaseHttpApi.onEchatUrlApiError(callback, errorInfo);
    }
}
