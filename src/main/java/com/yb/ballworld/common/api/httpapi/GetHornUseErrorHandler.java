/*
 * Implements OnError by passing each ErrorInfo, together with the LifecycleCallback captured at
 * construction, to LiveHttpApi.onGetHornUseError.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class GetHornUseErrorHandler implements OnError {
    /**
     * Assigned once, so every error this instance forwards reaches it.
     */
    private final LifecycleCallback callback;

    public GetHornUseErrorHandler(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        LiveHttpApi.onGetHornUseError(callback, errorInfo);
    }
}
