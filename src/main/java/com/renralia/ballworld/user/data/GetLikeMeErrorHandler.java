/*
 * Forwards OnError notifications to UserHttpApi.handleGetLikeMeError together with the ApiCallback
 * given at construction.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class GetLikeMeErrorHandler implements OnError {
    /**
     * Immutable reference, fixed for this handler's lifetime and passed on with every error.
     */
    private final ApiCallback callback;

    public GetLikeMeErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.handleGetLikeMeError(this.callback, errorInfo);
    }
}
