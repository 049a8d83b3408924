/*
 * Forwards every ErrorInfo passed to this OnError on to UserHttpApi.onGetUserNameStatusError,
 * together with the LifecycleCallback held since construction.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class GetUserNameStatusErrorHandler implements OnError {
    /**
     * Stored as given and never reassigned, so every error goes to this same callback.
     */
    private final LifecycleCallback callback;

    public GetUserNameStatusErrorHandler(LifecycleCallback lifecycleCallback) {
        this.callback = lifecycleCallback;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.onGetUserNameStatusError(this.callback, errorInfo);
    }
}
