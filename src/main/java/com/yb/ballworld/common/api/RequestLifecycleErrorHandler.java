/*
 * Lets a LifecycleCallback receive errors through OnError: each failure is handed, with that
 * callback, to BaseHttpApi.onRequestLifecycleError.
 */
package com.yb.ballworld.common.api;

import com.yb.ballworld.common.callback.LifecycleCallback;

public final class RequestLifecycleErrorHandler implements OnError {
    private final LifecycleCallback callback;

    public RequestLifecycleErrorHandler(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        BaseHttpApi.onRequestLifecycleError(callback, errorInfo);
    }
}
