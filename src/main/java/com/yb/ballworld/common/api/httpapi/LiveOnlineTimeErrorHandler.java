/*
 * Forwards errors and the ScopeCallback held since construction to
 * LiveHttpApi.onGetLiveOnlineTimeError.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class LiveOnlineTimeErrorHandler implements OnError {
    /**
     * Passed on unchanged each time onError runs.
     */
    private final ScopeCallback callback;

    public LiveOnlineTimeErrorHandler(ScopeCallback callback) {
        this.callback = callback;
    }


    @Override
    public void accept(Throwable throwable) throws Exception {
        // Defers to the interface default implementation of accept.
        OnError.super.accept(throwable);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        LiveHttpApi.onGetLiveOnlineTimeError(this.callback, errorInfo);
    }
}
