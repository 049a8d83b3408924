/*
 * Holds the caller's LifecycleCallback for the life of the object and, on failure, passes it with
 * the ErrorInfo to UserHttpApi.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class GetUserIconListOnError implements OnError {
    private final LifecycleCallback callback;

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    public GetUserIconListOnError(LifecycleCallback lifecycleCallback) {
        // Assigned once; no copy or check is made, so the same reference reaches UserHttpApi.
        this.callback = lifecycleCallback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Delegates entirely to UserHttpApi.onGetUserIconListError with the stored callback,
        // so behaviour changes belong there.
        UserHttpApi.onGetUserIconListError(this.callback, errorInfo);
    }
}
