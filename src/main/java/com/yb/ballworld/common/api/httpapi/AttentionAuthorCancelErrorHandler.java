/*
 * Implements OnError by passing each received ErrorInfo, along with a LifecycleCallback captured
 * at construction, to LiveHttpApi.onAttentionAuthorCancelError.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class AttentionAuthorCancelErrorHandler implements OnError {
    private final LifecycleCallback callback;

    public AttentionAuthorCancelErrorHandler(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Every error this instance receives reaches that same callback.
        LiveHttpApi.onAttentionAuthorCancelError(callback, errorInfo);
    }
}
