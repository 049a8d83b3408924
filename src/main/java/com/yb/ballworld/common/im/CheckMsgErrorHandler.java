package com.yb.ballworld.common.im;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

/**
 * Error callback that passes its stored ScopeCallback and the ErrorInfo on to
 * ImHttpApi.onCheckMsgError.
 */
public final class CheckMsgErrorHandler implements OnError {
    private final ScopeCallback callback;

    public CheckMsgErrorHandler(ScopeCallback scopeCallback) {
        callback = scopeCallback;
    }

    public final void onError(ErrorInfo errorInfo) {
        ImHttpApi.onCheckMsgError(callback, errorInfo);
    }
}
