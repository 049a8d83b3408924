/*
 * Implements OnError by forwarding each ErrorInfo, with a ScopeCallback held since construction,
 * to LiveHttpApi.onGetHornDataError.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class GetHornDataErrorHandler implements OnError {
    private final ScopeCallback callback;

    public GetHornDataErrorHandler(ScopeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // The stored callback is passed along unchanged with each error.
        LiveHttpApi.onGetHornDataError(callback, errorInfo);
    }
}
