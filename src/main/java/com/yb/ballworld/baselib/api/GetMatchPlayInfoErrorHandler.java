/*
 * Sends each ErrorInfo reported through OnError to MatchHttpApi.onGetMatchPlayInfoError with the
 * ScopeCallback held since construction; the handler has no other state.
 */
package com.yb.ballworld.baselib.api;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class GetMatchPlayInfoErrorHandler implements OnError {
    private final ScopeCallback callback;

    public GetMatchPlayInfoErrorHandler(ScopeCallback scopeCallback) {
        this.callback = scopeCallback;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Both arguments are passed through untouched, so any handling of the error lives in
        // MatchHttpApi.
        MatchHttpApi.onGetMatchPlayInfoError(this.callback, errorInfo);
    }
}
