/*
 * Connects OnError to MatchHttpApi.onGetBasketballTeamStatError, passing every ErrorInfo along
 * with the ScopeCallback held since construction; that callback is the only state in the handler.
 */
package com.yb.ballworld.baselib.api;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class GetBasketballTeamStatErrorHandler implements OnError {
    private final ScopeCallback callback;

    public GetBasketballTeamStatErrorHandler(ScopeCallback scopeCallback) {
        this.callback = scopeCallback;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Neither the callback nor the ErrorInfo is inspected or changed before being handed on.
        MatchHttpApi.onGetBasketballTeamStatError(this.callback, errorInfo);
    }
}
