/*
 * Relays each OnError report to MatchHttpApi.onGetMatchDataError, passing the ErrorInfo with the
 * ScopeCallback given to the constructor; the handler stores nothing else.
 */
package com.yb.ballworld.baselib.api;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class GetMatchDataErrorHandler implements OnError {
    private final ScopeCallback callback;

    public GetMatchDataErrorHandler(ScopeCallback scopeCallback) {
        this.callback = scopeCallback;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Pure forwarding step: no state changes here, and the callback goes on without a null
        // check.
        MatchHttpApi.onGetMatchDataError(this.callback, errorInfo);
    }
}
