/*
 * Implements OnError by forwarding each ErrorInfo, with a ScopeCallback held since construction,
 * to LiveHttpApi.onJoinLuckyPkgError.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class JoinLuckyPkgErrorHandler implements OnError {
    /**
     * Assigned only in the constructor and never replaced afterwards.
     */
    private final ScopeCallback callback;

    public JoinLuckyPkgErrorHandler(ScopeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        LiveHttpApi.onJoinLuckyPkgError(callback, errorInfo);
    }
}
