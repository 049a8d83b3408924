/*
 * Wraps a ScopeCallback as an OnError whose failures go, together with that callback, to
 * BaseHttpApi.onRequestScopeError.
 */
package com.yb.ballworld.common.api;

import com.yb.ballworld.common.callback.ScopeCallback;

public final class RequestScopeErrorHandler implements OnError {
    private final ScopeCallback callback;

    public RequestScopeErrorHandler(ScopeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        BaseHttpApi.onRequestScopeError(callback, errorInfo);
    }
}
