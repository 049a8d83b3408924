/*
 * Implements OnError by delegating to UserHttpApi.handleAppRegistDoneError, carrying an
 * ApiCallback fixed at construction.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class AppRegistDoneErrorHandler implements OnError {
    private final ApiCallback callback;

    public AppRegistDoneErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    /**
     * Holds no state besides the callback, so one instance can handle repeated failures.
     */
    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.handleAppRegistDoneError(this.callback, errorInfo);
    }
}
