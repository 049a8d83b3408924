/*
 * Delegates OnError events to UserHttpApi.handleGetAuthCodeError, passing along the ApiCallback
 * held since construction.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class GetAuthCodeErrorHandler implements OnError {
    private final ApiCallback callback;

    public GetAuthCodeErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    /**
     * Nothing is done locally; all handling lives in the static method.
     */
    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.handleGetAuthCodeError(this.callback, errorInfo);
    }
}
