/*
 * Relays each ErrorInfo and the ScopeCallback held since construction to
 * LiveHttpApi.onGetUnreadNotificationListError for reporting.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class UnreadNotificationListErrorHandler implements OnError {
    /**
     * Final, so every error goes to the same caller.
     */
    private final ScopeCallback callback;

    public UnreadNotificationListErrorHandler(ScopeCallback callback) {
        this.callback = callback;
    }


    @Override
    public void accept(Throwable throwable) throws Exception {
        // Adds no behaviour beyond the OnError default.
        OnError.super.accept(throwable);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        LiveHttpApi.onGetUnreadNotificationListError(this.callback, errorInfo);
    }
}
