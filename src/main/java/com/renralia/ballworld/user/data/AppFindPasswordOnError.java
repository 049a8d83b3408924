/*
 * Adapts an OnError failure into a call on UserHttpApi, carrying along the LifecycleCallback
 * captured when the handler was built.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class AppFindPasswordOnError implements OnError {
    /**
     * Set once in the constructor, so one instance serves one caller's callback.
     */
    private final LifecycleCallback callback;

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Keeps the interface's default accept behaviour; the override adds nothing of its own.
        OnError.super.accept(throwable);
    }

    public AppFindPasswordOnError(LifecycleCallback lifecycleCallback) {
        this.callback = lifecycleCallback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Forwards callback and error unchanged to UserHttpApi.onAppFindPasswordLifecycleError, where
        // failure handling for password recovery lives.
        UserHttpApi.onAppFindPasswordLifecycleError(this.callback, errorInfo);
    }
}
