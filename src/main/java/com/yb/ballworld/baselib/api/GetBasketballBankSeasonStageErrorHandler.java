/*
 * Forwards each ErrorInfo reported through OnError to
 * MatchHttpApi.onGetBasketballBankSeasonStageError, together with the ScopeCallback given at
 * construction; the callback is the handler's only state.
 */
package com.yb.ballworld.baselib.api;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class GetBasketballBankSeasonStageErrorHandler implements OnError {
    private final ScopeCallback callback;

    public GetBasketballBankSeasonStageErrorHandler(ScopeCallback scopeCallback) {
        this.callback = scopeCallback;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // The handler adds no logic of its own; what the error does to the callback is decided
        // inside MatchHttpApi.
        MatchHttpApi.onGetBasketballBankSeasonStageError(this.callback, errorInfo);
    }
}
