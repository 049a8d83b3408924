/*
 * Routes each ErrorInfo and the LifecycleCallback captured at construction to
 * LiveHttpApi.onGetRoomMatchListError so the caller is informed.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class RoomMatchListErrorHandler implements OnError {
    /**
     * Stored once and passed on for every error.
     */
    private final LifecycleCallback callback;

    public RoomMatchListErrorHandler(LifecycleCallback callback) {
        this.callback = callback;
    }


    @Override
    public void accept(Throwable throwable) throws Exception {
        // Only invokes the OnError default implementation.
        OnError.super.accept(throwable);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        LiveHttpApi.onGetRoomMatchListError(this.callback, errorInfo);
    }
}
