/*
 * Implements OnError by forwarding each ErrorInfo, with a ScopeCallback held since construction,
 * to LiveHttpApi.onGetAttentionsListError.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class GetAttentionsListErrorHandler implements OnError {
    private final ScopeCallback callback;

    public GetAttentionsListErrorHandler(ScopeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // LiveHttpApi does the handling; this class only pairs the error with its callback.
        LiveHttpApi.onGetAttentionsListError(callback, errorInfo);
    }
}
