/*
 * Forwards each ErrorInfo, with the ScopeCallback from the constructor, to
 * LiveHttpApi.onHasRegisterGiftError.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class RegisterGiftErrorHandler implements OnError {
    /**
     * Handed unchanged to the static error method.
     */
    private final ScopeCallback callback;

    public RegisterGiftErrorHandler(ScopeCallback callback) {
        this.callback = callback;
    }


    @Override
    public void accept(Throwable throwable) throws Exception {
        // Behaviour is identical to the inherited OnError default.
        OnError.super.accept(throwable);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        LiveHttpApi.onHasRegisterGiftError(this.callback, errorInfo);
    }
}
