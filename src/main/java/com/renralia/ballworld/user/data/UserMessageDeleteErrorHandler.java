/*
 * Adapts OnError so that each ErrorInfo is sent to UserHttpApi.onUserMessageDeleteError, along
 * with the LifecycleCallback captured when the handler was created.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class UserMessageDeleteErrorHandler implements OnError {
    /**
     * Set once in the constructor and handed over unchanged with every error.
     */
    private final LifecycleCallback callback;

    public UserMessageDeleteErrorHandler(LifecycleCallback lifecycleCallback) {
        this.callback = lifecycleCallback;
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        UserHttpApi.onUserMessageDeleteError(this.callback, errorInfo);
    }
}
