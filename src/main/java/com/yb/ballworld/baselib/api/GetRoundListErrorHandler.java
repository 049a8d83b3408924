/*
 * Routes OnError reports to MatchHttpApi.onGetRoundListError, pairing each ErrorInfo with the
 * ScopeCallback supplied when the handler was built; no state beyond that callback is kept.
 */
package com.yb.ballworld.baselib.api;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class GetRoundListErrorHandler implements OnError {
    private final ScopeCallback callback;

    public GetRoundListErrorHandler(ScopeCallback scopeCallback) {
        this.callback = scopeCallback;
    }

    /**
     * accept defers to the OnError default; onError carries the behaviour specific
     * to this handler.
     */
    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // The callback is reused for every error and is not checked for null before being handed
        // on.
        MatchHttpApi.onGetRoundListError(this.callback, errorInfo);
    }
}
