/*
 * Routes each ErrorInfo that reaches this OnError to UserHttpApi.onAppFindPasswordError, passing
 * along the ApiCallback supplied at construction.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class AppFindPasswordErrorHandler implements OnError {
    /**
     * Final and assigned once, so every error this handler receives goes to the same callback.
     */
    private final ApiCallback callback;

    public AppFindPasswordErrorHandler(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.onAppFindPasswordError(this.callback, errorInfo);
    }
}
