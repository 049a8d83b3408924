/*
 * Carries a ScopeCallback into an OnError, and each error is forwarded with it to
 * BaseHttpApi.onRequestListScopeError.
 */
package com.yb.ballworld.common.api;

import com.yb.ballworld.common.callback.ScopeCallback;

public final class RequestListScopeErrorHandler implements OnError {
    private final ScopeCallback callback;

    public RequestListScopeErrorHandler(ScopeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        BaseHttpApi.onRequestListScopeError(callback, errorInfo);
    }
}
