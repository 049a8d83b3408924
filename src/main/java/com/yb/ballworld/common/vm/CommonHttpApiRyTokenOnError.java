/*
 * Adapts an ApiCallback to OnError: the callback is captured at construction, and each reported
 * error is handed, together with it, to CommonHttpApi's onGetRyTokenError.
 */
package com.yb.ballworld.common.vm;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class CommonHttpApiRyTokenOnError implements OnError {
    private final ApiCallback callback;

    public CommonHttpApiRyTokenOnError(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        CommonHttpApi.onGetRyTokenError(this.callback, errorInfo);
    }
}
