/*
 * Wraps an ApiCallback so OnError notifications are handed to UserHttpApi.handleGetCurAmountError.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class CurAmountErrorHandler implements OnError {
    /**
     * Final and set once, so this handler always reports with the same callback.
     */
    private final ApiCallback callback;

    public CurAmountErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.handleGetCurAmountError(this.callback, errorInfo);
    }
}
