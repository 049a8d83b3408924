/*
 * Adapts OnError so that each ErrorInfo is passed, with the ApiCallback held here, to
 * UserHttpApi.onGetUserActiveListError.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class GetUserActiveListErrorHandler implements OnError {
    /**
     * Stored once and reused for every error this handler sees.
     */
    private final ApiCallback callback;

    public GetUserActiveListErrorHandler(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        UserHttpApi.onGetUserActiveListError(this.callback, errorInfo);
    }
}
