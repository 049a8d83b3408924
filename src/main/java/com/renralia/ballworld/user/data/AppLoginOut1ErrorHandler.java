/*
 * Adapts OnError so that each reported ErrorInfo goes to UserHttpApi.onAppLoginOut1Error, together
 * with the LifecycleCallback captured when the handler was built.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class AppLoginOut1ErrorHandler implements OnError {
    /**
     * Fixed at construction and passed along unchanged on every error.
     */
    private final LifecycleCallback callback;

    public AppLoginOut1ErrorHandler(LifecycleCallback lifecycleCallback) {
        this.callback = lifecycleCallback;
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        UserHttpApi.onAppLoginOut1Error(this.callback, errorInfo);
    }
}
