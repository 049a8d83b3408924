/*
 * Implements OnError by forwarding each ErrorInfo, with a ScopeCallback held since construction,
 * to LiveHttpApi.onGetMatchInfosError.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class GetMatchInfosErrorHandler implements OnError {
    private final ScopeCallback callback;

    public GetMatchInfosErrorHandler(ScopeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Forwards unchanged; any handling of the error happens in LiveHttpApi.
        LiveHttpApi.onGetMatchInfosError(callback, errorInfo);
    }
}
