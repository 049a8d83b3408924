/*
 * Sends every ErrorInfo received by this OnError to UserHttpApi.onUserMessageFindHasError,
 * together with the LifecycleCallback stored when the handler was made.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class UserMessageFindHasErrorHandler implements OnError {
    private final LifecycleCallback callback;

    public UserMessageFindHasErrorHandler(LifecycleCallback lifecycleCallback) {
        this.callback = lifecycleCallback;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    /**
     * Adds no handling of its own; it only pairs the ErrorInfo with the stored callback and
     * delegates to UserHttpApi.
     */
    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.onUserMessageFindHasError(this.callback, errorInfo);
    }
}
