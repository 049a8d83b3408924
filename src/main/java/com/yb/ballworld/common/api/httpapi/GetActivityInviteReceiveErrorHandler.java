/*
 * Implements OnError by passing each ErrorInfo, together with the LifecycleCallback captured at
 * construction, to LiveHttpApi.onGetActivityInviteReceiveError.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class GetActivityInviteReceiveErrorHandler implements OnError {
    /**
     * Final, so the same callback receives every error this instance forwards.
     */
    private final LifecycleCallback callback;

    public GetActivityInviteReceiveErrorHandler(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        LiveHttpApi.onGetActivityInviteReceiveError(callback, errorInfo);
    }
}
