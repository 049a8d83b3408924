/*
 * Passes every ErrorInfo reaching this OnError on to UserHttpApi.onUpdateMessageReadError,
 * together with the ApiCallback supplied at construction.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class UpdateMessageReadErrorHandler implements OnError {
    private final ApiCallback callback;

    public UpdateMessageReadErrorHandler(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    /**
     * Restates OnError's default accept without change, so Throwable handling comes entirely from
     * the interface.
     */
    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.onUpdateMessageReadError(this.callback, errorInfo);
    }
}
