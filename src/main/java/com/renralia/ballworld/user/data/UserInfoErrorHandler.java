/*
 * Wraps an ApiCallback as an OnError that delegates each failure to
 * UserHttpApi.handleGetUserInfoError.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class UserInfoErrorHandler implements OnError {
    private final ApiCallback callback;

    public UserInfoErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    /**
     * The stored callback goes first in the call, followed by the received error.
     */
    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.handleGetUserInfoError(this.callback, errorInfo);
    }
}
