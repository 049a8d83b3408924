/*
 * Passes each ErrorInfo from OnError to MatchHttpApi.onSaveMatchLibFollowError, along with the
 * ScopeCallback given at construction; the callback is the only state held.
 */
package com.yb.ballworld.baselib.api;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class SaveMatchLibFollowErrorHandler implements OnError {
    private final ScopeCallback callback;

    public SaveMatchLibFollowErrorHandler(ScopeCallback scopeCallback) {
        this.callback = scopeCallback;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // No checks or changes happen here; the callback and error go on exactly as received.
        MatchHttpApi.onSaveMatchLibFollowError(this.callback, errorInfo);
    }
}
