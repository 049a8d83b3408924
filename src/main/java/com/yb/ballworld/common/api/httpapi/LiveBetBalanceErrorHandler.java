/*
 * Hands each ErrorInfo, plus the ScopeCallback given at construction, to
 * LiveHttpApi.onGetLiveBetBalanceError.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class LiveBetBalanceErrorHandler implements OnError {
    /**
     * Carried through to the static error method unchanged.
     */
    private final ScopeCallback callback;

    public LiveBetBalanceErrorHandler(ScopeCallback callback) {
        this.callback = callback;
    }


    @Override
    public void accept(Throwable throwable) throws Exception {
        // Calls the OnError default, so overriding changes no behaviour here.
        OnError.super.accept(throwable);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        LiveHttpApi.onGetLiveBetBalanceError(this.callback, errorInfo);
    }
}
