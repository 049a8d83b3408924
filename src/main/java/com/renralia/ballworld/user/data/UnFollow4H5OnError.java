/*
 * Keeps a LifecycleCallback and passes it, together with each ErrorInfo reported to onError, to a
 * static UserHttpApi handler.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class UnFollow4H5OnError implements OnError {
    /**
     * Final; the constructor is its only writer.
     */
    private final LifecycleCallback callback;

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Behaviour is OnError's default; nothing is added here.
        OnError.super.accept(throwable);
    }

    public UnFollow4H5OnError(LifecycleCallback lifecycleCallback) {
        this.callback = lifecycleCallback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // All handling happens in UserHttpApi.onUnFollow4H5Error; this only forwards the
        // stored callback.
        UserHttpApi.onUnFollow4H5Error(this.callback, errorInfo);
    }
}
