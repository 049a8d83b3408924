/*
 * Adapts OnError so that each ErrorInfo it receives is handed, together with the ScopeCallback
 * supplied at construction, to MatchHttpApi.onGetBasketballBankBestError; the callback is the only
 * state the handler holds.
 */
package com.yb.ballworld.baselib.api;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class GetBasketballBankBestErrorHandler implements OnError {
    private final ScopeCallback callback;

    public GetBasketballBankBestErrorHandler(ScopeCallback scopeCallback) {
        this.callback = scopeCallback;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // The callback is not checked for null here, so whatever was passed to the constructor
        // reaches MatchHttpApi as is.
        MatchHttpApi.onGetBasketballBankBestError(this.callback, errorInfo);
    }
}
