/*
 * Implements OnError by forwarding each ErrorInfo, with a ScopeCallback held since construction,
 * to LiveHttpApi.onGetRookieListError.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class GetRookieListErrorHandler implements OnError {
    private final ScopeCallback callback;

    public GetRookieListErrorHandler(ScopeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // The same stored callback accompanies every error passed along here.
        LiveHttpApi.onGetRookieListError(callback, errorInfo);
    }
}
