/*
 * Holds an ApiCallback and, when OnError reports a failure, passes that callback with the
 * ErrorInfo to a static UserHttpApi handler.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class AppLoginOnError implements OnError {
    private final ApiCallback callback;

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    public AppLoginOnError(ApiCallback apiCallback) {
        // Stored exactly as passed in, with no null check; a null callback reaches UserHttpApi
        // unchanged.
        this.callback = apiCallback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Forwards to UserHttpApi.onAppLoginError, which holds the actual failure handling for
        // login.
        UserHttpApi.onAppLoginError(this.callback, errorInfo);
    }
}
