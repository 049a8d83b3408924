/*
 * Forwards each ErrorInfo reported through OnError to MatchHttpApi.onQueryOddsBookError, together
 * with the callback stored at construction; unlike the sibling handlers, that callback is a
 * LifecycleCallback rather than a ScopeCallback.
 */
package com.yb.ballworld.baselib.api;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class QueryOddsBookErrorHandler implements OnError {
    private final LifecycleCallback callback;

    public QueryOddsBookErrorHandler(LifecycleCallback lifecycleCallback) {
        this.callback = lifecycleCallback;
    }

    /**
     * accept uses the OnError default; only onError is specific to this handler.
     */
    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // The callback type must match the LifecycleCallback parameter of onQueryOddsBookError, so
        // this handler cannot take a ScopeCallback.
        MatchHttpApi.onQueryOddsBookError(this.callback, errorInfo);
    }
}
