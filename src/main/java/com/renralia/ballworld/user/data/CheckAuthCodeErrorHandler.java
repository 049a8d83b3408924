/*
 * Routes failures reported through OnError to UserHttpApi.handleCheckAuthCodeError, paired with a
 * constructor-supplied ApiCallback.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class CheckAuthCodeErrorHandler implements OnError {
    private final ApiCallback callback;

    public CheckAuthCodeErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    /**
     * Pure delegation: the error object and the callback are passed through unchanged.
     */
    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.handleCheckAuthCodeError(this.callback, errorInfo);
    }
}
