/*
 * Connects OnError to UserHttpApi.handleFollow4H5Error, using a LifecycleCallback rather than an
 * ApiCallback, captured when constructed.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class Follow4H5ErrorHandler implements OnError {
    private final LifecycleCallback callback;

    public Follow4H5ErrorHandler(LifecycleCallback callback) {
        this.callback = callback;
    }

    /**
     * Every invocation forwards the error and that callback in one static call.
     */
    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.handleFollow4H5Error(this.callback, errorInfo);
    }
}
