/*
 * Keeps a LifecycleCallback and hands it, with each ErrorInfo delivered to onError, to a static
 * method on UserHttpApi.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class GetUserMessageListOnError implements OnError {
    /**
     * Stays the same for every error this handler forwards, since it is final and set only in the
     * constructor.
     */
    private final LifecycleCallback callback;

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    public GetUserMessageListOnError(LifecycleCallback lifecycleCallback) {
        this.callback = lifecycleCallback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Delegates to UserHttpApi.onGetUserMessageListError; changes to failure behaviour for
        // message lists belong there.
        UserHttpApi.onGetUserMessageListError(this.callback, errorInfo);
    }
}
