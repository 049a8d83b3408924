/*
 * Forwards failures and the LifecycleCallback supplied at construction to
 * LiveHttpApi.onUserPropError.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class UserPropErrorHandler implements OnError {
    /**
     * Kept for this handler's lifetime and passed on each error.
     */
    private final LifecycleCallback callback;

    public UserPropErrorHandler(LifecycleCallback callback) {
        this.callback = callback;
    }


    @Override
    public void accept(Throwable throwable) throws Exception {
        // Defers entirely to the OnError default implementation.
        OnError.super.accept(throwable);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        LiveHttpApi.onUserPropError(this.callback, errorInfo);
    }
}
