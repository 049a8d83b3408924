/*
 * Implements OnError by forwarding each ErrorInfo, with a ScopeCallback held since construction,
 * to LiveHttpApi.onCommitBetError.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class CommitBetErrorHandler implements OnError {
    private final ScopeCallback callback;

    public CommitBetErrorHandler(ScopeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Every error handled here goes to that single stored callback.
        LiveHttpApi.onCommitBetError(callback, errorInfo);
    }
}
