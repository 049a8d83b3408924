/*
 * Implements OnError by forwarding each ErrorInfo, with a ScopeCallback held since construction,
 * to LiveHttpApi.onGetLuckyBoxsError.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class GetLuckyBoxsErrorHandler implements OnError {
    /**
     * Set once in the constructor and reused for every forwarded error.
     */
    private final ScopeCallback callback;

    public GetLuckyBoxsErrorHandler(ScopeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        LiveHttpApi.onGetLuckyBoxsError(callback, errorInfo);
    }
}
