package com.yb.ballworld.baselib.api;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

/**
 * Binds the ScopeCallback for getMatchPlayPlaceInfo once; each handler reports errors to exactly
 * the callback it was built with.
 */
public final class GetMatchPlayPlaceInfoErrorHandler implements OnError {
    private final ScopeCallback callback;

    public GetMatchPlayPlaceInfoErrorHandler(ScopeCallback scopeCallback) {
        this.callback = scopeCallback;
    }

    /**
     * accept defers to the interface default; onError is the only part specific to
     * this handler.
     */
    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        MatchHttpApi.onGetMatchPlayPlaceInfoError(this.callback, errorInfo);
    }
}
