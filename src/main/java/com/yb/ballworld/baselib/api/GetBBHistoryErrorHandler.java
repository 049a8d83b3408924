package com.yb.ballworld.baselib.api;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

/**
 * Captures the ScopeCallback for getBBHistory; it is final, so each instance reports to a single
 * fixed caller.
 */
public final class GetBBHistoryErrorHandler implements OnError {
    private final ScopeCallback callback;

    public GetBBHistoryErrorHandler(ScopeCallback scopeCallback) {
        this.callback = scopeCallback;
    }

    /**
     * Left to the shared OnError default, like the overload below; onError is the specific part.
     */
    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        MatchHttpApi.onGetBBHistoryError(this.callback, errorInfo);
    }
}
