/*
 * Passes a failed request's error details on to a static handler in UserHttpApi, along with the
 * callback captured at construction. The handler keeps no state beyond that one callback.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

/**
 * Error handler for the first appSetPassword, paired with UserHttpApi.onAppSetPasswordError; the v2
 * overload uses AppSetPasswordV2ErrorHandler.
 */
public final class AppSetPasswordErrorHandler implements OnError {
    /**
     * Set once in the constructor, so every error this handler sees goes to the same callback.
     */
    private final LifecycleCallback callback;

    public AppSetPasswordErrorHandler(LifecycleCallback lifecycleCallback) {
        this.callback = lifecycleCallback;
    }

    /**
     * Keeps OnError's default handling of the raw throwable. Only onError is specialised here.
     */
    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.onAppSetPasswordError(this.callback, errorInfo);
    }
}
