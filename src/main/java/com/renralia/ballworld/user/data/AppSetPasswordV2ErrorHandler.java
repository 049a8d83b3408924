/*
 * Passes a failed request's error details on to UserHttpApi's v2 static handler, along with the
 * callback captured at construction. It keeps no state beyond that callback.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

/**
 * Error handler for the v2 appSetPassword, paired with UserHttpApi.onAppSetPasswordV2Error;
 * AppSetPasswordErrorHandler serves the first overload.
 */
public final class AppSetPasswordV2ErrorHandler implements OnError {
    /**
     * Final and set only in the constructor, so one instance reports to exactly one callback.
     */
    private final LifecycleCallback callback;

    public AppSetPasswordV2ErrorHandler(LifecycleCallback lifecycleCallback) {
        this.callback = lifecycleCallback;
    }

    /**
     * Leaves throwable handling to OnError's default. Only onError is overridden.
     */
    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.onAppSetPasswordV2Error(this.callback, errorInfo);
    }
}
